/*
 * Shows one lesson, scraped from the page whose address comes in the intent's "url" extra, and
 * plays its audio. loadLesson parses the page on an IO thread in fetchLesson. onLessonLoaded then
 * fills the text views, hands the script rows to LessonRowAdapter and gives the lesson audio to
 * the primary AudioPlayer. The secondary player serves the row adapter and the listen-to-all link.
 * progressUpdater polls the playback position once a second on progressHandler, and the seek bar
 * and replay button pause and restart that polling around their own seeks; onDestroy unregisters,
 * releases both players and stops polling.
 */
package com.seldenor.easyjapanese.ui.lesson;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.adapters.LessonRowAdapter;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.LessonDetail;
import com.seldenor.easyjapanese.models.Row;
import com.google.android.gms.ads.AdView;

import app.core.AppPrefs;
import app.core.AppUtils;
import app.core.TimeFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import audio.AudioPlayer;
import audio.AudioPlayerListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LessonDetailActivity extends StatusViewActivity implements AudioPlayerListener  {


    private CompositeDisposable compositeDisposable;
    /**
     * Primary shared player for the whole-lesson audio; this screen listens to it and releases it
     * in onDestroy.
     */
    private AudioPlayer mediaPlayer;
    /**
     * Secondary player, shared with the row adapter, used for single-row clips and the
     * listen-to-all file.
     */
    private AudioPlayer sourcePlayer;
    private List<Row> rows;
    private LessonRowAdapter rowAdapter;
    @BindView(R.id.le_title) TextView le_title;
    @BindView(R.id.le_desc) TextView le_desc;
    @BindView(R.id.key_phrase) TextView key_phrase;
    /**
     * Created with the activity on the main thread, so progressUpdater runs there and may update
     * views.
     */
    private Handler progressHandler = new Handler();
    @BindView(R.id.key_phrase_title) TextView key_phrase_title;
    @BindView(R.id.sctipts_title) TextView sctipts_title;
    @BindView(R.id.listen_to_all_title) TextView listen_to_all_title;
    @BindView(R.id.img_play) ImageView img_play;
    @BindView(R.id.tv_progress) TextView tv_progress;
    @BindView(R.id.seek_bar) SeekBar seek_bar;
    @BindView(R.id.tv_duration) TextView tv_duration;
    @BindView(R.id.rv_rows) RecyclerView rv_rows;
    @BindView(R.id.adView) AdView adView;

    private void loadLesson() {
        compositeDisposable.add(
                Observable
                        .<LessonDetail>create(emitter -> fetchLesson(emitter))
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(this::onLoadStart)
                        .delay(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onLessonLoaded, this::onLoadError)
        );
    }

    /**
     * Any exception here goes to onLoadError through Observable.create, whether it is an
     * IOException or a failed lookup on a missing id or class.
     */
    private void fetchLesson(ObservableEmitter emitter) throws IOException {
        Element doc = Jsoup.connect(getIntent().getStringExtra("url")).timeout(180000).get();
        LessonDetail lessonDetail = new LessonDetail();
        lessonDetail.setTabTitle(doc.getElementById("tab-title").html());
        // A class lookup's text() joins the text of every match with spaces, whereas the id
        // lookups read a single element.
        lessonDetail.setTitle(doc.getElementsByClass("le-title").text());
        lessonDetail.setDescription(doc.getElementById("le-desc").select("p").text());
        lessonDetail.setKeyPhrase(doc.getElementById("key-phrase").select("p").text());
        lessonDetail.setKeyPhraseTitle(doc.getElementById("key-phrase").select("h3").text());
        lessonDetail.setScriptsTitle(doc.getElementById("le-scripts").select("h3").text());
        lessonDetail.setListenAllTitle(doc.getElementsByClass("jp-play clt-simple-all-play-button").text());
        List<Row> rows = new ArrayList<>();
        // Rows of the first script table come in pairs: the even-indexed row holds the row title
        // in th plus two td cells, and the row after it holds the description.
        ArrayList<Element> tableRows = doc.getElementsByClass("tabel-script").first().select("tr");
        // Steps by two, so 6 tr elements give 3 Rows, from the pairs (0,1), (2,3) and (4,5); an
        // odd count throws on the last pair and the load fails.
        for (int i = 0; i < tableRows.size(); i = i + 2) {
            Element title = tableRows.get(i);
            Element description = tableRows.get(i + 1);
            Row row = new Row();
            row.setTitle(title.select("th").text());
            row.setFirstCellHtml(title.select("td").get(0).text());
            row.setSecondCellHtml(title.select("td").get(1).text());
            row.setDescriptionTitle(description.select("th").text());
            // The text of the elements with this class inside the description row is cut out of
            // the description text.
            row.setDescription(description.select("td").text().replace(description.getElementsByClass("sp-view spDisplay").text(), ""));
            rows.add(row);
        }
        lessonDetail.setRows(rows);
        // The href's first character is dropped before it is joined to the site root, so
        // "/a/b.mp3" becomes the root followed by "a/b.mp3". A page without the link gives an
        // empty href, and substring(1) then throws.
        lessonDetail.setAudioUrl("https://www.nhk.or.jp/" + doc.getElementsByClass("dl-mp3").select("a").attr("href").substring(1));
        emitter.onNext(lessonDetail);
    }

    private void onLoadStart(Disposable d) {
        showLoadingView();
        hideOfflineView();
    }

    private void onLessonLoaded(LessonDetail lessonDetail) {
        hideLoadingView();
        if (lessonDetail != null) {
            if (getSupportActionBar() != null) {
                // The tab title is parsed as HTML, so markup and entities in it are rendered
                // rather than shown raw.
                getSupportActionBar().setTitle(Html.fromHtml(lessonDetail.getTabTitle()));
            }
            ((TextView) findViewById(R.id.le_title)).setText(lessonDetail.getTitle());
            ((TextView) findViewById(R.id.le_desc)).setText(lessonDetail.getDescription());
            ((TextView) findViewById(R.id.key_phrase)).setText(lessonDetail.getKeyPhrase());
            ((TextView) findViewById(R.id.key_phrase_title)).setText(lessonDetail.getKeyPhraseTitle());
            ((TextView) findViewById(R.id.sctipts_title)).setText(lessonDetail.getScriptsTitle());
            ((TextView) findViewById(R.id.listen_to_all_title)).setText(lessonDetail.getListenAllTitle());
            rowAdapter.replaceRows(lessonDetail.getRows());
            // The lesson number is the value AppUtils.parseFirstInt takes from the tab title, the
            // same value the listen-to-all file name uses.
            rowAdapter.setLessonNumber(AppUtils.parseFirstInt(lessonDetail.getTabTitle()));
            // Set on each successful load, replacing any earlier listener, so the handler uses the
            // latest lessonDetail.
            findViewById(R.id.listen_to_all_title).setOnClickListener(view -> {
                InterAdmobClass.getInstance().showAd(LessonDetailActivity.this, "ca-app-pub-0000000000000000/0000000000", isLoaded -> {
                    // Locale.ENGLISH keeps the %d digits ASCII whatever the device locale, so the
                    // file name does not change with the language.
                    sourcePlayer.playUrl(String.format(Locale.ENGLISH, "https://www.nhk.or.jp/lesson/update/mp3/le%d_v_scall.mp3", AppUtils.parseFirstInt(lessonDetail.getTabTitle())));
                    return null;
                }, () -> {
                    return null;
                });

            });

            // Only the source is set here; playback waits for the play button.
            mediaPlayer.setSource(lessonDetail.getAudioUrl());

        }
    }

    private void onLoadError(Throwable error) {
        hideLoadingView();
        showOfflineView();
    }

    @OnClick(R.id.btnRetry)
    public void onClickRetry(View view) {
        loadLesson();
    }

    @OnClick(R.id.btnFeedback)
    public void onClickFeedback(View view) {
        AppUtils.openMail(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLocale(this, AppPrefs.getLanguage(this));
        setContentView(R.layout.activity_lesson_detail);
        ButterKnife.bind(this);
        InterAdmobClass.getInstance().loadAd(this, "ca-app-pub-0000000000000000/0000000000", isLoaded -> { return null;});
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        hideOfflineView();

        compositeDisposable = new CompositeDisposable();
        mediaPlayer = AudioPlayer.getPrimary();
        sourcePlayer = AudioPlayer.getSecondary();
        mediaPlayer.addListener(this);
        // Polling starts before any lesson has loaded and shows whatever the primary player
        // reports until then.
        progressHandler.post(progressUpdater);
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags show the target time here; progress set by progressUpdater is left
                // alone.
                if (fromUser) {
                    showSeekTime(progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling stops during a drag so progressUpdater does not pull the thumb away from
                // the finger.
                progressHandler.removeCallbacks(progressUpdater);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the released thumb position to milliseconds, seeks there, then resumes
                // polling.
                mediaPlayer.seekTo(progressToPosition(seekBar.getProgress()));
                progressHandler.post(progressUpdater);
            }
        });

        this.rows = new ArrayList<>();
        // The cast holds because rows was created as an ArrayList just above; the adapter shares
        // sourcePlayer with the listen-to-all link.
        rowAdapter = new LessonRowAdapter(this, (ArrayList<Row>) rows, sourcePlayer);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        rv_rows.setLayoutManager(manager);
        rv_rows.setHasFixedSize(true);
        rv_rows.setAdapter(rowAdapter);
        loadLesson();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lesson_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before release so this screen gets no further callbacks.
        mediaPlayer.removeListener(this);
        mediaPlayer.release();
        sourcePlayer.release();
        // Stops the polling loop, which would otherwise keep reading the released player and
        // writing to these views.
        progressHandler.removeCallbacks(progressUpdater);
        // A lesson still loading must not reach this screen or set a source on the released
        // player.
        compositeDisposable.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.img_play)
    public void onPlay(View view) {
        // Pausing takes effect immediately, while starting goes through InterAdmobClass.showAd and
        // plays in its first callback.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            InterAdmobClass.getInstance().showAd(this, "ca-app-pub-0000000000000000/0000000000", adShown -> {
                mediaPlayer.play();
                return null;
            }, () -> {
                return null;
            });
        }
    }

    @OnClick(R.id.img_replay)
    public void onReplay(View view) {
        progressHandler.removeCallbacks(progressUpdater);
        // Jumps back ten seconds, or to the start when less than ten seconds have played. For a
        // 100000 ms track at 25000 ms with a bar max of 100, seek is 100 × 15000 / 100000 = 15,
        // and progressToPosition(15) gives 15000 ms.
        if (mediaPlayer.getCurrentPosition() > 10000) {
            int seek = (int) (seek_bar.getMax() * ((float) (mediaPlayer.getCurrentPosition() - 10000) / (float) mediaPlayer.getDuration()));
            // An out-of-range value leaves the bar as it is, and the seek below then uses the
            // bar's current progress.
            if (seek >= 0 && seek <= seek_bar.getMax()) {
                // The animated setProgress overload exists only from API level N.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    seek_bar.setProgress(seek, true);
                } else {
                    seek_bar.setProgress(seek);
                }
            }
        } else {
            seek_bar.setProgress(0);
        }
        // Seeks to the bar position rather than to the exact target, so the result falls on a
        // whole bar step.
        mediaPlayer.seekTo(progressToPosition(seek_bar.getProgress()));
        showElapsedTime(mediaPlayer.getCurrentPosition());
        progressHandler.post(progressUpdater);

    }

    /**
     * Initialised with the activity, so it exists before onCreate posts it; each run refreshes the
     * duration, the elapsed time and the bar.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            tv_duration.setText(TimeFormatter.formatTime(mediaPlayer.getDuration() >= 0 ? mediaPlayer.getDuration() : 0));
            // Scales position by duration into bar units, so 30000 of 120000 ms with a max of 100
            // gives 25. A zero duration gives NaN or infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            int percent = (int) (seek_bar.getMax() * ((float) mediaPlayer.getCurrentPosition() / (float) mediaPlayer.getDuration()));
            showElapsedTime(mediaPlayer.getCurrentPosition());
            if (percent >= 0 && percent <= seek_bar.getMax()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    seek_bar.setProgress(percent, true);
                } else {
                    seek_bar.setProgress(percent);
                }
                // The loop reposts itself only while percent is within 0 and max; once outside
                // that range it stops until a seek-bar release or onReplay posts it again.
                progressHandler.postDelayed(this, 1000);
            }

        }
    };

    private int progressToPosition(int percent) {
        // Inverse of the bar scaling: with a 120000 ms duration and a max of 100, progress 25
        // gives 30000 ms.
        return (int) (mediaPlayer.getDuration() * ((float) percent / seek_bar.getMax()));
    }

    @Override
    public void onPlaybackReady() {

    }

    @Override
    public void onPlayingChanged(boolean playing) {
        // Keeps the play icon in step with the primary player's playing state.
        if (playing) {
            img_play.setImageResource(R.drawable.ic_pause);
        } else {
            img_play.setImageResource(R.drawable.ic_play);
        }

    }

    @Override
    public void onPaused() {
        img_play.setImageResource(R.drawable.ic_play);
    }

    private void showElapsedTime(int time) {
        // Negative positions from the player are shown as 0.
        tv_progress.setText(TimeFormatter.formatTime(time < 0 ? 0 : time));
    }

    private void showSeekTime(int p) {
        // Shows the time a drag would seek to, in milliseconds, before the seek happens.
        p = progressToPosition(p);
        tv_progress.setText(TimeFormatter.formatTime(p < 0 ? 0 : p));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner loads again on every resume, not only once.
        AppUtils.loadBannerAd(adView);
    }
}
