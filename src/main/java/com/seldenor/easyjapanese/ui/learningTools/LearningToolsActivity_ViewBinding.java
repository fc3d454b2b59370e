/*
 * Connects LearningToolsActivity to its layout. The constructor fills the activity's recycler and
 * ad view fields and routes the retry and feedback buttons to onClickRetry and onClickFeedback.
 */
package com.seldenor.easyjapanese.ui.learningTools;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LearningToolsActivity_ViewBinding implements Unbinder {
   public LearningToolsActivity_ViewBinding(final LearningToolsActivity target, View source) {
      // Each required lookup throws with the quoted description if the view is missing or has
      // another type, so the layout must contain every one of these ids.
      target.rv_learning_tools = Utils.findRequiredViewAsType(source, R.id.rv_learning_tools, "field 'rv_learning_tools'", RecyclerView.class);
      target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
      View view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onClickRetry'");
      this.retryButton = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier one is still
      // pending, so a double tap starts one retry.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickRetry(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onClickFeedback'");
      this.feedbackButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickFeedback(v);
         }
      });
   }

   private View retryButton;
   private View feedbackButton;

   @Override
   public void unbind() {
   }
}
