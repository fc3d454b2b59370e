/*
 * Fills LearningToolsDetailActivity's WebView field from the layout, throwing with the quoted
 * description if wv_cotent is missing or is not a WebView.
 */
package com.seldenor.easyjapanese.ui.learningTools;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;

import butterknife.internal.Utils;

public class LearningToolsDetailActivity_ViewBinding implements Unbinder {
   public LearningToolsDetailActivity_ViewBinding(LearningToolsDetailActivity target, View source) {
      target.wv_cotent = Utils.findRequiredViewAsType(source, R.id.wv_cotent, "field 'wv_cotent'", WebView.class);
   }

   @Override
   public void unbind() {
   }
}
