/*
 * Declares the audio news row binding with its two text views and the protected news and selected
 * values. The subclass's setters store those values and its rebind reads them. The static inflate
 * returns the generated subclass for R.layout.item_audio_news through DataBindingUtil.
 */
package com.seldenor.easyjapanese.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.AudioNews;

/**
 * Binding of layout item_audio_news, as the Android build generates it, with the variables news
 * and selected.
 */
public abstract class ItemAudioNewsBinding extends ViewDataBinding {
  public final TextView day;

  public final TextView month;

  /**
   * Null until setNews runs; while it is null, the subclass sets both texts to null.
   */
  protected AudioNews mNews;

  /**
   * Defaults to false, so a row shows the unselected colour until setSelected(true) is called.
   */
  protected boolean mSelected;

  protected ItemAudioNewsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView day, TextView month) {
    super(_bindingComponent, _root, _localFieldCount);
    this.day = day;
    this.month = month;
  }

  public abstract void setNews(AudioNews news);

  public abstract void setSelected(boolean selected);

  public static ItemAudioNewsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.<ItemAudioNewsBinding>inflate(inflater, R.layout.item_audio_news, root, attachToRoot);
  }
}
