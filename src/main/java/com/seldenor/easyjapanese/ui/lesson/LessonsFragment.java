package com.seldenor.easyjapanese.ui.lesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.AppUtils;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewFragment;
import com.seldenor.easyjapanese.adapters.LessonAdapter;
import com.seldenor.easyjapanese.models.Lesson;
import com.google.android.gms.ads.AdView;

import decoration.ItemOffsetDecoration;
import html.HtmlClient;
import io.reactivex.disposables.a_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;

import reactive.Single;
import reactive.SingleEmitter;

/**
 * Shows the lessons scraped from a web index page in a two-column grid, with a banner ad and
 * loading and offline status views.
 */
public class LessonsFragment extends StatusViewFragment {

    @BindView(R.id.adView)
    AdView adView;
    private LessonAdapter adapter;
    private List<Lesson> lessons;
    private String lessonsUrl;
    @BindView(R.id.rv_lessons)
    RecyclerView rv_lessons;
    private a_2 disposable;

    /**
     * The fetch runs on the io scheduler and the callbacks run on the main thread, so the adapter
     * and status views are only touched from the UI thread. disposable is created in r0 and must
     * exist before this runs.
     */
    private void loadLessons() {
        disposable.b(
                Single.create(this::fetchLessons)
                        .subscribeOn(schedulers.Schedulers.io())
                        .doOnSubscribe(this::onLoadStarted)
                        .observeOn(mainthread.AndroidSchedulers.mainThread())
                        .subscribe(this::onLessonsLoaded, this::onLoadFailed)
        );
    }

    private void setupRecyclerView() {
        // The list and adapter are created only on the first call and kept afterwards, so a
        // rebuilt view is attached to the adapter that already holds lessons.
        if (lessons == null) {
            lessons = new ArrayList<>();
            adapter = new LessonAdapter(m(), lessons);
        }
        rv_lessons.setLayoutManager(new GridLayoutManager(m(), 2));
        rv_lessons.setAdapter(adapter);
        rv_lessons.setHasFixedSize(true);
        rv_lessons.h(new ItemOffsetDecoration(t(), R.dimen.item_offset_lesson));
        // fetchLessons reads this field, so it must be set before any load starts.
        lessonsUrl = AppUtils.getLessonUrl(m()) + "learn/list/";
    }

    // Scrapes the lesson index page and emits one Lesson per list entry.
    private void fetchLessons(SingleEmitter subscriber) throws IOException {
        List<Lesson> lessons = new ArrayList<Lesson>();
        Lesson lesson;
        for (Element lessonHtml : HtmlClient.connect(lessonsUrl).get().u0("le-index").R0("li")) {
            lesson=new Lesson();
            // Drops the first two characters of each href and appends the rest to lessonsUrl. An
            // href shorter than two characters throws.
            lesson.setUrl(lessonsUrl + lessonHtml.R0("a").g("href").substring(2));
            // Drops the first character of the image src and joins the rest to a fixed host
            // prefix.
            lesson.setImageUrl("https://www.nhk.or.jp/" + lessonHtml.R0("img").g("src").substring(1));
            lesson.setTitle(lessonHtml.v0("lbox").j().y0());
            lessons.add(lesson);
        }
        // The whole list is emitted once, after every entry has been parsed. An index with no
        // entries emits an empty list.
        subscriber.onSuccess(lessons);
    }



    private void onLoadStarted(io.reactivex.disposables.b_2 disposable) {
        showLoadingView();
        hideOfflineView();
    }

    private void onLessonsLoaded(List<Lesson> lessons) {
        hideLoadingView();
        adapter.replaceLessons(lessons);
    }

    private void onLoadFailed(Throwable throwable) {
        hideLoadingView();
        showOfflineView();
    }

    public static LessonsFragment newInstance() {
        return new LessonsFragment();
    }

    @Override
    public void M0() {
        super.M0();
        AppUtils.loadBannerAd(adView);
    }

    @Override
    public void Q0(View view, Bundle savedInstanceState) {
        super.Q0(view, savedInstanceState);
        // Clears an offline view left over from an earlier failure before deciding whether to
        // load.
        hideOfflineView();
        // A null or empty list triggers a fetch, and a non-empty one is reused without refetching.
        if (lessons == null || lessons.isEmpty()) {
            loadLessons();
        }
    }

    @OnClick(R.id.btnFeedback)
    public void onClickFeedback(View view) {
        AppUtils.openMail(t());
    }

    @OnClick(R.id.btnRetry)
    public void onClickRetry(View view) {
        // Each retry starts a new subscription, and onLoadStarted resets the status views again.
        loadLessons();
    }

    @Override
    public void r0(Bundle savedInstanceState) {
        super.r0(savedInstanceState);
        disposable = new a_2();
    }

    @Override
    public void u0(Menu menu, MenuInflater inflater) {
        super.u0(menu, inflater);
    }

    @Override
    public View v0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lessons, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

}
