/*
 * Binds LessonDetailActivity to its layout. The constructor fills the text, image, seek bar,
 * recycler and ad view fields and attaches debounced click listeners that call onPlay,
 * onClickRetry, onClickFeedback and onReplay. Each lookup uses a required-view helper that throws
 * with the quoted description when the id is missing or the view has another type, so the layout
 * must supply every one of these ids.
 */
package com.seldenor.easyjapanese.ui.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LessonDetailActivity_ViewBinding implements Unbinder {
   public LessonDetailActivity_ViewBinding(final LessonDetailActivity target, View source) {
      target.le_title = Utils.findRequiredViewAsType(source, R.id.le_title, "field 'le_title'", TextView.class);
      target.le_desc = Utils.findRequiredViewAsType(source, R.id.le_desc, "field 'le_desc'", TextView.class);
      target.key_phrase = Utils.findRequiredViewAsType(source, R.id.key_phrase, "field 'key_phrase'", TextView.class);
      target.key_phrase_title = Utils.findRequiredViewAsType(source, R.id.key_phrase_title, "field 'key_phrase_title'", TextView.class);
      target.sctipts_title = Utils.findRequiredViewAsType(source, R.id.sctipts_title, "field 'sctipts_title'", TextView.class);
      target.listen_to_all_title = Utils.findRequiredViewAsType(source, R.id.listen_to_all_title, "field 'listen_to_all_title'", TextView.class);
      // img_play is both a field and a click target, so it is found once, then cast for the field,
      // and the same view gets the onPlay listener.
      View view = Utils.findRequiredView(source, R.id.img_play, "field 'img_play' and method 'onPlay'");
      target.img_play = Utils.castView(view, R.id.img_play, "field 'img_play'", ImageView.class);
      this.playButton = view;
      // Debouncing drops a tap that arrives while an earlier one is still pending, so a quick
      // double tap calls onPlay once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onPlay(v);
         }
      });
      target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
      target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
      target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
      target.rv_rows = Utils.findRequiredViewAsType(source, R.id.rv_rows, "field 'rv_rows'", RecyclerView.class);
      target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
      // The view local is reused for each click target after the previous one has been stored in
      // its own field.
      view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onClickRetry'");
      this.retryButton = view;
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
      // The replay button is only wired to onReplay; the activity has no field for it.
      view = Utils.findRequiredView(source, R.id.img_replay, "method 'onReplay'");
      this.replayButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onReplay(v);
         }
      });
   }

   private View playButton;
   private View retryButton;
   private View feedbackButton;
   private View replayButton;

   @Override
   public void unbind() {
   }
}
