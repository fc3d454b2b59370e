/*
 * Shows a list of audio news items fetched through the injected newsApi, and plays the one the
 * user picks after an interstitial ad step. Playback goes through the AudioPlayer from
 * AudioPlayer.getInstance(), which reports its events back to this activity as its listener.
 * onCreate wires the views, the list, the seek bar and the buttons, then starts the request, whose
 * result feeds the adapter. Picking an item calls playAudio, which loads a stream; onPlaybackReady
 * then posts progressUpdater, a once-a-second loop on the main-thread handler that redraws the
 * time labels and the seek bar. Dragging the bar, rewinding and loading a new item each stop that
 * loop first and post it again afterwards.
 */
package com.seldenor.easyjapanese.ui.news;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import com.seldenor.easyjapanese.BinaryApplication;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.adapters.AudioNewsAdapter;
import com.seldenor.easyjapanese.models.AudioNews;
import com.seldenor.easyjapanese.models.AudioNewsResponse;

import androidx.databinding.DataBindingUtil;

import app.core.TimeFormatter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import com.seldenor.easyjapanese.databinding.ActivityWeeklyNewsBinding;

import audio.AudioPlayer;
import audio.AudioPlayerListener;

import api.AppComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class WeeklyNewsActivity extends StatusViewActivity implements AudioPlayerListener {

   /**
    * Source of getAudioNews; filled by the app config's inject call at the start of onCreate, so
    * it is set before loadNews runs.
    */
   @Inject AppComponent newsApi;

   private ActivityWeeklyNewsBinding binding;
   private AudioNewsAdapter adapter;
   private AudioPlayer player;
   private CompositeDisposable disposables;
   /**
    * Created along with the activity on the main thread, so every posted progressUpdater run
    * happens on the UI thread and may touch views.
    */
   private Handler handler = new Handler();
   /**
    * Progress is the position's share of the duration, scaled to the bar's max: max 100, position
    * 30000 ms and duration 120000 ms give 25. The runnable reposts itself only while progress
    * stays within 0..max, so an out-of-range value ends the loop until something posts it again.
    */
   private Runnable progressUpdater = new Runnable() {
      @Override
      public void run() {
         // A non-positive duration is shown as 0 in the total-time label.
         binding.totalTime.setText(TimeFormatter.formatTime(player.getDuration() > 0 ? player.getDuration() : 0));

         int progress = (int) (binding.seekBar.getMax() *
            ((float) player.getCurrentPosition() / player.getDuration()));

         updateCurrentTime(player.getCurrentPosition());
         if (progress >= 0 && progress <= binding.seekBar.getMax()) {
            // The animated setProgress overload exists only from API level 24 (N); on older
            // devices the thumb jumps without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               binding.seekBar.setProgress(progress, true);
            } else {
               binding.seekBar.setProgress(progress);
            }
            handler.postDelayed(this, 1000);
         }
      }
   };

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BinaryApplication app = (BinaryApplication) getApplication();
      app.getConfig().inject(this);
      binding = DataBindingUtil.setContentView(this, R.layout.activity_weekly_news);

      // Starts loading an interstitial ahead of showAdThenPlay; the load callback ignores
      // isLoaded.
      InterAdmobClass.getInstance().loadAd(WeeklyNewsActivity.this, "ca-app-pub-0000000000000000/0000000000", isLoaded -> null);

      // The order matters: disposables must exist before loadNews adds to it, setupList must run
      // before updateEmptyState reads the adapter, and setupSeekBar obtains the player that the
      // listeners and progressUpdater use.
      disposables = new CompositeDisposable();
      setupActionBar();
      setupList();
      setupSeekBar();
      bindClickListeners();
      updateEmptyState();
      loadNews();
   }

   /**
    * The activity is detached before the player is released, so the player stops calling back into
    * this screen. Pending progressUpdater posts are removed, since they would otherwise read
    * binding and player after destruction.
    */
   @Override protected void onDestroy() {
      super.onDestroy();
      player.removeListener(this);
      player.release();
      handler.removeCallbacks(progressUpdater);
      // The news request is only started in onCreate, so it is cancelled only here, once the
      // screen is gone: a request cancelled at a mere stop would never be made again.
      disposables.clear();
   }

   @Override public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         finish();
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    * Swaps the play/pause icon to match the playback state; onPaused below also forces the play
    * icon.
    */
   @Override public void onPlayingChanged(boolean isPlaying) {
      binding.playPauseButton.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
   }

   /**
    * Pairs with playAudio: it hides the loading view shown there and restarts the progress loop
    * that playAudio stopped.
    */
   @Override public void onPlaybackReady() {
      hideLoadingView();
      handler.post(progressUpdater);
   }

   @Override public void onPaused() {
      binding.playPauseButton.setImageResource(R.drawable.ic_play);
   }



   private void setupActionBar() {
      if (getSupportActionBar() != null) {
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
   }

   private void setupList() {
      adapter = new AudioNewsAdapter();
      binding.newsList.setAdapter(adapter);
      // Each click goes through the ad step before any playback starts.
      adapter.setOnNewsClickListener(news -> {
         showAdThenPlay(news);
      });
   }

   /**
    * The player field is set only here, so nothing that calls the player may run before
    * setupSeekBar.
    */
   private void setupSeekBar() {
      player = AudioPlayer.getInstance();
      player.addListener(this);
      binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags update the time label here; the setProgress calls made by
            // progressUpdater skip this branch.
            if (fromUser) {
               updateTimeFromProgress(progress);
            }
         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the loop during a drag, so it does not pull the thumb back to the playing
            // position.
            handler.removeCallbacks(progressUpdater);
         }
         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the position of the dropped thumb, then restarts the loop that
            // onStartTrackingTouch stopped.
            player.seekTo(progressToPosition(seekBar.getProgress()));
            handler.post(progressUpdater);
         }
      });
   }

   private void bindClickListeners() {
      binding.playPauseButton.setOnClickListener(this::onPlayPauseClick);
      binding.forwardButton.setOnClickListener(this::onRewindClick);
   }

   private void updateEmptyState() {
      // The controls show only once the adapter reports a selected item; in onCreate the adapter
      // has just been created, and showAdThenPlay calls this again after a pick.
      binding.controls.setVisibility((adapter != null && adapter.getSelectedNews() != null) ? View.VISIBLE : View.GONE);
   }

   private void loadNews() {
      // The network work runs on the io scheduler, while results and errors come back on the main
      // thread, where their handlers touch views. The subscription is kept in disposables so that
      // onDestroy can cancel it.
      disposables.add(
         newsApi.getAudioNews()
         .subscribeOn(Schedulers.io())
         .doOnSubscribe(this::onLoadStarted)
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(
            this::onNewsLoaded, this::onNewsError
         )
      );
   }

   private void onLoadStarted(Disposable disposable) {
      showLoadingView();
   }

   /**
    * A null list leaves the adapter untouched; otherwise the list, with its added trailing null,
    * is handed to the adapter.
    */
   private void onNewsLoaded(AudioNewsResponse result) {
      hideLoadingView();
      if (result.getAudioNewsList() != null) {
         // Add a null item to the end of the list
         result.getAudioNewsList().add(null);
         adapter.setNews(result.getAudioNewsList());
      }
   }

   /**
    * Errors only remove the loading view; no message is shown and nothing retries.
    */
   private void onNewsError(Throwable error) {
      hideLoadingView();
   }

   /**
    * Stops the loop so the previous item's position is not drawn during loading. The source id is
    * put into a fixed stream URL template, an HLS master playlist, and that URL is handed to the
    * player.
    */
   private void playAudio(String source) {
      handler.removeCallbacks(progressUpdater);
      showLoadingView();
      player.load(String.format("https://nhks-vh.akamaihd.net/i/%s/master.m3u8", source));
   }



   /**
    * Moves back 10000 ms (10 s) by way of the seek bar. With max 100, position 40000 and duration
    * 200000, progress comes out as 15, and progressToPosition(15) then seeks to 30000. Positions
    * of 10 s or less go to 0. The seek uses the bar's progress, so the target is rounded to the
    * bar's step, and an out-of-range progress leaves the bar, and with it the seek target, where
    * it was.
    */
   private void onRewindClick(View view) {
      handler.removeCallbacks(progressUpdater);
      if (player.getCurrentPosition() > 10000) {
         int progress = (int) (binding.seekBar.getMax() *
            ((float) (player.getCurrentPosition() -10000) / player.getDuration()));
         if (progress >= 0 && progress <= binding.seekBar.getMax()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               binding.seekBar.setProgress(progress, true);
            } else {
               binding.seekBar.setProgress(progress);
            }
         }
      } else {
         binding.seekBar.setProgress(0);
      }

      player.seekTo(progressToPosition(binding.seekBar.getProgress()));
      updateCurrentTime(player.getCurrentPosition());
      handler.post(progressUpdater);
   }

   private void onPlayPauseClick(View view) {
      if (player.isPlaying()) {
         player.pause();
      } else {
         player.play();
      }
   }

   private void updateCurrentTime(int millis) {
      binding.currentTime.setText(TimeFormatter.formatTime(millis));
   }

   private void updateTimeFromProgress(int progress) {
      int millis = progressToPosition(progress);
      binding.currentTime.setText(TimeFormatter.formatTime(millis));
   }

   /**
    * The inverse of the updater's scaling: duration times progress over max, so duration 200000,
    * progress 15 and max 100 give 30000.
    */
   private int progressToPosition(int progress) {
      return (int) (player.getDuration() * ((float)progress /binding.seekBar.getMax()));
   }


   /**
    * The first callback of the ad helper, whatever adShown holds, refreshes the visibility of the
    * controls and starts the item's audio; the second callback only returns null.
    */
   private void showAdThenPlay(AudioNews news) {
      InterAdmobClass.getInstance().showAd(WeeklyNewsActivity.this, "ca-app-pub-0000000000000000/0000000000", adShown -> {
         updateEmptyState();
         playAudio(news.getSource());
         return null;
      }, () -> null);
   }
}
