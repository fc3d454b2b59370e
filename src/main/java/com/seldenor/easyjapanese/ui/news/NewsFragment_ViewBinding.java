/*
 * Binds NewsFragment to its layout: the RecyclerView and banner are stored in the fragment's
 * fields, and the weekly-news, retry and feedback views are found only to route their clicks to
 * the matching fragment methods. Every lookup is required, so a layout lacking any of these ids
 * fails during binding.
 */
package com.seldenor.easyjapanese.ui.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsFragment_ViewBinding implements Unbinder {
    /**
     * Held here only; the fragment keeps no field for these three views.
     */
    private View newFeatureView;
    private View retryView;
    private View feedbackView;

    public NewsFragment_ViewBinding(final NewsFragment target, View source) {
        target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.newFeature, "method 'onClickWeeklyNews'");
        newFeatureView = view;
        // Debounced like the other listeners, so a quick double tap opens the weekly screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWeeklyNews(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onClickRetry'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRetry(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onClickFeedback'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFeedback(v);
            }
        });
    }

    @Override
    public void unbind() {

    }
}
