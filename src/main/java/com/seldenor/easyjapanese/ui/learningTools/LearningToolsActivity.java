/*
 * Fetches a list of learning tools from the lesson site and shows it in a RecyclerView under a
 * banner ad. onCreate binds the views, builds the adapter and starts loadTools. loadTools scrapes
 * the tools page on an IO thread through fetchTools and delivers the list on the main thread to
 * onToolsLoaded; any error goes to onLoadError, which swaps in the offline view. The retry button
 * runs loadTools again, and every subscription goes into compositeDisposable, which onDestroy
 * clears.
 */
package com.seldenor.easyjapanese.ui.learningTools;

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
import com.seldenor.easyjapanese.adapters.LearningToolAdapter;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.LearningTool;
import com.google.android.gms.ads.AdView;

import app.core.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import org.jsoup.Jsoup;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LearningToolsActivity extends StatusViewActivity {

    private LearningToolAdapter adapter;
    private List<LearningTool> tools;
    @BindView(R.id.rv_learning_tools) RecyclerView rv_learning_tools;
    @BindView(R.id.adView) AdView adView;
    /**
     * Holds every load subscription, including one per retry, so onDestroy can drop them together.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    private void loadTools() {
        compositeDisposable.add(
                Observable
                        .<List<LearningTool>>create(emitter -> fetchTools(emitter))
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(this::onLoadStart)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onToolsLoaded, this::onLoadError)
        );
    }

    /**
     * Runs on an IO thread inside Observable.create, so an IOException, a timeout or a page
     * without the expected list block becomes an onError call that reaches onLoadError.
     */
    private void fetchTools(ObservableEmitter emitter) throws IOException {

        List<LearningTool> toolList = new ArrayList<>();
        // The timeout is in milliseconds, so a slow server gets up to three minutes.
        Element doc = Jsoup.connect(AppUtils.getLessonUrl(this) + "learn/tools/").timeout(180000).get();
        Elements listBlocks = doc.getElementsByClass("le-list-inner");

        // Only the first block with this class is read, and each li inside it becomes one tool.
        for (Element row : listBlocks.first().select("li")) {
            LearningTool tool = new LearningTool();
            // The href is appended to the tools page address, so an href of "kana/" gives the base
            // followed by "learn/tools/kana/".
            tool.setUrl(AppUtils.getLessonUrl(this) + "learn/tools/" + row.select("a").attr("href"));
            // The title keeps the inner HTML of the first link, markup included.
            tool.setTitle(row.select("a").first().html());
            toolList.add(tool);

        }
        emitter.onNext(toolList);
    }

    private void onLoadStart(io.reactivex.disposables.Disposable d) {
        showLoadingView();
        hideOfflineView();
    }

    private void onToolsLoaded(List<LearningTool> tools) {
        hideLoadingView();
        // Passes the freshly fetched list, not the tools field, to the adapter.
        adapter.setTools(tools);
    }

    private void onLoadError(Throwable error) {
        hideLoadingView();
        showOfflineView();
    }

    @OnClick(R.id.btnRetry)
    public void onClickRetry(View view) {
        loadTools();
    }

    @OnClick(R.id.btnFeedback)
    public void onClickFeedback(View view) {
        AppUtils.openMail(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_tools);
        // Binding must come before setupViews, which uses rv_learning_tools and adView.
        ButterKnife.bind(this);
        InterAdmobClass.getInstance().loadAd(this, "ca-app-pub-0000000000000000/0000000000", isLoaded ->{ return null;});
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hideOfflineView();

        // Created before loadTools, which adds its subscription to it.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        setupViews();
        loadTools();
    }

    private void setupViews() {
        AppUtils.loadBannerAd(adView);
        rv_learning_tools.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(LearningToolsActivity.this);
        rv_learning_tools.setLayoutManager(manager);
        tools = new ArrayList<>();
        // The adapter gets the same list instance.
        adapter = new LearningToolAdapter(tools, LearningToolsActivity.this);
        rv_learning_tools.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fetch still running must not reach this screen's views once it is gone.
        compositeDisposable.clear();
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
}
