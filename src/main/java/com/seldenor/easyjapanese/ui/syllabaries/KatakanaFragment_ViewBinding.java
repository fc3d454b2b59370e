/*
 * Assigns the RecyclerView with id rcv_katakana to KatakanaFragment's field when the fragment
 * binds its inflated view.
 */
package com.seldenor.easyjapanese.ui.syllabaries;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;

import butterknife.internal.Utils;

public class KatakanaFragment_ViewBinding implements Unbinder {
  public KatakanaFragment_ViewBinding(KatakanaFragment target, View source) {
    // Stops with an error naming the field when the view is missing or is not a RecyclerView.
    target.rcv_katakana = Utils.findRequiredViewAsType(source, R.id.rcv_katakana, "field 'rcv_katakana'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
