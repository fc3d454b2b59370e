/*
 * Looks up R.id.rv_language in source and assigns it to LanguageActivity's rv_language field; the
 * lookup fails, naming the field, if that view is absent or is not a RecyclerView.
 */
package com.seldenor.easyjapanese.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;

import butterknife.internal.Utils;

public class LanguageActivity_ViewBinding implements Unbinder {
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    target.rv_language = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'rv_language'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
