/*
 * Binds VocabularyDetailActivity: the constructor looks up the recycler, three text views and the
 * banner by id into the activity's fields, and attaches debounced click listeners that forward
 * retry, feedback and listen taps to the matching activity methods. A missing id makes the lookup
 * throw during binding. unbind is empty, so listeners and field references stay set.
 */
package com.seldenor.easyjapanese.ui.vocabulary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VocabularyDetailActivity_ViewBinding implements Unbinder {
    private View retryView;
    private View feedbackView;
    private View listenView;

    public VocabularyDetailActivity_ViewBinding(final VocabularyDetailActivity target, View view) {
        // Each required lookup also checks that the view has the stated class, failing with the
        // field name in the message.
        target.rv_rows = Utils.findRequiredViewAsType(view, R.id.rv_rows, "field 'rv_rows'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.words_and_phrases = Utils.findRequiredViewAsType(view, R.id.words_and_phrases, "field 'words_and_phrases'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'adView'", AdView.class);
        View retryButton = Utils.findRequiredView(view, R.id.btnRetry, "method 'onClickRetry'");
        retryView = retryButton;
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
        View listenButton = Utils.findRequiredView(view, R.id.listen, "method 'onListen'");
        listenView = listenButton;
        // Debounced like the other two buttons: one tap blocks all debounced clicks until the next
        // frame, so a quick double tap calls onListen once.
        listenButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onListen(clicked);
            }
        });
    }
    @Override
    public void unbind() {
    }
}
