/*
 * Shows one teacher's section of a web page in a WebView and offers a menu item that opens the
 * lesson the page links to. The page address comes from the starting intent's EXTRA_TEXT.
 * loadTeacherDetails fetches and parses it on an IO thread, keeps the lesson link in lessonPath
 * and passes the section's HTML on after a one-second delay. The main thread then loads that HTML
 * into the web view. openLesson works only once a fetch has set lessonPath.
 */
package com.seldenor.easyjapanese.ui.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.ui.lesson.LessonDetailActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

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

import app.core.AppPrefs;
import app.core.AppUtils;

public class TeacherDetailsActivity extends StatusViewActivity {

	@BindView(R.id.wv_cotent)
	WebView wv_cotent;

	private CompositeDisposable compositeDisposable;
	/**
	 * Written on the IO thread inside the fetch, just before success is emitted, and read by
	 * openLesson on the main thread; null until a fetch gets that far.
	 */
	private String lessonPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before setContentView so the inflated layout and the title below use the saved
		// language.
		AppUtils.setLocale(this, AppPrefs.getLanguage(this));
		setContentView(R.layout.activity_teacher_details);
		ButterKnife.bind(this);

		hideOfflineView();
		compositeDisposable = new CompositeDisposable();

		// With no action bar, neither the Up arrow nor the title is set.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(getResources().getString(R.string.teach_us_teacher));
		}
		// Single-column layout makes the web view fit the scraped HTML to the screen width.
		wv_cotent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		loadTeacherDetails();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.goto_lesson:
				openLesson();
				break;
			case android.R.id.home:
				finish();
				break;
		}
		// Both handled items break out of the switch, so the result always comes from the
		// superclass.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A fetch still running, or its one-second delay, must not reach the web view once the
		// screen is gone.
		compositeDisposable.clear();
	}

	@OnClick(R.id.btnRetry)
	public void onClickRetry(View view) {
		// Runs the whole fetch again, including its one-second delay.
		loadTeacherDetails();
	}

	@OnClick(R.id.btnFeedback)
	public void onClickFeedback(View view) {
		AppUtils.openMail(this);
	}

	// Fetches the teacher page, keeps the lesson link and shows the teacher section in the web view.
	private void loadTeacherDetails() {
		compositeDisposable.add(Single.create(new SingleOnSubscribe<String>() {
			@Override
			public void subscribe(SingleEmitter<String> emitter) throws IOException {
				// Both a missing extra and a bad address fail the Single, so the offline view
				// appears.
				Element document = Jsoup.connect(getIntent().getStringExtra(Intent.EXTRA_TEXT)).timeout(180000).get();
				String content = document.getElementById("teacher-box").html();
				// Takes the href from the anchors inside elements of class btn-m; with no such
				// link this is an empty string.
				String path = document.getElementsByClass("btn-m").select("a").attr("href");
				// Drops the leading character, so "/lesson/x/" becomes "lesson/x/"; an empty href
				// throws, failing the load even when teacher-box was found.
				lessonPath = path.substring(1);
				emitter.onSuccess(content);
			}
		}).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
			@Override
			public void accept(Disposable disposable) {
				showLoadingView();
				hideOfflineView();
			}
		}).delay(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
			@Override
			public void accept(String content) {
				hideLoadingView();
				// Only the teacher-box inner HTML is loaded, not the full page.
				AppUtils.loadHtml(wv_cotent, content);
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				hideLoadingView();
				showOfflineView();
			}
		}));
	}

	private void openLesson() {
		// Before a fetch sets lessonPath, the menu item does nothing.
		if (!TextUtils.isEmpty(lessonPath)) {
			Intent intent = new Intent(this, LessonDetailActivity.class);
			if (!TextUtils.isEmpty(lessonPath)) {
				// The stored path is appended to the site root, so "lesson/x/" becomes that path
				// under it.
				intent.putExtra("url", "https://www.nhk.or.jp/" + lessonPath);
			}
			startActivity(intent);
		}
	}
}
