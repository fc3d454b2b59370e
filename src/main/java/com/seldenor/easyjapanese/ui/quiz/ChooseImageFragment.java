/*
 * Shows one quiz round: the target word appears in tvWord, and up to four picture options each
 * take their text from a word's img value. Tapping an option compares its word key with the
 * correct word's key, reports the result to the callback and opens a QuizResultDialog. The round
 * data arrives through newInstance, the colour map through injection in onCreate, and the option
 * views through ButterKnife in onCreateView; onViewCreated needs all three. The text and stroke
 * colours come from the injected map entry keyed by the quiz's colour.
 */
package com.seldenor.easyjapanese.ui.quiz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.magictextview.StrokedTextView;
import com.seldenor.easyjapanese.BinaryApplication;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewFragment;
import com.seldenor.easyjapanese.models.BabadumColor;
import com.seldenor.easyjapanese.models.BabadumResponseData;
import com.seldenor.easyjapanese.models.BabadumWord;

import java.util.HashMap;

import javax.inject.Inject;

public class ChooseImageFragment extends StatusViewFragment {
    private BabadumResponseData quizData;
    /**
     * Set in onViewCreated to the word whose key equals the quiz id; every answer check compares
     * against it.
     */
    private BabadumWord correctWord;
    /**
     * This is not in the arguments bundle, so a fragment rebuilt by the system has it null. The
     * checkAnswer methods test for that before calling it, but they still show the dialog.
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
    @BindView(R.id.tvWord)
    StrokedTextView tvWord;
    /**
     * Maps a quiz's colour number to its text and stroke colours; onViewCreated requires an entry
     * for quizData.getColor().
     */
    @Inject
    HashMap<Integer, BabadumColor> colorMap;

    /**
     * Reports whether the tapped word's key equals the correct word's key, then shows the result
     * dialog in the parent fragment manager, tagged with the dialog's class name. checkAnswer2 to
     * checkAnswer4 repeat this exactly.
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
    public static ChooseImageFragment newInstance(BabadumResponseData quizData, QuizResultDialog.QuizResultCallback listener) {
        Bundle args = new Bundle();
        args.putSerializable("quizData", quizData);
        ChooseImageFragment fragment = new ChooseImageFragment();
        fragment.setArguments(args);
        fragment.quizData = quizData;
        fragment.resultListener = listener;
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only indexes 0 to 3 have an option view. Extra words are skipped, and with fewer than
        // four words the remaining views keep their layout text and get no click listener.
        for (int i = 0; i < quizData.getWords().size(); i++) {
            BabadumWord babadumWord;
            // If several words match the id, the last one wins. If none matches, correctWord keeps
            // its earlier value, which is null on a first view, and tvWord.setText below then
            // throws NullPointerException.
            if (quizData.getWords().get(i).getWordKey().equals(quizData.getId())) {
                correctWord = quizData.getWords().get(i);
            }
            // The lambdas capture this fresh local for each pass; the loop variable i changes
            // every pass and cannot be captured.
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

        // The map stores colours without a leading #, which is added before parsing, so an entry
        // like FF3366 becomes #FF3366. A missing map entry throws NullPointerException, and a
        // malformed string makes parseColor throw IllegalArgumentException.
        tvWord.setText(correctWord.getWord());
        tvWord.setTextColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getTextColor())));
        tvWord.setStrokeColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getStrokeColor())));
        tv1Word.setTextColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getTextColor())));
        tv1Word.setStrokeColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getStrokeColor())));
        tv2Word.setTextColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getTextColor())));
        tv2Word.setStrokeColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getStrokeColor())));
        tv3Word.setTextColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getTextColor())));
        tv3Word.setStrokeColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getStrokeColor())));
        tv4Word.setTextColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getTextColor())));
        tv4Word.setStrokeColor(Color.parseColor(String.format("#%s", colorMap.get(quizData.getColor()).getStrokeColor())));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps quizData, resultListener and the injected map across
        // configuration changes. The fragment must come from newInstance, because getArguments is
        // dereferenced here, and injection must finish before onViewCreated reads colorMap.
        setRetainInstance(true);
        quizData = (BabadumResponseData) getArguments().getSerializable("quizData");
        BinaryApplication app = (BinaryApplication) getActivity().getApplication();
        app.getConfig().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        // ButterKnife.bind fills the @BindView fields from this view; it has to run here, before
        // onViewCreated uses them, and a rebuilt view is bound again.
        View view = inflater.inflate(R.layout.fragment_choose_image, container, false);
        ButterKnife.bind(this, view);

        return view;
    }
}
