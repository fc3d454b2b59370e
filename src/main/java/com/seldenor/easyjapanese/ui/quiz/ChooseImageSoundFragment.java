/*
 * Runs a listening quiz round: the correct word is played as audio rather than shown as text, and
 * the user picks among up to four picture options whose text comes from each word's img value.
 * Tapping an option reports whether its key matches the correct word's key and opens a
 * QuizResultDialog. onViewCreated finds the correct word, wires the options and colours, then
 * schedules playSound one second later, and the play button replays it. playSound, the prepared
 * and error listeners and releasePlayer share mediaPlayer and prepared, and onDestroy releases the
 * player.
 */
package com.seldenor.easyjapanese.ui.quiz;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrebex.magictextview.StrokedTextView;
import com.seldenor.easyjapanese.BinaryApplication;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewFragment;
import com.seldenor.easyjapanese.models.BabadumColor;
import com.seldenor.easyjapanese.models.BabadumResponseData;
import com.seldenor.easyjapanese.models.BabadumWord;

import androidx.core.widget.ImageViewCompat;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

public class ChooseImageSoundFragment extends StatusViewFragment {
    private BabadumResponseData quizData;
    private BabadumWord correctWord;
    /**
     * This is not in the arguments bundle, so a fragment rebuilt by the system has it null; the
     * checkAnswer methods test for that but still show the dialog.
     */
    private QuizResultDialog.QuizResultCallback resultListener;
    @BindView(R.id.tv1Word)
    StrokedTextView tv1Word;
    @BindView(R.id.tv2Word)
    StrokedTextView tv2Word;
    @BindView(R.id.tv3Word)
    StrokedTextView tv3Word;
    @BindView(R.id.tv4Word)
    StrokedTextView tv4Word;
    /**
     * Its entry for the quiz colour supplies the options' text and stroke colours and the tint of
     * the sound button.
     */
    @Inject
    HashMap<Integer, BabadumColor> colorMap;
    @BindView(R.id.btnSound)
    ImageView btnSound;
    /**
     * Null until the first playSound and again after releasePlayer; prepared is true only between
     * the prepared callback and the next release.
     */
    private MediaPlayer mediaPlayer;
    private boolean prepared;

    /**
     * Resets prepared along with the player, so the next playSound builds and prepares a new
     * player instead of calling start on a released one.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }

    /**
     * Compares the tapped word's key with the correct word's key, reports the result, then shows
     * the result dialog tagged with its class name; checkAnswer2 to checkAnswer4 repeat this
     * exactly.
     */
    private void checkAnswer1(BabadumWord babadumWord, View view) {
        if (resultListener != null) {
            resultListener.onAnswered(correctWord.getWordKey().equals(babadumWord.getWordKey()));
        }
        QuizResultDialog.newInstance(correctWord, correctWord.getWordKey().equals(babadumWord.getWordKey()), resultListener).show(
            getParentFragmentManager(),
            QuizResultDialog.class.getName()
        );
    }

    private void checkAnswer2(BabadumWord babadumWord, View view) {
        if (resultListener != null) {
            resultListener.onAnswered(correctWord.getWordKey().equals(babadumWord.getWordKey()));
        }
        QuizResultDialog.newInstance(correctWord, correctWord.getWordKey().equals(babadumWord.getWordKey()), resultListener).show(
            getParentFragmentManager(),
            QuizResultDialog.class.getName()
        );
    }

    private void checkAnswer3(BabadumWord babadumWord, View view) {
        if (resultListener != null) {
            resultListener.onAnswered(correctWord.getWordKey().equals(babadumWord.getWordKey()));
        }
        QuizResultDialog.newInstance(correctWord, correctWord.getWordKey().equals(babadumWord.getWordKey()), resultListener).show(
            getParentFragmentManager(),
            QuizResultDialog.class.getName()
        );
    }

    private void checkAnswer4(BabadumWord babadumWord, View view) {
        if (resultListener != null) {
            resultListener.onAnswered(correctWord.getWordKey().equals(babadumWord.getWordKey()));
        }
        QuizResultDialog.newInstance(correctWord, correctWord.getWordKey().equals(babadumWord.getWordKey()), resultListener).show(
            getParentFragmentManager(),
            QuizResultDialog.class.getName()
        );
    }

    /**
     * Quiz data and listener live in fields, which setRetainInstance keeps across configuration
     * changes; the data also goes in the arguments bundle, from which a fragment that the system
     * recreates reads it again.
     */
    public static ChooseImageSoundFragment newInstance(BabadumResponseData quizData, QuizResultDialog.QuizResultCallback listener) {
        Bundle args = new Bundle();
        args.putSerializable("quizData", quizData);
        ChooseImageSoundFragment fragment = new ChooseImageSoundFragment();
        fragment.setArguments(args);
        fragment.quizData = quizData;
        fragment.resultListener = listener;
        return fragment;
    }

