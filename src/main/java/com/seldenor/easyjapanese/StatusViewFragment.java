/*
 * The fragment counterpart of the activity base class, which shows and hides the loading and
 * offline panels found by id in the fragment's root view. Each method returns quietly when the
 * fragment has no view yet, or no longer has one. If the layout lacks the panel, findViewById
 * returns null, and the NullPointerException that follows is swallowed by the catch. This class
 * has no message panel.
 */
package com.seldenor.easyjapanese;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

public abstract class StatusViewFragment extends Fragment {
    static{
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public void showLoadingView() {
        if (getView() != null) {
            try {
                // getView is called a second time here, and the null check just before it makes
                // that call non-null on the main thread.
                getView().findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public void hideLoadingView() {
        if (getView() != null) {
            try {
                getView().findViewById(R.id.loadingView).setVisibility(View.GONE);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public void showOfflineView() {
        if (getView() != null) {
            try {
                getView().findViewById(R.id.offlineView).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public void hideOfflineView() {
        if (getView() != null) {
            try {
                getView().findViewById(R.id.offlineView).setVisibility(View.GONE);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public void showLoading() {
        showLoadingView();
    }

    public void hideLoading() {
        hideLoadingView();
    }

    /**
     * As in the activity base class, an error maps to the offline panel.
     */
    public void showError() {
        showOfflineView();
    }

    public void hideError() {
        hideOfflineView();
    }
}
