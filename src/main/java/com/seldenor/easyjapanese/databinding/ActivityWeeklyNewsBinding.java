/*
 * Declares the typed view references of the weekly news layout, which the generated subclass fills
 * from the inflated view tree. There are no variable setters, so the subclass binds views only and
 * evaluates no expressions.
 */
package com.seldenor.easyjapanese.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout activity_weekly_news, as the Android build generates it: one field for each
 * view with an id.
 */
public abstract class ActivityWeeklyNewsBinding extends ViewDataBinding {
  public final LinearLayout controls;

  public final TextView currentTime;

  public final ImageView forwardButton;

  public final ProgressBar loadingView;

  public final RecyclerView newsList;

  public final ImageView playPauseButton;

  public final SeekBar seekBar;

  public final TextView totalTime;

  protected ActivityWeeklyNewsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout controls, TextView currentTime, ImageView forwardButton,
      ProgressBar loadingView, RecyclerView newsList, ImageView playPauseButton, SeekBar seekBar,
      TextView totalTime) {
    // The super constructor receives the root and a count of observed fields, which the subclass
    // passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final and assigned only here, so every view must be looked up before this
    // constructor runs.
    this.controls = controls;
    this.currentTime = currentTime;
    this.forwardButton = forwardButton;
    this.loadingView = loadingView;
    this.newsList = newsList;
    this.playPauseButton = playPauseButton;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
  }
}