    /**
     * The player is created only on the first call and prepared off the main thread; it starts
     * when ready, and later calls only call start again once it is prepared. A failed prepare
     * drops the player, so the next call prepares it again. With no correct word nothing plays.
     */
    private void playSound() {
        try {
            if (correctWord == null) return;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // The correct word's audio file name is put into a fixed .m4a URL. setDataSource
                // may throw IOException or IllegalArgumentException, which are printed below and
                // leave no playback.
                mediaPlayer.setDataSource(String.format("https://babadum.com/audio/jp/%s.m4a", correctWord.getAudioFile()));
                // Runs when prepareAsync completes: it marks the player ready for later replays
                // and starts the first playback.
                mediaPlayer.setOnPreparedListener(player -> {
                    prepared = true;
                    player.start();
                });
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener; the player is then released and the field cleared.
                mediaPlayer.setOnErrorListener((player, what, extra) -> {
                    releasePlayer();
                    return true;
                });
                // prepareAsync returns at once; playback begins from the prepared listener above,
                // not here.
                mediaPlayer.prepareAsync();
            } else if (prepared) {
                // A prepared player that has already finished playing starts again from the
                // beginning.
                mediaPlayer.start();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only indexes 0 to 3 have an option view: extra words are skipped, and missing ones leave
        // their views with layout text and no listener.
        for (int i = 0; i < quizData.getWords().size(); i++) {
            BabadumWord babadumWord;
            // If none matches, correctWord stays null (on a first view): playSound then returns
            // early, but tapping an option throws NullPointerException in checkAnswer.
            if (quizData.getWords().get(i).getWordKey().equals(quizData.getId())) {
                correctWord = quizData.getWords().get(i);
            }
            // The lambdas capture this fresh local, since the loop variable i changes every pass.
            babadumWord = quizData.getWords().get(i);
            switch (i) {
                case 0:
                    tv1Word.setText(quizData.getWords().get(i).getImg());
                    tv1Word.setOnClickListener(v -> checkAnswer1(babadumWord, v));
                    break;
                case 1:
                    tv2Word.setText(quizData.getWords().get(i).getImg());
                    tv2Word.setOnClickListener(v -> checkAnswer2(babadumWord, v));
                    break;
                case 2:
                    tv3Word.setText(quizData.getWords().get(i).getImg());
                    tv3Word.setOnClickListener(v -> checkAnswer3(babadumWord, v));
                    break;
                case 3:
                    tv4Word.setText(quizData.getWords().get(i).getImg());
                    tv4Word.setOnClickListener(v -> checkAnswer4(babadumWord, v));
                    break;
            }
        }

        // The sound button is tinted with the stroke colour. As with the option colours, the
        // stored hex string gets a leading # before parsing, and a missing map entry throws
        // NullPointerException.
        ImageViewCompat.setImageTintList(
            btnSound,
            ColorStateList.valueOf(
                Color.parseColor(
                    String.format(
                        "#%s",
                        colorMap.get(quizData.getColor())
                            .getStrokeColor()
                    )
                )
            )
        );
        tv1Word.setTextColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getTextColor())));
        tv1Word.setStrokeColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getStrokeColor())));
        tv2Word.setTextColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getTextColor())));
        tv2Word.setStrokeColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getStrokeColor())));
        tv3Word.setTextColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getTextColor())));
        tv3Word.setStrokeColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getStrokeColor())));
        tv4Word.setTextColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getTextColor())));
        tv4Word.setStrokeColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getStrokeColor())));

        // The Handler is made on the main thread, so playSound runs there 1000 ms after the view
        // is ready.
        new Handler().postDelayed(this::playSound, 1000);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps quizData, resultListener, colorMap and the player across
        // configuration changes. getArguments must be non-null, so the fragment has to come from
        // newInstance, and injection runs before onViewCreated reads colorMap.
        setRetainInstance(true);
        quizData = (BabadumResponseData) getArguments().getSerializable("quizData");
        BinaryApplication app = (BinaryApplication) getActivity().getApplication();
        app.getConfig().inject(this);
    }

    @Override
    public void onDestroy() {
        // With the instance retained, onDestroy runs when the fragment is really removed rather
        // than on rotation, so the player is freed only then.
        super.onDestroy();
        releasePlayer();
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        // ButterKnife.bind fills the @BindView fields from this view; it must run before
        // onViewCreated uses them.
        View view = inflater.inflate(R.layout.fragment_choose_image_sound, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick
    public void onClickPlay(View view) {
        playSound();
    }
}
