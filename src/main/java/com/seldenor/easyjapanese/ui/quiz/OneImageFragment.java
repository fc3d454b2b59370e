/*
 * Shows one quiz round: the correct word's image text in a large label and a row of tappable
 * words, colored through the injected colorMap. The data comes in through newInstance and is
 * restored from the arguments in onCreate; onViewCreated then finds the correct word and builds
 * the row. A tap reports to the callback whether the tapped word's key matches the correct one,
 * and opens QuizResultDialog with that result.
 */
package com.seldenor.easyjapanese.ui.quiz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class OneImageFragment extends StatusViewFragment {

  @BindView(R.id.tvWord)
  StrokedTextView tvWord;

  @BindView(R.id.wordsContainer)
  LinearLayout wordsContainer;

  /**
   * Filled by injection in onCreate, which runs before onViewCreated reads it for every color.
   */
  HashMap<Integer, BabadumColor> colorMap;

  private BabadumResponseData response;
  private BabadumWord correctWord;
  private QuizResultDialog.QuizResultCallback resultCallback;

  private void onWordClicked(BabadumWord word, View v) {
    // The callback is null after recreation, so the answer is only reported when it exists; the
    // dialog is shown either way and receives the same callback.
    if (resultCallback != null) {
      resultCallback.onAnswered(correctWord.getWordKey()
          .equals(word.getWordKey()));
    }

    QuizResultDialog
        .newInstance(correctWord, correctWord.getWordKey()
            .equals(word.getWordKey()), resultCallback)
        .show(getActivity().getSupportFragmentManager(), QuizResultDialog.class.getName());
  }

  /**
   * The data also goes in the arguments bundle, so a fragment recreated by the system has it
   * again; the callback is kept only in a field and is then null.
   */
  public static OneImageFragment newInstance(BabadumResponseData response, QuizResultDialog.QuizResultCallback resultCallback) {
    Bundle args = new Bundle();
    OneImageFragment fragment = new OneImageFragment();
    args.putSerializable("response", response);
    fragment.setArguments(args);

    fragment.response = response;
    fragment.resultCallback = resultCallback;

    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);

    // Takes the first word whose key equals the data's id; with no match, correctWord stays null
    // and tvWord keeps its layout text.
    for (BabadumWord word : response.getWords()) {
      if (word.getWordKey()
          .equals(response.getId())) {
        correctWord = word;
        break;
      }
    }

    // The data's color picks the colorMap entry for the large label's text and stroke; each stored
    // value gets a leading # before parsing.
    tvWord.setTextColor(Color.parseColor(String.format("#%s", colorMap.get(response
        .getColor())
        .getTextColor())));
    tvWord.setStrokeColor(Color.parseColor(String.format("#%s", colorMap.get(response
        .getColor())
        .getStrokeColor())));

    if (correctWord != null) {
      tvWord.setText(correctWord.getImg());
    }

    // One inflated view per word, in list order, each colored by its own color key; the lambda
    // captures its word, so a tap reports that word.
    for (BabadumWord word : response.getWords()) {
      StrokedTextView tv = (StrokedTextView) getLayoutInflater()
          .inflate(R.layout.item_words, null);
      tv.setText(word.getWord());
      tv.setTextColor(Color.parseColor(String.format("#%s", colorMap.get(word.getColorKey())
          .getTextColor())));
      tv.setStrokeColor(Color.parseColor(String.format("#%s", colorMap.get(word.getColorKey())
          .getStrokeColor())));
      tv.setOnClickListener(v -> onWordClicked(word, v));
      wordsContainer.addView(tv);
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Overwrites the field with the argument copy, which is the only source of the data after the
    // system recreates the fragment.
    response = (BabadumResponseData) getArguments().getSerializable("response");

    ((BinaryApplication) getActivity().getApplication()).getConfig()
        .inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_one_image, container, false);

    ButterKnife.bind(this, view);

    return view;
  }
}
