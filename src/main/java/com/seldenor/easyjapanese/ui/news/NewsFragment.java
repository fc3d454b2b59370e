package com.seldenor.easyjapanese.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.BinaryApplication;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewFragment;
import com.seldenor.easyjapanese.adapters.NewsAdapter;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.News;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;

import app.core.AppUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import newsapi.AppComponent;
import parser.NewsParser;

import schedulers.RxSchedulers;
import mainthread.MainThreadScheduler;

/**
 * Lists news in two sort orders; a tap opens NewsActivity after the ad step.
 */
public class NewsFragment extends StatusViewFragment {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Not assigned in this class. It must be set before loadTopNews or loadNewestNews runs, and Q0
     * can trigger one of them.
     */
    AppComponent repository;

    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    @BindView(R.id.adView)
    AdView adView;

    private List<News> newsList;
    private CompositeDisposable disposables;
    private NewsAdapter adapter;

    @Override
    public void r0(Bundle savedInstanceState) {
        super.r0(savedInstanceState);

        B1(true);

        BinaryApplication application = (BinaryApplication) m().getApplication();
        application.getConfig().inject(this);

        // Created once per instance and shared by both loaders.
        disposables = new CompositeDisposable();
    }


    @Override
    public View v0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.b(this, v);
        return v;
    }

    @Override
    public void u0(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_news, menu);
    }

    /**
     * Checks the item and reloads in that order; returning true marks the item handled.
     */
    @Override
    public boolean F0(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_sort_top:
                item.setChecked(true);
                loadTopNews();
                return true;
            case R.id.menu_sort_newest:
                item.setChecked(true);
                loadNewestNews();
                return true;
            default:
                return super.F0(item);
        }
    }

    @Override
    public void M0() {
        super.M0();
        AppUtils.loadBannerAd(adView);
    }

    @OnClick(R.id.newFeature)
    public void onClickWeeklyNews(View view) {
        K1(new Intent(t(), WeeklyNewsActivity.class));
    }

    @Override
    public void Q0(View view, Bundle savedInstanceState) {
        super.Q0(view, savedInstanceState);

        // Clears any error left from an earlier view.
        hideError();

        InterAdmobClass.getInstance().loadAd(m(), AD_UNIT_ID, NewsFragment::ignoreNewsAdLoaded);

        // Must run before loading, since both success handlers write into adapter.
        setupNewsList();

        if (newsList == null || newsList.isEmpty()) {
            loadNewestNews();
        }
    }

    private void loadTopNews() {
        Disposable disposable = repository.fetchTopNews()
                .subscribeOn(RxSchedulers.io())
                .doOnSubscribe(this::onTopNewsLoadStart)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onTopNewsLoaded, this::onTopNewsError);
        disposables.b(disposable);
    }

    private void loadNewestNews() {
        Disposable disposable = repository.fetchNewestNews()
                .subscribeOn(RxSchedulers.io())
                .doOnSubscribe(this::onNewestNewsLoadStart)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onNewestNewsLoaded, this::onNewestNewsError);
        disposables.b(disposable);
    }

    /**
     * newsList and adapter are created once and kept for later views; only the RecyclerView wiring
     * repeats.
     */
    private void setupNewsList() {
        if (newsList == null) {
            newsList = new ArrayList<>();
            adapter = new NewsAdapter(m(), newsList);
        }
        mRvNews.setLayoutManager(new LinearLayoutManager(m()));
        mRvNews.setHasFixedSize(true);
        mRvNews.setAdapter(adapter);
        // onNewsClicked indexes newsList by adapter position, so the adapter's items must be this
        // same list.
        adapter.setOnItemClickListener(this::onNewsClicked);
    }

    private void onNewestNewsError(Throwable error) {
        error.printStackTrace();
        hideLoading();
        showError();
    }

    private void onNewestNewsLoadStart(Disposable d) {
        hideError();
        showLoading();
    }

    /**
     * The newest feed arrives as a JSONArray and is parsed here; the top feed arrives as a list
     * already.
     */
    private void onNewestNewsLoaded(JSONArray array) {
        adapter.setItems(NewsParser.parse(array));
        hideLoading();
    }

    private void onTopNewsLoadStart(Disposable d) {
        hideError();
        showLoading();
    }

    private void onTopNewsLoaded(List<News> list) {
        adapter.setItems(list);
        hideLoading();
    }

    /**
     * Unlike the newest path, the error is not printed.
     */
    private void onTopNewsError(Throwable error) {
        hideLoading();
        showError();
    }

    private Unit openNewsAfterAd(Intent intent, Boolean ignored) {
        K1(intent);
        return null;
    }

    private static Unit noNewsAdCallback() {
        return null;
    }

    @OnClick(R.id.btnFeedback)
    public void onClickFeedback(View view) {
        AppUtils.openMail(t());
    }

    /**
     * The image and video extras are optional. The id is always put, even when null, and
     * NewsActivity then skips audio and article.
     */
    private void onNewsClicked(View view, int position) {
        Intent intent = new Intent(m(), NewsActivity.class);
        News news = newsList.get(position);

        if (news.hasWebImage()) {
            intent.putExtra("image_url", newsList.get(position).getWebImageUri());
        }
        if (news.hasWebMovie()) {
            intent.putExtra("video", news.getWebMovieUri());
        }

        intent.putExtra("id", news.getNewsId());

        // The activity opens only from the first callback; the second callback is a no-op.
        InterAdmobClass.getInstance().showAd(m(), AD_UNIT_ID, b -> openNewsAfterAd(intent, b), NewsFragment::noNewsAdCallback);
    }

    private static Unit ignoreNewsAdLoaded(Boolean ignored) {
        return null;
    }

    /**
     * Always reloads the newest list, whichever sort was selected.
     */
    @OnClick(R.id.btnRetry)
    public void onClickRetry(View view) {
        loadNewestNews();
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }
}
