/*
 * Shows a two-column grid of lessons scraped from a web index page, with a loading view while
 * fetching and an offline view with retry on failure. onCreateView binds the views, then
 * setupRecyclerView builds the list and adapter once and computes the index URL. onViewCreated
 * starts a load only while the list is empty. loadLessons runs fetchLessons on an io thread and
 * hands the whole list, or the error, to the main-thread callbacks, which toggle the status views
 * and replace the adapter's contents. The disposables container must be created in onCreate before
 * any load is added to it.
 */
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
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class LessonsFragment extends StatusViewFragment {

    @BindView(R.id.adView)
    AdView adView;
    private LessonAdapter adapter;
    /**
     * Created together with the adapter on the first setupRecyclerView; being non-null means a
     * recreated view reuses that adapter.
     */
    private List<Lesson> lessons;
    /**
     * Set in setupRecyclerView, then read by fetchLessons both as the page to fetch and as the
     * prefix of each lesson URL.
     */
    private String lessonsUrl;
    @BindView(R.id.rv_lessons)
    RecyclerView rv_lessons;
    private CompositeDisposable disposables;

    /**
     * The fetch runs on the io scheduler and the callbacks run on the main thread, so the adapter
     * and status views are only touched from the UI thread. disposables is created in onCreate and
     * must exist before this runs.
     */
    private void loadLessons() {
        disposables.add(
                Single.<List<Lesson>>create(this::fetchLessons)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(this::onLoadStarted)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onLessonsLoaded, this::onLoadFailed)
        );
    }

    private void setupRecyclerView() {
        // Only the first view creation builds the list and adapter, so lessons already loaded
        // survive view recreation.
        if (lessons == null) {
            lessons = new ArrayList<>();
            adapter = new LessonAdapter(getActivity(), lessons);
        }
        rv_lessons.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_lessons.setAdapter(adapter);
        rv_lessons.setHasFixedSize(true);
        // A new RecyclerView is inflated for each view, so this adds exactly one decoration per
        // view.
        rv_lessons.addItemDecoration(new ItemOffsetDecoration(getContext(), R.dimen.item_offset_lesson));
        // If getLessonUrl returns "X/", the index URL becomes "X/learn/list/".
        lessonsUrl = AppUtils.getLessonUrl(getActivity()) + "learn/list/";
    }

    // Scrapes the lesson index page and emits one Lesson per list entry.
    private void fetchLessons(SingleEmitter emitter) throws IOException {
        List<Lesson> lessons = new ArrayList<Lesson>();
        Lesson lesson;
        // Takes every li element under the element with id le-index; a page without that id
        // throws, which ends in the offline view.
        for (Element lessonHtml : Jsoup.connect(lessonsUrl).get().getElementById("le-index").select("li")) {
            lesson=new Lesson();
            // substring(2) drops the first two characters of the href, so "./abc/" becomes
            // lessonsUrl + "abc/"; an href shorter than two characters throws.
            lesson.setUrl(lessonsUrl + lessonHtml.select("a").attr("href").substring(2));
            // substring(1) drops the leading character, so "/img/a.jpg" becomes the site root +
            // "img/a.jpg".
            lesson.setImageUrl("https://www.nhk.or.jp/" + lessonHtml.select("img").attr("src").substring(1));
            // The inner HTML of the first element with class lbox becomes the title.
            lesson.setTitle(lessonHtml.getElementsByClass("lbox").first().html());
            lessons.add(lesson);
        }
        emitter.onSuccess(lessons);
    }



    /**
     * doOnSubscribe sits below subscribeOn, so this runs on the subscribing thread as the load
     * starts; the disposable is not used.
     */
    private void onLoadStarted(Disposable disposable) {
        showLoadingView();
        hideOfflineView();
    }

    private void onLessonsLoaded(List<Lesson> lessons) {
        hideLoadingView();
        adapter.replaceLessons(lessons);
    }

    /**
     * Every failure is handled the same way: the offline view is shown and the list is left as it
     * was.
     */
    private void onLoadFailed(Throwable throwable) {
        hideLoadingView();
        showOfflineView();
    }

    public static LessonsFragment newInstance() {
        return new LessonsFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A banner is requested on every resume, not only the first.
        AppUtils.loadBannerAd(adView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If lessons are already present, only the offline view is hidden and no request is made.
        hideOfflineView();
        if (lessons == null || lessons.isEmpty()) {
            loadLessons();
        }
    }

    @OnClick(R.id.btnFeedback)
    public void onClickFeedback(View view) {
        AppUtils.openMail(getContext());
    }

    @OnClick(R.id.btnRetry)
    public void onClickRetry(View view) {
        // Each tap adds another load to the same disposables.
        loadLessons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still running must not reach views that are gone; onViewCreated loads again
        // while the list is empty.
        disposables.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lessons, container, false);
        // Binding must come before setupRecyclerView, which uses rv_lessons.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

}
