/*
 * Fills a TodayPhraseActivity's WebView, progress bar and ad view fields from its view tree; the
 * activity's ButterKnife.bind call locates this class by name.
 */
package com.seldenor.easyjapanese.ui.todayKanji;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

public class TodayPhraseActivity_ViewBinding implements Unbinder {

    /**
     * A missing id or a view of another type makes a lookup throw, with the quoted string naming
     * the field in the error.
     */
    public TodayPhraseActivity_ViewBinding(TodayPhraseActivity activity, View view) {
        activity.mWebView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'mWebView'", WebView.class);
        activity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        activity.mAdView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'mAdView'", AdView.class);
    }

    @Override
    public void unbind() {
    }
}
