/*
 * Opens the page whose address arrives in the intent's EXTRA_TEXT in a WebView and trims it down
 * to the lesson content. The WebView stays invisible behind the loading view until onPageFinished
 * fires. That callback removes a fixed list of page elements with JavaScript and only then reveals
 * the page.
 */
package com.seldenor.easyjapanese.ui.learningTools;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;

import app.core.AppPrefs;
import app.core.AppUtils;

public class LearningToolsDetailActivity extends StatusViewActivity {
    @BindView(R.id.wv_cotent) WebView wv_cotent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView so the inflated layout and the title string use
        // the saved language.
        AppUtils.setLocale(this, AppPrefs.getLanguage(this));
        setContentView(R.layout.activity_learning_tools_detail);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.learning_tools));
        }
        wv_cotent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript must be on, or the javascript: URLs issued in onPageFinished would not run.
        wv_cotent.getSettings().setJavaScriptEnabled(true);
        // The client is installed before loadUrl so that onPageFinished catches the first page
        // load.
        wv_cotent.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // Each element is removed by its own javascript: URL, so an element that is
                // missing throws only inside its own script and the later removals still run.
                wv_cotent.loadUrl("javascript: { " +
                        "document.getElementById('nw-global-header').remove(); " +
                        "}");

                wv_cotent.loadUrl("javascript: { " +
                        "document.getElementById('nw-global-footer').remove(); " +
                        "}");

                wv_cotent.loadUrl("javascript: { " +
                        "document.getElementById('topic-path').remove(); " +
                        "}");

                wv_cotent.loadUrl("javascript: { " +
                        "document.getElementById('ej-haed').remove(); " +
                        "}");

                wv_cotent.loadUrl("javascript: { " +
                        "document.getElementById('side-nav').remove(); " +
                        "}");

                wv_cotent.loadUrl("javascript: { " +
                        "document.getElementById('con-title').remove(); " +
                        "}");

                wv_cotent.loadUrl("javascript: { " +
                        "document.getElementById('recommended').remove(); " +
                        "}");

                // Class lookups remove the match at a fixed index; if there is no match, only this
                // script fails.
                wv_cotent.loadUrl("javascript: { " +
                        "document.getElementsByClassName('btn-o-back')[0].remove(); " +
                        "}");

                wv_cotent.loadUrl("javascript: { " +
                        "document.getElementsByClassName('pg')[0].remove(); " +
                        "}");

                wv_cotent.loadUrl("javascript: { " +
                        "document.getElementsByClassName('btn-m')[0].remove(); " +
                        "}");

                // Index 1 removes the second element with this class and leaves the first in
                // place.
                wv_cotent.loadUrl("javascript: { " +
                        "document.getElementsByClassName('ej-wrapper')[1].remove(); " +
                        "}");

                wv_cotent.loadUrl("javascript: { " +
                        "document.getElementById('ej-foot').remove(); " +
                        "}");

                // The page becomes visible only once all removal scripts have been issued.
                wv_cotent.setVisibility(View.VISIBLE);
                hideLoadingView();
            }
        });

        showLoadingView();
        // INVISIBLE rather than GONE keeps the WebView laid out while it is hidden.
        wv_cotent.setVisibility(View.INVISIBLE);
        wv_cotent.loadUrl(getIntent().getStringExtra(android.content.Intent.EXTRA_TEXT));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes the screen; because there is no return here, the item is still passed
                // on to the superclass below.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
