/*
 * Shows entries scraped from three index pages of a web site in a two-column grid, and opens a
 * tapped entry in TodayPhraseActivity. onCreate sets the base URL and the disposable container,
 * onCreateView binds the views, and onViewCreated builds the adapter and calls loadItems while the
 * list is empty. loadItems downloads and parses the pages on an io thread. Back on the main
 * thread, it gives the list to the adapter or, on failure, shows the offline view, whose retry
 * button loads again.
 */
package com.seldenor.easyjapanese.ui.todayKanji;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewFragment;
import com.seldenor.easyjapanese.adapters.TodayKanjiAdapter;
import com.seldenor.easyjapanese.models.TodayKanjiItem;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TodayPhraseFragment extends StatusViewFragment {

    private TodayKanjiAdapter adapter;
    private CompositeDisposable compositeDisposable;

    private String baseUrl;
    /**
     * Lives longer than the view: it is made once per instance in onViewCreated, passed to each
     * new adapter, and read by openItem.
     */
    private List<TodayKanjiItem> items;

    @BindView(R.id.rvKanji)
    RecyclerView rvKanji;

    private void loadItems() {
        // Nothing is emitted until all three pages parse. An exception from the network or from an
        // absent element turns the whole load into an error.
        compositeDisposable.add(Single.create(new SingleOnSubscribe<List<TodayKanjiItem>>() {
            @Override
            public void subscribe(SingleEmitter<List<TodayKanjiItem>> emitter) throws IOException {
                List<TodayKanjiItem> todayKanjiList = new ArrayList<>();
                for (int k = 1; k <= 3; k++) {
                    // k = 1 gives baseUrl + "index.html", while k = 2 and k = 3 give "index2.html"
                    // and "index3.html".
                    String url = k == 1 ? baseUrl + "index.html" : baseUrl + "index" + k + ".html";
                    Document document = Jsoup.connect(url).get();
                    Element lesson = document.getElementById("lesson_02");
                    // The entries sit in the fifth ul under the element with id lesson_02.
                    Element lessonList = lesson.select("ul").get(4);
                    Elements listItems = lessonList.select("li");
                    for (Element element : listItems) {
                        TodayKanjiItem item = new TodayKanjiItem();
                        // Each attribute drops its first character before being appended to
                        // baseUrl. The reading link is the URL that openItem opens, and the
                        // meaning joins the text of every a in the entry.
                        item.setReading(baseUrl + element.select("a").first().attr("href").substring(1));
                        item.setKanji(baseUrl + element.select("a").first().select("img").first().attr("src").substring(1));
                        item.setMeaning(element.select("a").text());
                        todayKanjiList.add(item);
                    }
                }
                emitter.onSuccess(todayKanjiList);
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                showLoadingView();
                hideOfflineView();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<TodayKanjiItem>>() {
            @Override
            public void accept(List<TodayKanjiItem> list) {
                hideLoadingView();
                adapter.updateItems(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoadingView();
                showOfflineView();
            }
        }));
    }

    private void openItem(View view, int position) {
        // position is given by the adapter's click listener and must index an existing row of
        // items.
        Intent intent = new Intent(getActivity(), TodayPhraseActivity.class);
        intent.putExtra("title", items.get(position).getMeaning());
        intent.putExtra("url", items.get(position).getReading());
        startActivity(intent);
    }

    public static TodayPhraseFragment newInstance() {
        return new TodayPhraseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideOfflineView();
        if (items == null) {
            items = new ArrayList<>();
        }
        adapter = new TodayKanjiAdapter(getContext(), items);
        rvKanji.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvKanji.setHasFixedSize(true);
        rvKanji.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openItem);
        if (items.isEmpty()) {
            loadItems();
        }
    }

    @OnClick(R.id.btnFeedback)
    public void onClickFeedback(View view) {
        AppUtils.openMail(getContext());
    }

    @OnClick(R.id.btnRetry)
    public void onClickRetry(View view) {
        loadItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate precedes onViewCreated, so the container and baseUrl are set before loadItems
        // first runs.
        compositeDisposable = new CompositeDisposable();
        baseUrl = "https://www3.nhk.or.jp/nhkworld/en/tv/japaneasy/phrase/";
    }

    /**
     * clear, unlike dispose, keeps the container open for loads added after the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still running must not reach views that are gone; onViewCreated loads again
        // while the list is empty.
        compositeDisposable.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same list layout as TodayKanjiFragment, so the grid and both buttons share its
        // ids.
        View root = inflater.inflate(R.layout.fragment_today_kanji, container, false);
        // Goes through TodayPhraseFragment_ViewBinding, which sets rvKanji and the retry and
        // feedback handlers before onViewCreated needs them.
        ButterKnife.bind(TodayPhraseFragment.this, root);
        return root;
    }
}
