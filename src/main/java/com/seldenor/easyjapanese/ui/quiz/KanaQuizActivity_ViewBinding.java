package com.seldenor.easyjapanese.ui.quiz;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldenor.easyjapanese.R;

/**
 * Binds the toolbar and the score text of a KanaQuizActivity and wires its retry button. All three
 * views are required, so the layout must contain them.
 */
public class KanaQuizActivity_ViewBinding implements Unbinder {
  public KanaQuizActivity_ViewBinding(final KanaQuizActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    Utils.findRequiredView(source, R.id.btnRetry, "method 'onClickRetry'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRetry(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
