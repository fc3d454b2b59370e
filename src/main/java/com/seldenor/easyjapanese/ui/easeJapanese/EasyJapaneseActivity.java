/*
 * Shows a list of lessons fetched through the injected AppComponent and opens a details screen for
 * the tapped one. onCreate injects dependencies, binds views, creates the list and adapter and
 * then calls loadLessons. The request's start, success and failure callbacks switch the loading,
 * offline and message views inherited from StatusViewActivity. episodes is the same list object
 * the adapter reads, so onLessonsLoaded refills it in place and then tells the adapter to redraw.
 */
package com.seldenor.easyjapanese.ui.easeJapanese;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldenor.easyjapanese.BinaryApplication;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.models.EasyJapaneseEpisode;
import com.seldenor.easyjapanese.models.EasyJapaneseResponse;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import api.AppComponent;
import helpers.CountryHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.core.AppPrefs;
import app.core.AppUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EasyJapaneseActivity extends StatusViewActivity {

    /**
     * Set by getConfig().inject(this) in onCreate, which runs before loadLessons uses it.
     */
    @Inject AppComponent lessonRepository;

    @BindView(R.id.adView) AdView mAdView;
    @BindView(R.id.rvLessons) RecyclerView rvLessons;

    private CompositeDisposable disposables;
    private EasyLessonsAdapter adapter;
    /**
     * The adapter holds this same instance, so it must be changed in place; assigning a new list
     * would leave the adapter showing the old one.
     */
    private List<EasyJapaneseEpisode> episodes;

    private void loadLessons() {
        CountryHelper.overrideCountry(this);

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A non-empty remote value wins; an empty one falls back to CountryHelper.getCountry().
        String country = firebaseRemoteConfig.getString("ez_key");


        // Fetches on the io scheduler and delivers results and errors on the main thread, where
        // views may be touched. The subscription is kept in disposables so onDestroy can cancel it.
        disposables.add(
                lessonRepository.getLessons(AppPrefs.getLanguage(this), TextUtils.isEmpty(country) ? CountryHelper.getCountry() : country)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(this::onRequestStart)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onLessonsLoaded, this::onLoadError));
    }

    /**
     * Runs when loadLessons subscribes, on the calling thread (here the main thread in onCreate),
     * before any result arrives; the disposable itself is not used.
     */
    private void onRequestStart(Disposable disposable) {
        showLoadingView();
        hideOfflineView();
        hideMessageView();
    }

    /**
     * Replaces, rather than appends to, the current episodes, so a repeated load would not
     * duplicate rows.
     */
    private void onLessonsLoaded(EasyJapaneseResponse response) {
        hideLoadingView();
        episodes.clear();
        episodes.addAll(response.getData().getEpisodes());
        this.adapter.notifyDataSetChanged();
        // An empty episode list shows a not-supported message instead of a blank screen.
        if(this.adapter.getItemCount() == 0) {
            showMessage(R.drawable.ic_cloud_off, R.string.title_not_supported, R.string.msg_not_supported);
        }
    }

    /**
     * Every kind of failure, not only a lost connection, is shown as the offline view.
     */
    private void onLoadError(Throwable t) {
        hideLoadingView();
        showOfflineView();
        t.printStackTrace();
    }

    /**
     * The position comes from the adapter's click handler and indexes the shared episodes list;
     * the details screen reads the episode back with getSerializableExtra under the same
     * EXTRA_INTENT key.
     */
    private void onLessonClicked(View view, int position) {
        Intent intent = new Intent(this, EasyJapaneseDetailsActivity.class);
        intent.putExtra(Intent.EXTRA_INTENT, episodes.get(position));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_japanese);
        ((BinaryApplication) getApplication()).getConfig().inject(this);

        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        disposables = new CompositeDisposable();

        // The list and adapter must exist before loadLessons, because onLessonsLoaded fills the
        // list and notifies the adapter.
        if (episodes == null) {
            this.episodes = new ArrayList<>();
            this.adapter = new EasyLessonsAdapter(this, this.episodes);
            loadLessons();
        }

        rvLessons.setLayoutManager(new LinearLayoutManager(this));
        rvLessons.setHasFixedSize(true);
        rvLessons.setAdapter(this.adapter);

        this.adapter.setOnItemClickListener(this::onLessonClicked);
    }

    /**
     * The action bar's up arrow behaves like the back button.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The banner ad is requested again on every resume, not only once.
        AppUtils.loadBannerAd(mAdView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight request so its callbacks can't touch views once the screen is gone.
        // Not at a mere stop: the request is only made in onCreate and would never be made again.
        disposables.clear();
    }
}
