/*
 * A base activity that shows and hides three optional status panels: a message panel, a loading
 * panel and an offline panel. Each is found by id in whatever layout the subclass has set. Every
 * show or hide method looks its view up again on each call. It does nothing when the layout has no
 * such view, and it swallows any exception from the update, so subclasses may call these methods
 * in any order. The last four methods only forward to the loading and offline methods.
 */
package com.seldenor.easyjapanese;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class StatusViewActivity extends AppCompatActivity {
    static{
        // Turns on AppCompat's loading of vector drawables from resources. The flag belongs to
        // AppCompatDelegate, so it is process-wide, and this static block sets it once when the
        // class loads, before any subclass inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that its interceptors act on views inflated
        // through this activity. This has to happen here because an activity's base context is
        // fixed once it is attached.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * All three arguments are resource ids: a drawable for the icon and strings for the title and
     * description. The panel is made visible first, and then each child whose id is found gets its
     * content while a missing child is skipped. A bad resource id throws and the catch swallows
     * it, which leaves the panel visible with only the parts set before the failure.
     */
    public void showMessage(int icon, int title, int description) {
        View messageView = findViewById(R.id.messageView);
        if (messageView != null) {
            try {
                messageView.setVisibility(View.VISIBLE);
                TextView tvTitleMsg = findViewById(R.id.tvTitleMsg);
                TextView tvDescriptionMsg = findViewById(R.id.tvDescriptionMsg);
                ImageView iconMsg = findViewById(R.id.iconMsg);
                if (tvTitleMsg != null)
                    tvTitleMsg.setText(title);
                if (tvDescriptionMsg != null) {
                    tvDescriptionMsg.setText(description);
                }
                if (iconMsg != null) {
                    iconMsg.setImageResource(icon);
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public void hideMessageView() {
        // Only the panel itself is hidden, and its title, description and icon keep their last
        // values until the next showMessage.
        View messageView = findViewById(R.id.messageView);
        if (messageView != null) {
            try {
                messageView.setVisibility(View.GONE);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public void showLoadingView() {
        View loadingView = findViewById(R.id.loadingView);
        if (loadingView != null) {
            try {
                loadingView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public void hideLoadingView() {
        View loadingView = findViewById(R.id.loadingView);
        if (loadingView != null) {
            try {
                loadingView.setVisibility(View.GONE);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public void showOfflineView() {
        View offlineView = findViewById(R.id.offlineView);
        if (offlineView != null) {
            try {
                offlineView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public void hideOfflineView() {
        View offlineView = findViewById(R.id.offlineView);
        if (offlineView != null) {
            try {
                offlineView.setVisibility(View.GONE);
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
     * Errors are shown with the offline panel, since this class has no separate error view.
     */
    public void showError() {
        showOfflineView();
    }

    public void hideError() {
        hideOfflineView();
    }
}
