package com.seldenor.easyjapanese.ui.quiz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.BabadumWord;

import java.io.IOException;

/**
 * Shows whether the answer was right, along with the word's img and word values. Tapping it plays
 * the word's audio.
 */
public class QuizResultDialog extends DialogFragment {

  @BindView(R.id.imgStatus)
  ImageView imgStatus;

  @BindView(R.id.tvStatus)
  TextView tvStatus;

  @BindView(R.id.tvWord)
  TextView tvWord;

  @BindView(R.id.root)
  View root;

  private boolean isCorrect;
  private BabadumWord word;
  private MediaPlayer mediaPlayer;
  private boolean prepared;
  private QuizResultCallback callback;

  /**
   * Tapping anywhere on the root view plays the audio again.
   */
  private void onRootClick(View view) {
    playSound();
  }

  public interface QuizResultCallback {
    void onDismissed();
    void onAnswered(boolean isCorrect);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

    final View view = inflater.inflate(R.layout.dialog_quiz_result, container, false);

    ButterKnife.bind(this, view);

    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow()
          .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      getDialog().getWindow()
          .requestFeature(Window.FEATURE_NO_TITLE);
    }
    return view;
  }

  public static QuizResultDialog newInstance(BabadumWord word, boolean isCorrect, QuizResultCallback resultCallback) {
    Bundle args = new Bundle();
    QuizResultDialog fragment = new QuizResultDialog();
    // Word and result go in the arguments, which the system keeps when it recreates the dialog.
    args.putSerializable("word", word);
    args.putBoolean("isCorrect", isCorrect);
    fragment.setArguments(args);
    fragment.callback = resultCallback;

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    word = (BabadumWord) getArguments().getSerializable("word");
    isCorrect = getArguments().getBoolean("isCorrect");
  }

  /**
   * Creates the player once, on the first tap, and prepares it off the main thread; it starts
   * when ready. Later taps call start on the same player once it is prepared. A failed prepare
   * drops the player, so the next tap prepares it again.
   */
  private void playSound() {
    if (word == null) {
      return;
    }

    try {
      if (mediaPlayer == null) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The audio file name is inserted into the URL.
        mediaPlayer.setDataSource(String.format("https://babadum.com/audio/jp/%s.m4a", word.getAudioFile()));
        mediaPlayer.setOnPreparedListener(player -> {
          prepared = true;
          player.start();
        });
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
          releasePlayer();
          return true;
        });
        mediaPlayer.prepareAsync();
      } else if (prepared) {
        mediaPlayer.start();
      }
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    imgStatus.setImageResource(isCorrect ? R.drawable.ic_amazing : R.drawable.ic_crying);
    tvStatus.setText(isCorrect ? R.string.title_amazing : R.string.title_wrong);
    tvStatus.setTextColor(ContextCompat.getColor(getContext(), isCorrect ? R.color.colorAmazing : R.color.colorWrong));
    // word must be non-null here, unlike in playSound. Shown as "img (word)".
    tvWord.setText(String.format("%s (%s)", word.getImg(), word.getWord()));
    root.setOnClickListener(this::onRootClick);
  }

  @Override
  public int getTheme() {
    return R.style.WideDialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // A transparent window background leaves only the layout's own drawing visible.
    Dialog d = super.onCreateDialog(savedInstanceState);
    d.getWindow().setBackgroundDrawable(new ColorDrawable(
        Color.TRANSPARENT));
    return d;
  }

  private void releasePlayer() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
      prepared = false;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    releasePlayer();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Not when the dialog only goes away with an activity whose state was saved to be recreated:
    // the quiz can't change its fragments then, and the recreated quiz asks for its own next word.
    if (callback != null && !isStateSaved()) {
      callback.onDismissed();
    }
  }
}
