/*
 * Wires VocabularyActivity's views and click handlers: the constructor looks up the recycler and
 * banner by id into the activity's fields and attaches debounced listeners that forward retry and
 * feedback taps to the activity.
 */
package com.seldenor.easyjapanese.ui.vocabulary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VocabularyActivity_ViewBinding implements Unbinder {
    private View feedbackView;
    private View retryView;

    public VocabularyActivity_ViewBinding(final VocabularyActivity target, View view) {
        // findRequiredViewAsType throws if the id is missing from the layout, naming the field in
        // the message.
        target.rv_vocabulary = Utils.findRequiredViewAsType(view, R.id.rv_vocabulary, "field 'rv_vocabulary'", RecyclerView.class);
        target.adView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'adView'", AdView.class);
        View retryButton = Utils.findRequiredView(view, R.id.btnRetry, "method 'onClickRetry'");
        retryView = retryButton;
        // Debouncing drops further clicks until the next frame, so a double tap starts only one
        // reload.
        retryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRetry(clicked);
            }
        });
        View feedbackButton = Utils.findRequiredView(view, R.id.btnFeedback, "method 'onClickFeedback'");
        feedbackView = feedbackButton;
        feedbackButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickFeedback(clicked);
            }
        });
    }
    /**
     * Does nothing, so listeners and the activity's field references stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
