package com.seldenor.easyjapanese.ui.vocabulary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import w1.b_2;
import w1.c_2;

public class VocabularyActivity_ViewBinding implements Unbinder {
    private View feedbackView;
    private View retryView;

    public VocabularyActivity_ViewBinding(final VocabularyActivity target, View view) {
        target.rv_vocabulary = c_2.c(view, R.id.rv_vocabulary, "field 'rv_vocabulary'", RecyclerView.class);
        target.adView = c_2.c(view, R.id.adView, "field 'adView'", AdView.class);
        View retryButton = c_2.b(view, R.id.btnRetry, "method 'onClickRetry'");
        retryView = retryButton;
        retryButton.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onClickRetry(clicked);
            }
        });
        View feedbackButton = c_2.b(view, R.id.btnFeedback, "method 'onClickFeedback'");
        feedbackView = feedbackButton;
        feedbackButton.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onClickFeedback(clicked);
            }
        });
    }
    /**
     * Nothing is released; target fields and click listeners stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
