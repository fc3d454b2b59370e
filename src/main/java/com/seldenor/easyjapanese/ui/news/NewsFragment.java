/*
 * Lists news articles in a RecyclerView and opens a tapped one in NewsActivity. onViewCreated
 * attaches the adapter and, while the list is empty, loads the newest news; the menu switches
 * between top and newest, and retry reloads the newest. Both loads fetch through repository on an
 * io thread and pass the result to adapter.replaceNews on the main thread, with the loading and
 * error views toggled around them. A tap builds the image, video and id extras NewsActivity reads
 * and starts it from the showAd callback.
 */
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

import api.AppComponent;
import parser.NewsParser;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewsFragment extends StatusViewFragment {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Not assigned in this class. It must be set before loadTopNews or loadNewestNews runs, and
     * onViewCreated can trigger one of them.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        BinaryApplication application = (BinaryApplication) getActivity().getApplication();
        // The injection runs in onCreate, so it is done before onViewCreated can start a load.
        application.getConfig().inject(this);

        // Created once per fragment instance and cleared, not disposed, in onDestroyView, so it
        // still accepts new loads after the view is rebuilt.
        disposables = new CompositeDisposable();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_news, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_sort_top:
                // Each sort item marks itself checked and starts its load; other items fall back
                // to super.
                item.setChecked(true);
                loadTopNews();
                return true;
            case R.id.menu_sort_newest:
                item.setChecked(true);
                loadNewestNews();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.loadBannerAd(adView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still running must not reach views that are gone; onViewCreated loads again
        // while the list is empty.
        disposables.clear();
    }

    /**
     * Opens WeeklyNewsActivity with no extras.
     */
    @OnClick(R.id.newFeature)
    public void onClickWeeklyNews(View view) {
        startActivity(new Intent(getContext(), WeeklyNewsActivity.class));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hideError();

        InterAdmobClass.getInstance().loadAd(getActivity(), AD_UNIT_ID, NewsFragment::ignoreNewsAdLoaded);

        setupNewsList();

        // A non-empty newsList skips the load, so a rebuilt view does not refetch.
        if (newsList == null || newsList.isEmpty()) {
            loadNewestNews();
        }
    }

    private void loadTopNews() {
        // Both loads have the same shape: fetch on the io scheduler, show the spinner from
        // doOnSubscribe on the calling thread and deliver on the main thread.
        Disposable disposable = repository.fetchTopNews()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onTopNewsLoadStart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTopNewsLoaded, this::onTopNewsError);
        disposables.add(disposable);
    }

    private void loadNewestNews() {
        Disposable disposable = repository.fetchNewestNews()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onNewestNewsLoadStart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNewestNewsLoaded, this::onNewestNewsError);
        disposables.add(disposable);
    }

    /**
     * The list and adapter are made only on the first call, so a rebuilt view reattaches the same
     * adapter. The layout manager and click listener are set each time because the RecyclerView is
     * new.
     */
    private void setupNewsList() {
        if (newsList == null) {
            newsList = new ArrayList<>();
            // newsList is the list the adapter is built on, and onNewsClicked reads it by
            // position.
            adapter = new NewsAdapter(getActivity(), newsList);
        }
        mRvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvNews.setHasFixedSize(true);
        mRvNews.setAdapter(adapter);
        adapter.setItemClickListener(this::onNewsClicked);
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
     * The newest feed arrives as raw JSON and is parsed here on the main thread; the top feed
     * arrives already parsed.
     */
    private void onNewestNewsLoaded(JSONArray array) {
        adapter.replaceNews(NewsParser.parse(array));
        hideLoading();
    }

    private void onTopNewsLoadStart(Disposable d) {
        hideError();
        showLoading();
    }

    private void onTopNewsLoaded(List<News> list) {
        adapter.replaceNews(list);
        hideLoading();
    }

    /**
     * Unlike the newest-feed handler, this one does not log the error.
     */
    private void onTopNewsError(Throwable error) {
        hideLoading();
        showError();
    }

    private Unit openNewsAfterAd(Intent intent, Boolean ignored) {
        startActivity(intent);
        return null;
    }

    private static Unit noNewsAdCallback() {
        return null;
    }

    @OnClick(R.id.btnFeedback)
    public void onClickFeedback(View view) {
        AppUtils.openMail(getContext());
    }

    /**
     * Image and video extras are added only when the item has them, under the keys NewsActivity
     * reads; the id is always added.
     */
    private void onNewsClicked(View view, int position) {
        Intent intent = new Intent(getActivity(), NewsActivity.class);
        News news = newsList.get(position);

        if (news.hasWebImage()) {
            intent.putExtra("image_url", newsList.get(position).getWebImageUri());
        }
        if (news.hasWebMovie()) {
            intent.putExtra("video", news.getWebMovieUri());
        }

        intent.putExtra("id", news.getNewsId());

        // The lambda captures the built intent so the showAd callback can start NewsActivity with
        // it.
        InterAdmobClass.getInstance().showAd(getActivity(), AD_UNIT_ID, adShown -> openNewsAfterAd(intent, adShown), NewsFragment::noNewsAdCallback);
    }

    private static Unit ignoreNewsAdLoaded(Boolean ignored) {
        return null;
    }

    /**
     * Retry always reloads the newest feed, whichever sort was chosen.
     */
    @OnClick(R.id.btnRetry)
    public void onClickRetry(View view) {
        loadNewestNews();
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }
}
