/*
 * Shows the travel episode list. It scrapes the episode index page on an IO thread, fills the
 * adapter, and then asks the repository for per-page video data keyed by page name. A click looks
 * up the item's video id in that data for the current language, stores it on the item, and opens
 * the details screen from an interstitial ad callback. The activity's items list is the same list
 * object the adapter renders, so click positions index straight into it. Every subscription goes
 * into one CompositeDisposable.
 */
package com.seldenor.easyjapanese.ui.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.BinaryApplication;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.EasyTravelItem;
import com.seldenor.easyjapanese.models.TravelItem;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import io.reactivex.schedulers.Schedulers;
import api.AppComponent;
import app.core.AppPrefs;
import app.core.AppUtils;
import app.core.ClickTracker;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TravelActivity extends StatusViewActivity {
    @BindView(R.id.rvTravel)
    RecyclerView rvTravel;
    @BindView(R.id.adView)
    com.google.android.gms.ads.AdView mAdView;

    /**
     * This is the same list instance handed to TravelAdapter in setupRecycler; replaceItems
     * refills it in place, so onItemClick always reads the rows currently shown.
     */
    private List<TravelItem> items;
    /**
     * Maps a page name, the file name in an item's link, to its JSON video data; it is rebuilt
     * from scratch on each repository load.
     */
    private HashMap<String, JsonObject> itemMap;
    private TravelAdapter adapter;
    /**
     * Set in onCreate before loadData, because parseTravelPage reads it on the IO thread.
     */
    private String baseUrl;
    private CompositeDisposable disposables;

    /**
     * Package-visible so it can be assigned from outside, as ActivityCallbackSetter does; it must
     * be set before loadEasyTravelItems runs.
     */
    AppComponent repository;
    /**
     * Runs only after a successful page fetch, so itemMap fills after the list is on screen; a
     * click before it finishes finds no entry for its page.
     */
    private void loadEasyTravelItems() {
        disposables.add(repository.getEasyTravelItems().subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onLoadStarted)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onItemsLoaded, this::onLoadError)
        );
    }
    /**
     * Full refresh: the scrape runs on the IO thread and its result is handled on the main thread;
     * the retry button calls this again.
     */
    private void loadData() {
        disposables.add(
                Single.<List<TravelItem>>create(this::parseTravelPage)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(this::onFetchStarted)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onFetchSucceeded, this::onFetchFailed)
        );
    }
    private void onLoadError(Throwable throwable) {
        hideLoadingView();
        // The list stays on screen; its episodes then open without a video id.
        throwable.printStackTrace();
    }

    private void onLoadStarted(Disposable disposable) {
        showLoadingView();
        hideOfflineView();
    }
    /**
     * Clearing first drops entries from an earlier load; if two items share a page key, the later
     * item's data wins.
     */
    private void onItemsLoaded(List<EasyTravelItem> easyTravelItems) {
        hideLoadingView();
        itemMap.clear();
        for (EasyTravelItem item : easyTravelItems) {
            itemMap.put(item.getPage(), item.getData());
        }

    }
    /**
     * Builds one TravelItem per ep-item inside the first ep-box. The note gets the episode link
     * and the phrase gets the banner image source, each prefixed with the site root; the
     * translation gets the title and the pronunciation gets the date text. Any exception thrown
     * here, including the fetch's IOException or one from a page without an ep-box, reaches
     * onFetchFailed through Single.create.
     */
    private void parseTravelPage(SingleEmitter emitter) throws IOException {
        List<TravelItem> items = new ArrayList<>();
        Document document = Jsoup.connect(baseUrl).get();
        Element body = document.getElementsByClass("ep-box").first();
        for (Element episode : body.getElementsByClass("ep-item")) {
            TravelItem item = new TravelItem();
            item.setNote("https://www.nhk.or.jp/"+episode.getElementsByClass("main-pic").select("a").attr("href"));
            item.setPhrase("https://www.nhk.or.jp/"+episode.getElementsByClass("main-pic").select("a").select("img").attr("src"));
            item.setTranslation(episode.getElementsByClass("ep-tit").first().text());
            item.setPronunciation(episode.getElementsByClass("r-date top").text());
            items.add(item);
        }
        emitter.onSuccess(items);
    }

    private void onFetchStarted(Disposable disposable) {
        showLoadingView();
        hideOfflineView();
    }

    /**
     * The repository load starts only here, so video data is never requested when the page fetch
     * fails.
     */
    private void onFetchSucceeded(List<TravelItem> list) {
        hideLoadingView();
        adapter.replaceItems(list);
        loadEasyTravelItems();
    }

    private void onFetchFailed(Throwable throwable) {
        hideLoadingView();
        showOfflineView();
    }

    /**
     * Kotlin-typed callback for the ad preload; the load result is not used.
     */
    private static Unit ignoreResult(Boolean isLoaded) {
        return null;
    }

    private Unit startIntentAfterAd(Intent intent, Boolean adShown) {
        startActivity(intent);
        return null;
    }

    /**
     * Second ad callback; it returns without doing anything.
     */
    private static Unit ignoreAdResult() {
        return null;
    }

    /**
     * Resolves the video id lazily, only while the item's example is empty; the id found is stored
     * on the list item, so later clicks skip the lookup.
     */
    private void onItemClick(View view, int position) {
        ClickTracker.trackClick(this);
        Intent intent = new Intent(this, TravelDetailsActivity.class);
        TravelItem item = items.get(position);
        if (TextUtils.isEmpty(item.getExample())) {
            // The page name in the item link is the key of its video data
            Pattern p = Pattern.compile("easytravel_j/(.*)\\.html#nav-box");
            Matcher m = p.matcher(item.getNote());
            // For a note ending in easytravel_j/ep01.html#nav-box, group 1 is ep01, and that must
            // match a page key loaded from the repository.
            if (m.find()) {
                // A missing page key, language entry or id throws here and is only logged, so the
                // item opens with an empty example.
                try {
                    item.setExample(itemMap.get(m.group(1)).getAsJsonObject(AppPrefs.getLanguage(this)).get("id").getAsString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // The item goes in as a Parcelable extra under EXTRA_INTENT, the key TravelDetailsActivity
        // reads.
        intent.putExtra(Intent.EXTRA_INTENT, item);

        // The details screen starts from the ad's first callback rather than directly.
        InterAdmobClass.getInstance().showAd(this, "ca-app-pub-0000000000000000/0000000000", adShown -> {
            startIntentAfterAd(intent, adShown);
            return null;
        }, () -> {
            return ignoreAdResult();
        });
    }

    @OnClick
    public void onClickFeedback(View view) {
        AppUtils.openMail(this);
    }

    @OnClick
    public void onClickRetry(View view) {
        loadData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel);
        ((BinaryApplication) getApplication()).getConfig().inject(this);
        // Views must be bound before setupRecycler touches rvTravel.
        ButterKnife.bind(this);
        InterAdmobClass.getInstance().loadAd(this, "ca-app-pub-0000000000000000/0000000000", isLoaded -> {
            ignoreResult(isLoaded);
            return null;
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_travel);

        // Created before loadData, which adds its subscription to it.
        disposables = new CompositeDisposable();

        // The index page lives in the easytravel_j/ folder under the lesson base URL.
        baseUrl = AppUtils.getLessonUrl(this) + "easytravel_j/";

        setupRecycler();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fetch still running must not reach this screen's views once it is gone.
        disposables.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The null checks keep an existing list, adapter and map if this runs again. The click
     * listener is set here, before any data arrives, because TravelAdapter hands it to each view
     * holder when the holder is created.
     */
    private void setupRecycler() {
        rvTravel.setLayoutManager(new LinearLayoutManager(this));
        rvTravel.setHasFixedSize(true);

        if (items == null) {
            items = new ArrayList<>();
            adapter = new TravelAdapter(this, items);
        }
        rvTravel.setAdapter(adapter);
        adapter.setItemClickListener(this::onItemClick);
        if (itemMap == null) {
            itemMap = new HashMap<>();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The banner ad is requested again on every resume.
        AppUtils.loadBannerAd(mAdView);
    }

}
