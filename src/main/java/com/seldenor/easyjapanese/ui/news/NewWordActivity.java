/*
 * Shows a swipeable stack of word cards passed in the launching intent and speaks a tapped word
 * with Japanese text-to-speech. Each tap first goes through the interstitial ad helper. onCreate
 * injects dependencies, starts loading an ad, creates the speech engine and fills the adapter with
 * one copy of the word list. Swiping the last card appends the same list again, so the deck
 * repeats. onStop halts speech and onDestroy shuts the engine down.
 */
package com.seldenor.easyjapanese.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldenor.easyjapanese.BinaryApplication;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.Word;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import api.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;

public class NewWordActivity extends StatusViewActivity {

    AppComponent appComponent;
    private io.reactivex.disposables.CompositeDisposable disposables;
    TextToSpeech tts;
    HashMap<String, String> ttsParams;
    @BindView(R.id.stackWords)
    CardStackView stackWords;
    private ArrayList<Word> words;
    private WordAdapter wordAdapter;

    /**
     * The ad-load result is ignored; returning null satisfies the Kotlin Unit return type of the
     * callback.
     */
    private static Unit onAdResult(Boolean shown) {
        return null;
    }

    /**
     * Sets Japanese as the speech language whenever the engine exists; the init status is not
     * checked.
     */
    private void onTtsInit(int status) {
        if (tts != null) {
            tts.setLanguage(Locale.JAPAN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BinaryApplication)getApplication()).getConfig().inject(this);
        setContentView(R.layout.activity_new_words);
        ButterKnife.bind(this);
        // Loads the interstitial that onCardClicked later asks the same helper to show.
        InterAdmobClass.getInstance().loadAd(this,"ca-app-pub-0000000000000000/0000000000",NewWordActivity::onAdResult);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.vocabulary);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ttsParams = new HashMap<>();
        // Passed with every speak call; this key asks the engine to use network synthesis when it
        // offers it.
        ttsParams.put("networkTts", "true");
        tts = new TextToSpeech(this, this::onTtsInit);

        // The word list comes from the EXTRA_TEXT extra as parcelable Word objects.
        words = getIntent().getParcelableArrayListExtra(Intent.EXTRA_TEXT);
        wordAdapter = new WordAdapter(this);
        wordAdapter.addAll(words);
        stackWords.setAdapter(wordAdapter);

        // With one card or none, swiping is off, so the refill in onCardSwiped never runs.
        if(words.size()<=1) {
            stackWords.setSwipeEnabled(false);
        }
        stackWords.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardReversed() {
            }

            @Override
            public void onCardMovedToOrigin() {
            }

            @Override
            public void onCardClicked(int index) {
                if (tts != null) {
                    // The word is spoken only from the first callback, after the ad step; the
                    // second callback speaks nothing.
                    InterAdmobClass.getInstance().showAd(NewWordActivity.this,"ca-app-pub-0000000000000000/0000000000",
                            shown -> speakWordAt(index, shown),() -> onAdFailed());

                }
            }
            private Unit speakWordAt(int index, Boolean shown) {
                // index is the tapped card's adapter position; QUEUE_FLUSH cuts off any word still
                // being spoken, so quick taps speak only the latest.
                tts.speak(wordAdapter.getItem(index).getText(), TextToSpeech.QUEUE_FLUSH, ttsParams);
                return null;
            }

            private Unit onAdFailed() {
                return null;
            }

            // Refills the deck once the last card has been swiped.
            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // With 5 words and 5 cards, the check passes when the top index reaches 4 and
                // another copy brings the count to 10; each pass adds words.size() more cards.
                if (stackWords.getTopIndex() == wordAdapter.getCount() - 1) {
                    // Marks the coming data change as a pagination step, so the stack keeps its
                    // place instead of restarting.
                    stackWords.setPaginationReserved();
                    wordAdapter.addAll(words);
                    wordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCardDragging(float ratio, float direction) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home closes the screen; there is no break or return, so control still reaches the
            // superclass call.
            case android.R.id.home: {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        disposables.clear();
        if (tts != null) {
            // Stops any utterance still playing; the engine is kept for when the screen comes
            // back, and shut down in onDestroy.
            tts.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tts != null) {
            // The engine is released here, but tts keeps pointing to it.
            tts.shutdown();
        }
    }

}
