/*
 * Looks up the required card stack view by id in the given source view and stores it in the
 * activity's field; unbind leaves it in place.
 */
package com.seldenor.easyjapanese.ui.news;

import android.view.View;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.yuyakaido.android.cardstackview.CardStackView;

import butterknife.internal.Utils;

public class NewWordActivity_ViewBinding implements Unbinder {
  public NewWordActivity_ViewBinding(NewWordActivity target, View source) {
    target.stackWords = Utils.findRequiredViewAsType(source, R.id.stackWords, "field 'stackWords'", CardStackView.class);
  }

  @Override
  public void unbind() {
  }
}
