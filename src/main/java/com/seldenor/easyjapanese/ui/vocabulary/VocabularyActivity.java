/*
 * Shows a scrollable list of vocabulary entries scraped from a lesson website, with each entry
 * tagged by its lesson title. onCreate binds views, preloads an interstitial ad, shows the loading
 * state and builds an empty adapter before loadVocabulary runs. Fetching and HTML parsing happen
 * on an IO thread inside a Single, and the sorted list is handed to the adapter on the main
 * thread. Every subscription goes into the shared CompositeDisposable, which onDestroy clears, and
 * the retry button runs loadVocabulary again.
 */
package com.seldenor.easyjapanese.ui.vocabulary;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.adapters.VocabularyAdapter;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.Vocabulary;
import com.google.android.gms.ads.AdView;

import app.core.AppUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

public class VocabularyActivity extends StatusViewActivity {


    @BindView(R.id.rv_vocabulary)
    RecyclerView rv_vocabulary;
    @BindView(R.id.adView)
    AdView adView;

    private VocabularyAdapter adapter;

    private CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary);
        ButterKnife.bind(this);
        // Only preloads the ad; the callback ignores whether loading succeeded and returns null.
        InterAdmobClass.getInstance().loadInterstitial(this, "ca-app-pub-0000000000000000/0000000000",
                isLoaded -> null
        );
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showLoading();
        // Must be created before loadVocabulary, which adds its subscription to it.
        disposables = new CompositeDisposable();
        setupRecycler();
        loadVocabulary();
    }

    private void setupRecycler() {
        rv_vocabulary.setLayoutManager(new LinearLayoutManager(this));
        rv_vocabulary.setHasFixedSize(true);
        // Starts empty; loadVocabulary fills it through addVocabularies once the fetch succeeds.
        adapter = new VocabularyAdapter(this, new ArrayList<>());
        rv_vocabulary.setAdapter(adapter);
    }

    private void loadVocabulary() {
        // The body runs on an IO thread via subscribeOn; any exception thrown here, from the
        // network call or from parsing, reaches the error consumer below.
        disposables.add(Single.create((SingleOnSubscribe<List<Vocabulary>>) emitter -> {
                    List<Vocabulary> vocabularies = new ArrayList<>();
                    String lessonUrl = AppUtils.getLessonUrl(this);
                    // Waits up to 180 seconds on the connection; each element with class w-cell
                    // can hold several lesson lists.
                    Iterator<Element> wcells = Jsoup.connect(lessonUrl + "vocabulary/list/")
                            .timeout(180_000)
                            .get().getElementsByClass("w-cell").iterator();

                    while (wcells.hasNext()) {
                        Element cell = wcells.next();
                        ArrayList<Element> lessonLists = cell.getElementsByClass("le-list");
                        for (Element leList : lessonLists) {
                            String lessonTitle = leList.getElementsByClass("ttl-list").text();
                            List<Vocabulary> lessonItems = new ArrayList<>();
                            ArrayList<Element> listItems = leList.select("li");
                            for (Element listItem : listItems) {
                                Vocabulary vocabulary = new Vocabulary();
                                vocabulary.setLesson(lessonTitle);
                                // Drops the first two characters of the link's href and appends
                                // the rest to the list page address.
                                vocabulary.setUrl(lessonUrl + "vocabulary/list/" + listItem.select("a").attr("href").substring(2));
                                vocabulary.setTitle(listItem.select("a").text());
                                // One-based position of the item inside its own lesson list, used
                                // as the audio file number.
                                int index = listItems.indexOf(listItem) + 1;
                                // Example: the 3rd item of a lesson whose title gives 5 through
                                // AppUtils.parseFirstInt yields le5_v_vl03, and the 12th yields
                                // le5_v_vl12.
                                String audio;
                                // Audio file numbers are zero-padded to two digits
                                if (index >= 10) {
                                    audio = String.format(Locale.ENGLISH, "https://www.nhk.or.jp/lesson/update/mp3/le%d_v_vl%d.mp3", AppUtils.parseFirstInt(lessonTitle), index);
                                } else {
                                    audio = String.format(Locale.ENGLISH, "https://www.nhk.or.jp/lesson/update/mp3/le%d_v_vl0%d.mp3", AppUtils.parseFirstInt(lessonTitle), index);
                                }
                                vocabulary.setAudio(audio);
                                lessonItems.add(vocabulary);
                            }
                            vocabularies.addAll(lessonItems);
                        }

                    }
                    // Orders entries by the number parsed from their lesson title, ascending;
                    // Collections.sort is stable, so items of one lesson keep their page order.
                    Collections.sort(vocabularies, new Comparator<Vocabulary>() {
                        public int compare(Vocabulary o1, Vocabulary o2) {
                            return Integer.valueOf(AppUtils.parseFirstInt(o1.getLesson()))
                                    .compareTo(Integer.valueOf(AppUtils.parseFirstInt(o2.getLesson())));
                        }
                    });

                    emitter.onSuccess(vocabularies);
                }
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Because doOnSubscribe sits after subscribeOn, this runs on the thread
                        // that calls subscribe, the main thread from onCreate or the retry click,
                        // so touching views here is allowed.
                        hideError();
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Vocabulary>>() {
                    @Override
                    public void accept(List<Vocabulary> vocabularies) {
                        // Delivered on the main thread via observeOn, so the adapter can be
                        // updated directly.
                        hideLoading();
                        adapter.addVocabularies(vocabularies);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any failure, including a timeout, ends here, and the error view offers
                        // the retry button.
                        hideLoading();
                        showError();
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.loadBannerAd(adView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fetch still running must not reach this screen's views once it is gone.
        disposables.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled, acting like back; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnFeedback)
    public void onClickFeedback(View view) {
        AppUtils.openMail(this);
    }

    @OnClick(R.id.btnRetry)
    public void onClickRetry(View view) {
        // Adds a new subscription to disposables; earlier finished ones stay in it until
        // onDestroy.
        loadVocabulary();
    }
}
