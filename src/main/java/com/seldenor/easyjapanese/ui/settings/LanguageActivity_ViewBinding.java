package com.seldenor.easyjapanese.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;

import binding.ViewFinder;

public class LanguageActivity_ViewBinding implements Unbinder {
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    target.rv_language = ViewFinder.findRequiredViewAsType(source, R.id.rv_language, "field 'rv_language'", RecyclerView.class);
  }
}
