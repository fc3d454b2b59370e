/*
 * Loads the page named by the "url" extra into a WebView and shows the "title" extra in the action
 * bar, next to a banner ad. Around every page load a WebViewClient shows a progress bar in place
 * of the WebView. When the page is done, it runs scripts that remove header, footer and link
 * blocks before showing it.
 */
package com.seldenor.easyjapanese.ui.todayKanji;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.core.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.google.android.gms.ads.AdView;

public class TodayPhraseActivity extends StatusViewActivity {

    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which finds the bound views in this
        // layout.
        setContentView(R.layout.activity_today_phrase);
        ButterKnife.bind(this);
        // TodayPhraseFragment.openItem puts an entry's meaning under "title" and its reading link
        // under "url". When one is absent, the default title is kept or no page loads.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (title != null) {
                getSupportActionBar().setTitle(title);
            }
        }

        WebSettings settings = mWebView.getSettings();
        // Without JavaScript the javascript: URLs queued in onPageFinished would not run.
        settings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // One javascript: URL per removal, so if an element is missing only its own script
                // fails and the others still run.
                mWebView.loadUrl("javascript: { document.getElementById('nw-global-header').remove(); }");
                mWebView.loadUrl("javascript: { document.getElementById('je_header').remove(); }");
                mWebView.loadUrl("javascript: { document.getElementById('je_footer').remove(); }");
                mWebView.loadUrl("javascript: { document.getElementById('content_header').remove(); }");
                mWebView.loadUrl("javascript: { document.getElementsByClassName('bottom_link')[0].remove(); }");
                mWebView.loadUrl("javascript: { document.getElementsByClassName('pagetop')[0].remove(); }");
                mWebView.loadUrl("javascript: { document.getElementById('nw-global-footer').remove(); }");
                mProgressBar.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Called for each navigation, including links followed inside the page, so every
                // page is hidden until it finishes.
                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
        });

        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity, but the item is still handed to the superclass and its result
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.loadBannerAd(mAdView);
    }
}
