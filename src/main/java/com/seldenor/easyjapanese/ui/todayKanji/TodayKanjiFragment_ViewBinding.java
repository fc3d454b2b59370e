/*
 * Wires a TodayKanjiFragment's grid and its retry and feedback buttons from the fragment's root
 * view; TodayKanjiFragment.onCreateView reaches this constructor through ButterKnife.bind.
 */
package com.seldenor.easyjapanese.ui.todayKanji;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldenor.easyjapanese.R;

public class TodayKanjiFragment_ViewBinding implements Unbinder {

    private View retryButton;
    private View feedbackButton;

    public TodayKanjiFragment_ViewBinding(TodayKanjiFragment target, View view) {
        // Throws if rvKanji is absent from the inflated layout or is not a RecyclerView.
        target.rvKanji = Utils.findRequiredViewAsType(view, R.id.rvKanji, "field 'rvKanji'", RecyclerView.class);
        retryButton = Utils.findRequiredView(view, R.id.btnRetry, "method 'onClickRetry'");
        // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a
        // double tap starts only one onClickRetry load.
        retryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRetry(v);
            }
        });
        feedbackButton = Utils.findRequiredView(view, R.id.btnFeedback, "method 'onClickFeedback'");
        feedbackButton.setOnClickListener(new DebouncingOnClickListener() {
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
