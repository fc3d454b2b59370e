/*
 * Fills ChooseImageFragment's five StrokedTextView fields by looking up each id in the given root
 * view; ButterKnife.bind reaches this class through the target's class name plus _ViewBinding.
 * Each lookup throws if the view is missing or is not a StrokedTextView. unbind leaves the fields
 * set.
 */
package com.seldenor.easyjapanese.ui.quiz;

import android.view.View;

import butterknife.Unbinder;

import com.torrebex.magictextview.StrokedTextView;
import com.seldenor.easyjapanese.R;

import butterknife.internal.Utils;

public class ChooseImageFragment_ViewBinding implements Unbinder {
  public ChooseImageFragment_ViewBinding(ChooseImageFragment target, View source) {
    target.tv1Word = Utils.findRequiredViewAsType(source, R.id.tv1Word, "field 'tv1Word'", StrokedTextView.class);
    target.tv2Word = Utils.findRequiredViewAsType(source, R.id.tv2Word, "field 'tv2Word'", StrokedTextView.class);
    target.tv3Word = Utils.findRequiredViewAsType(source, R.id.tv3Word, "field 'tv3Word'", StrokedTextView.class);
    target.tv4Word = Utils.findRequiredViewAsType(source, R.id.tv4Word, "field 'tv4Word'", StrokedTextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", StrokedTextView.class);
  }

  @Override
  public void unbind() {
  }
}
