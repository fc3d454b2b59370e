/*
 * Runs a kana quiz loop: loadWord fetches one word from the ApiService, onWordReceived tints the
 * screen by the word's color and shows one of three game fragments, and each fragment reports
 * answers through quizResultCallback, which raises the score. When the result dialog closes, the
 * callback removes the fragments and calls loadWord again. A bad or unknown response goes straight
 * back to loadWord. onCreate must bind views, inject apiService and colorMap and create
 * disposables before the first request.
 */
package com.seldenor.easyjapanese.ui.quiz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.BinaryApplication;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.StatusViewFragment;
import com.seldenor.easyjapanese.models.BabadumColor;
import com.seldenor.easyjapanese.models.BabadumResponse;
import com.seldenor.easyjapanese.models.BabadumResponseData;
import com.seldenor.easyjapanese.models.BabadumWord;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiService;

public class KanaQuizActivity extends StatusViewActivity {
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  ApiService apiService;

  /**
   * Keyed by the color integer in the response data; each entry supplies the hex background color
   * for the whole screen.
   */
  HashMap<Integer, BabadumColor> colorMap;

  @BindView(R.id.tvScore)
  TextView tvScore;

  private CompositeDisposable disposables;

  /**
   * Pre-incremented in loadWord, so the first request sends connectId 1, the second 2, and so on.
   */
  private int requestCounter = 0;
  /**
   * Starts at 0 and is only incremented, once per correct answer; it is not reset between words.
   */
  private int score;

  private QuizResultDialog.QuizResultCallback quizResultCallback =
      new QuizResultDialog.QuizResultCallback() {
        @Override
        public void onDismissed() {
          // Removes each fragment the manager lists, including the finished game, before loadWord
          // fetches and shows the next one.
          List<Fragment> fragments = getSupportFragmentManager().getFragments();
          for (Fragment f : fragments) {
            getSupportFragmentManager().beginTransaction()
                .remove(f)
                .commit();
          }

          loadWord();
        }

        @Override
        public void onAnswered(boolean isCorrect) {
          if (isCorrect) {
            score++;
          }
          // A wrong answer still refreshes the label, which then shows the unchanged score.
          KanaQuizActivity.this.updateScore();
        }
      };

  private void loadWord() {
    Map<String, String> options = new HashMap<>();
    options.put("type", "getWord");
    options.put("onReceiveLocation", "Words");
    options.put("lang", "7");
    options.put("game", "kana");
    // The current time in milliseconds makes the options vary from one request to the next.
    options.put("random", String.valueOf(System.currentTimeMillis()));
    options.put("connectId", String.valueOf(++requestCounter));
    options.put("category", "words");

    // The call runs on an io thread and results return on the main thread, where views may be
    // changed; adding it to disposables lets onDestroy cancel it.
    disposables.add(apiService.getWord(options)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(disposable -> showLoading(disposable))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onWordReceived, this::onWordError));
  }

  private void showLoading(Disposable disposable) {
    showLoadingView();
    hideOfflineView();
  }

  private void onWordReceived(BabadumResponse response) {
    hideLoadingView();

    // A missing response, missing data or a word list without the answer starts another request
    // instead of showing anything.
    if (response == null || response.getData() == null || !hasAnswer(response.getData())) {
      loadWord();
      return;
    }

    // The response's color integer selects a colorMap entry, and its background value gets a
    // leading #, so a stored ffffff becomes #ffffff for Color.parseColor.
    findViewById(android.R.id.content).setBackgroundColor(Color
        .parseColor(String.format("#%s", colorMap.get(response.getData()
            .getColor()).getBackgroundColor())));

    StatusViewFragment fragment = null;

    // Each game name builds its fragment from the same data and callback, and showFragment
    // replaces whatever the container held.
    switch (response.getData()
        .getGame()) {
      case "chooseImage":
        fragment = ChooseImageFragment.newInstance(response.getData(), quizResultCallback);
        showFragment(fragment);
        break;
      case "oneImage":
        fragment = OneImageFragment.newInstance(response.getData(), quizResultCallback);
        showFragment(fragment);
        break;
      case "chooseImageSound":
        fragment = ChooseImageSoundFragment.newInstance(response.getData(), quizResultCallback);
        showFragment(fragment);
        break;
      default:
        // Unknown game type: request another word
        loadWord();
        break;
    }
  }

  /**
   * Every game needs the word whose key is the data's id.
   */
  private static boolean hasAnswer(BabadumResponseData data) {
    // An empty word list finds no match and returns false, which triggers another request.
    for (BabadumWord word : data.getWords()) {
      if (word.getWordKey().equals(data.getId())) {
        return true;
      }
    }
    return false;
  }

  /**
   * A failed request shows the offline view, whose retry button requests the word again.
   */
  private void onWordError(Throwable throwable) {
    throwable.printStackTrace();
    hideLoadingView();
    showOfflineView();
  }

  /**
   * Called by the retry button's binding; the new request shows the loading view and hides the
   * offline view again.
   */
  @OnClick(R.id.btnRetry)
  public void onClickRetry(View view) {
    loadWord();
  }

  private void showFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, fragment)
        .commit();
  }

  private void updateScore() {
    tvScore.setText(String.valueOf(score));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_kana_quiz);

    // Views are bound before loadWord and updateScore, since both touch bound views.
    ButterKnife.bind(this);

    ((BinaryApplication) getApplication()).getConfig()
        .inject(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Created before loadWord, which adds its subscription to this set.
    disposables = new CompositeDisposable();

    loadWord();
    updateScore();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cleared only here: a request cancelled when the screen merely stops would never be made
    // again, and the quiz would wait for its word for good.
    disposables.clear();
  }
}
