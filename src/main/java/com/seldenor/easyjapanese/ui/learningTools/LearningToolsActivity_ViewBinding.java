package com.seldenor.easyjapanese.ui.learningTools;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import binding.ClickListener;
import binding.ViewUtils;

/**
 * Connects the annotated fields and click handlers of LearningToolsActivity. Each target field
 * name here must match the activity's field, or this will not compile.
 */
public class LearningToolsActivity_ViewBinding implements Unbinder {
   public LearningToolsActivity_ViewBinding(final LearningToolsActivity target, View source) {
      target.rv_learning_tools = ViewUtils.findViewAsType(source, R.id.rv_learning_tools, "field 'rv_learning_tools'", RecyclerView.class);
      target.adView = ViewUtils.findViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
      // btnRetry and btnFeedback are click targets only, so the activity has no fields for them.
      View view = ViewUtils.findView(source, R.id.btnRetry, "method 'onClickRetry'");
      this.retryButton = view;
      view.setOnClickListener(new ClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickRetry(v);
         }
      });
      view = ViewUtils.findView(source, R.id.btnFeedback, "method 'onClickFeedback'");
      this.feedbackButton = view;
      view.setOnClickListener(new ClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickFeedback(v);
         }
      });
   }

   private View retryButton;
   private View feedbackButton;
}
