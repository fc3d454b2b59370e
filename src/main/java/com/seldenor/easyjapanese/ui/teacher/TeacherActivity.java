/*
 * Lists teachers scraped from the teacher page of the lesson site and shows a loading or offline
 * view around each load. onCreate binds the views, attaches an empty TeacherAdapter, builds
 * baseUrl and starts loadTeachers. loadTeachers parses the page with Jsoup on an IO thread and
 * returns the list on the main thread to the adapter. Any failure switches to the offline view,
 * whose retry button runs the same load again. Every load is added to compositeDisposable, which
 * onDestroy clears.
 */
package com.seldenor.easyjapanese.ui.teacher;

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
import com.seldenor.easyjapanese.adapters.TeacherAdapter;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.Teacher;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.jsoup.nodes.Element;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.jsoup.Jsoup;

import app.core.AppUtils;

public class TeacherActivity extends StatusViewActivity {

	@BindView(R.id.adView)
	AdView adView;
	@BindView(R.id.rcv_teacher)
	RecyclerView rcv_teacher;
	/**
	 * Starts with an empty list; each successful load replaces the contents through setTeachers.
	 */
	private TeacherAdapter teacherAdapter;
	/**
	 * Used both as the page to scrape and as the prefix of every teacher's link.
	 */
	private String baseUrl;
	/**
	 * Collects the first load and each retry, so clearing it in onDestroy cancels whatever is
	 * still running.
	 */
	private CompositeDisposable compositeDisposable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher);
		ButterKnife.bind(this);

		InterAdmobClass.getInstance().loadInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", (isAdShowed) -> {
			return null;
		});
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Hidden until a load fails.
		hideOfflineView();

		compositeDisposable = new CompositeDisposable();
		List<Teacher> teachers = new ArrayList<>();
		teacherAdapter = new TeacherAdapter(teachers, this);
		rcv_teacher.setLayoutManager(new LinearLayoutManager(this));
		rcv_teacher.setAdapter(teacherAdapter);
		// "teacher/" is appended with no separator added, so the lesson URL's own ending decides
		// the joined form.
		baseUrl = AppUtils.getLessonUrl(this) + "teacher/";
		loadTeachers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.loadBannerAd(adView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A scrape still running must not reach this screen's views once it is gone.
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

	@OnClick(R.id.btnRetry)
	public void onClickRetry(View view) {
		// Starts a fresh load; it does not cancel an earlier one still held in
		// compositeDisposable.
		loadTeachers();
	}

	@OnClick(R.id.btnFeedback)
	public void onClickFeedback(View view) {
		AppUtils.openMail(this);
	}

	// Scrapes the teacher list page in the background and shows the entries in the list.
	private void loadTeachers() {
		compositeDisposable.add(Single.create(new SingleOnSubscribe<List<Teacher>>() {
			@Override
			public void subscribe(SingleEmitter<List<Teacher>> emitter) throws IOException {
				List<Teacher> teachers = new ArrayList<>();
				// The timeout is 180000 ms, three minutes; only li elements under the element with
				// id w-box are read.
				for (Element el : Jsoup.connect(baseUrl).timeout(180000).get().getElementById("w-box").select("li")) {
					Teacher teacher = new Teacher();
					// The first two characters of the href are dropped, so "./abc/" becomes
					// baseUrl + "abc/"; an href shorter than two characters throws and fails the
					// whole load.
					teacher.setUrl(baseUrl + el.select("a").attr("href").substring(2));
					// The name is the inner HTML of the first anchor, so any markup inside it is
					// kept.
					teacher.setName(el.select("a").first().html());
					teachers.add(teacher);
				}
				emitter.onSuccess(teachers);
			}
		}).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
			@Override
			public void accept(Disposable disposable) {
				showLoadingView();
				hideOfflineView();
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Teacher>>() {
			@Override
			public void accept(List<Teacher> teachers) {
				hideLoadingView();
				teacherAdapter.setTeachers(teachers);
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				hideLoadingView();
				// Any failure, including a single bad entry, shows the offline view with nothing
				// partial added.
				showOfflineView();
			}
		}));
	}
}
