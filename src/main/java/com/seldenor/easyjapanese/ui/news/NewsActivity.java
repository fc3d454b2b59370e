/*
 * Shows one news article: onCreate reads the article id, video id and image URL from the intent,
 * gives the AudioPlayer the article's audio and starts loadArticle. loadArticle downloads and
 * parses the page on an io thread. fetchArticle fills the raw and ruby-stripped title and body
 * HTML plus the coloured word list, and the stripped HTML is shown once the result reaches the
 * main thread. progressTicker, the seek bar and the replay button keep the position labels and the
 * seek bar in step with playback. Play, the reading switch and the flash-card button each call
 * InterAdmobClass.showAd and act in its Boolean callback.
 */
package com.seldenor.easyjapanese.ui.news;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.Word;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import app.core.AppUtils;
import app.core.TimeFormatter;

import io.reactivex.schedulers.Schedulers;
import audio.AudioPlayer;
import audio.AudioPlayerListener;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class NewsActivity extends StatusViewActivity implements AudioPlayerListener {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * The %s is filled with newsId in onCreate to give the audio source handed to the player; the
     * video pattern below takes videoId in onClickPlayView.
     */
    private static final String NEWS_AUDIO_URL_PATTERN = "https://nhks-vh.akamaihd.net/i/news/easy/%s.mp4/master.m3u8";
    private static final String NEWS_VIDEO_URL_PATTERN = "https://nhks-vh.akamaihd.net/i/news/%s/master.m3u8";
    private static final String NEWS_EASY_BASE_URL = "http://www3.nhk.or.jp/news/easy/";


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview)
    WebView mWWContent;
    @BindView(R.id.tv_title)
    WebView mWWTitle;
    @BindView(R.id.switch_view)
    CheckBox mSwitchView;
    @BindView(R.id.backdrop)
    ImageView mImage;
    @BindView(R.id.img_play)
    ImageView img_play;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.btnPlay)
    View btnPlay;

    @BindView(R.id.adView)
    AdView adView;

    private String videoId;
    private String newsId;

    private CompositeDisposable disposables;

    private AudioPlayer player;

    /**
     * The raw pair keeps the page's rt ruby annotations; the other pair has every rt element
     * removed. The reading switch chooses which pair the WebViews show.
     */
    private String rawTitleHtml;
    private String rawBodyHtml;
    private String titleHtml;
    private String bodyHtml;

    /**
     * Package-private and sent whole as a parcelable list extra, so its items must be Parcelable.
     */
    ArrayList<Word> words;

    /**
     * Created while the activity is constructed on the main thread, so every posted tick runs
     * there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Each tick refreshes the duration label, the position label and the seek bar from the player,
     * then posts itself again one second later.
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {

            tv_duration.setText(TimeFormatter.formatTime(player.getDuration() > 0 ? player.getDuration() : 0));

            // Position over duration scaled to the bar: 30000 ms of 120000 ms with a max of 100
            // gives 25.
            int progress = (int) ((float) player.getCurrentPosition() / player.getDuration() * seek_bar.getMax());

            showProgressTime(player.getCurrentPosition());

            // Only an in-range progress re-posts the ticker. A zero duration with a nonzero
            // position gives a value above max, which leaves the ticker stopped until the seek bar
            // or onReplay posts it again.
            if (progress >= 0 && progress <= seek_bar.getMax()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    seek_bar.setProgress(progress, true);
                } else {
                    seek_bar.setProgress(progress);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Checked shows the ruby-stripped HTML, but only from the showAd callback; unchecked reloads
     * the raw HTML with readings at once.
     */
    private void onSwitchViewChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            InterAdmobClass.getInstance().showAd(this, AD_UNIT_ID, this::showArticleContent, NewsActivity::noAdDismissCallback);
        } else {
            mWWContent.loadData(rawBodyHtml, "text/html; charset=UTF-8", null);
            mWWTitle.loadData(rawTitleHtml, "text/html; charset=UTF-8", null);
        }
    }

    private Unit startPlaybackAfterAd(Boolean ignored) {
        player.play();
        return null;
    }

    private static Unit noPlayAdCallback() {
        return null;
    }

    @OnClick
    public void onClickFlashCard() {
        InterAdmobClass.getInstance().showAd(this, AD_UNIT_ID, this::onFlashCardAdClosed, NewsActivity::noFlashCardAdCallback);
    }

    private void openWordList() {
        // No screen opens while fetchArticle has found no words or has not yet handed them over.
        if (words == null || words.isEmpty())  return;

        Intent intent = new Intent(this, NewWordActivity.class);
        intent.putParcelableArrayListExtra(Intent.EXTRA_TEXT, words);
        startActivity(intent);
    }

    private Unit onFlashCardAdClosed(Boolean ignored) {
        openWordList();
        return null;
    }

    private static Unit noFlashCardAdCallback() {
        return null;
    }

    private void showSeekPosition(int progress) {
        int position = progressToPosition(progress);
        tv_progress.setText(TimeFormatter.formatTime(position));
    }

    private void showProgressTime(int currentPosition) {
        tv_progress.setText(TimeFormatter.formatTime(currentPosition));
    }

    /**
     * Inverse of the ticker's scaling: progress 50 of max 100 with a 120000 ms duration gives
     * 60000 ms.
     */
    private int progressToPosition(int progress) {
        float progressRatio = (float)progress / seek_bar.getMax();
        return (int) (player.getDuration() * progressRatio);
    }

    /**
     * Anything fetchArticle throws, Jsoup's IOException included, is routed by Observable.create
     * to onArticleError.
     */
    private void loadArticle(String articleUrl) {
        Observable<Boolean> article = Observable.create(emitter -> fetchArticle(articleUrl, emitter));
        // subscribeOn moves the download to the io scheduler. doOnSubscribe, placed after it, runs
        // on the subscribing main thread, so showLoading can touch views. observeOn brings the
        // result back to the main thread.
        Disposable disposable = article
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onArticleLoadStart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onArticleLoaded, this::onArticleError);
        disposables.add(disposable);
    }

    private void onArticleLoadStart(Disposable d) {
        showLoading();
    }

    /**
     * Always shows the ruby-stripped pair, whatever state the reading switch is in.
     */
    private void onArticleLoaded(Object ignored) {
        hideLoading();

        mWWContent.loadData(bodyHtml, "text/html; charset=UTF-8", null);
        mWWTitle.loadData(titleHtml, "text/html; charset=UTF-8", null);
    }

    private void onArticleError(Throwable error) {
        hideLoading();
        error.printStackTrace();
    }

    /**
     * Runs on an io thread and writes the HTML fields and words; the main thread reads them only
     * after onNext has crossed observeOn.
     */
    private void fetchArticle(String articleUrl, ObservableEmitter<Boolean> emitter) throws IOException {
        // The timeout is in milliseconds, so three minutes.
        Element doc = Jsoup.connect(articleUrl).timeout(180000).get();

        // The raw strings must be serialised before any rt removal, because the removals below
        // edit these same elements in place.
        rawTitleHtml = doc.getElementsByClass("article-main__title").first().toString();
        rawBodyHtml = doc.getElementById("js-article-body").toString();

        Element titleEl = doc.getElementsByClass("article-main__title").first();
        titleEl.select("rt").remove();
        titleHtml = titleEl.toString();

        Element bodyEl = doc.getElementById("js-article-body");
        // Collected apart and handed over whole, so that a tap on the flash-card button meanwhile
        // never reads a list that this thread is still filling.
        ArrayList<Word> found = new ArrayList<>();
        // Parallel arrays: the class at each index pairs with the colour resource at the same
        // index, and the classes are scanned in this order.
        String[] colorClasses = {"colorC", "colorL", "colorN"};
        int[] colorResIds = {R.color.colorC, R.color.colorL, R.color.colorN};
        for (int index = 0; index < colorClasses.length; index++) {
            for (Element el : bodyEl.getElementsByClass(colorClasses[index])) {
                // Removing the readings here also edits bodyEl, so the word text is the base text
                // only.
                el.select("rt").remove();
                if (!TextUtils.isEmpty(el.text())) {
                    Word w = new Word(el.text(), colorResIds[index]);
                    // Compared with Word.equals, so only the first of equal words is kept, in scan
                    // order.
                    if (found.indexOf(w) == -1) {
                        found.add(w);
                    }
                }
            }
        }
        // Strips the readings the colour loops did not reach, so bodyHtml has none.
        bodyEl.select("rt").remove();

        bodyHtml = bodyEl.toString();
        words = found;

        emitter.onNext(true);
    }

    private static Unit ignoreAdLoaded(Boolean ignored) {
        return null;
    }

    /**
     * With a video id, loads the stream into videoView with playback controls and hides the play
     * button and backdrop so the video is visible. Playback starts once the stream is prepared.
     * Without a video id it does nothing.
     */
    @OnClick
    public void onClickPlayView(View view) {
        if (!TextUtils.isEmpty(videoId)) {
            videoView.setVideoURI(Uri.parse(String.format(NEWS_VIDEO_URL_PATTERN, videoId)));
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setOnPreparedListener(this::startVideo);
            btnPlay.setVisibility(View.GONE);
            mImage.setVisibility(View.GONE);
        }
    }

    private void startVideo(MediaPlayer mp) {
        videoView.start();
    }

    /**
     * ButterKnife.bind must come before any view use, and disposables and player must exist before
     * loadArticle and the first tick that reads player.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        InterAdmobClass.getInstance().loadAd(this, AD_UNIT_ID, NewsActivity::ignoreAdLoaded);

        disposables = new CompositeDisposable();

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        String imageUrl = intent.getStringExtra("image_url");
        videoId = intent.getStringExtra("video");


        newsId = intent.getStringExtra("id");

        if (imageUrl != null)
            Glide.with(this)
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.default_image)
                            .error(R.drawable.default_image))
                    .into(mImage);


        if (!TextUtils.isEmpty(videoId)) {
            btnPlay.setVisibility(View.VISIBLE);
        } else {
            btnPlay.setVisibility(View.GONE);
        }


        mSwitchView.setOnCheckedChangeListener(this::onSwitchViewChanged);

        player = AudioPlayer.getInstance();
        // The listener added here is removed in onDestroy.
        player.addListener(this);

        if (newsId != null) {
            player.setSource(String.format(NEWS_AUDIO_URL_PATTERN, newsId));
        }

        handler.post(progressTicker);

        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The ticker and onReplay set progress from code, which gives fromUser false, so
                // the label is left to them.
                if (fromUser) {
                    showSeekPosition(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the ticker so it does not move the thumb away from the user's finger
                // mid-drag.
                handler.removeCallbacks(progressTicker);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, then restarts the ticker.
                player.seekTo(progressToPosition(seekBar.getProgress()));
                handler.post(progressTicker);
            }
        });

        // Empty until fetchArticle hands over the words it found.
        if (words == null) {
            words = new ArrayList<>();
        }

        if (newsId != null) {
            // For newsId abc this requests the base URL followed by abc/abc.html.
            loadArticle(String.format("%s%s/%s.html", NEWS_EASY_BASE_URL, newsId, newsId));
        }
    }

    /**
     * Stops the ticker after releasing the player; a tick left posted would otherwise keep reading
     * the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.removeListener(this);
        player.release();
        handler.removeCallbacks(progressTicker);
        // An article still loading must not reach this screen's views once it is gone.
        disposables.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pausing is immediate; playing waits for the showAd callback.
     */
    @OnClick
    public void onPlay(View view) {
        if (player.isPlaying()) {
            player.pause();
        } else {
            InterAdmobClass.getInstance().showAd(NewsActivity.this, AD_UNIT_ID, NewsActivity.this::startPlaybackAfterAd, NewsActivity::noPlayAdCallback);
        }
    }

    /**
     * Skips back ten seconds, snapped to seek bar units: at 45000 ms of 120000 ms with max 100,
     * 35000 ms gives progress 29 and a seek to 34800 ms. At 10000 ms or less it returns to the
     * start.
     */
    @OnClick
    public void onReplay(View view) {
        handler.removeCallbacks(progressTicker);
        int position = player.getCurrentPosition();
        if (position > 10000) {
            int skippedPosition = player.getCurrentPosition() - 10000;
            float progressRatio = (float)skippedPosition / player.getDuration();
            int seekProgress = (int) (progressRatio * seek_bar.getMax());
            // An out-of-range value leaves the bar as it was, and the seek below then uses that
            // old progress.
            if (seekProgress >= 0 && seekProgress <= seek_bar.getMax()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    seek_bar.setProgress(seekProgress, true);
                } else {
                    seek_bar.setProgress(seekProgress);
                }
            }
        } else {
            seek_bar.setProgress(0);
        }
        player.seekTo(progressToPosition(seek_bar.getProgress()));
        showProgressTime(player.getCurrentPosition());
        handler.post(progressTicker);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.loadBannerAd(adView);
    }

    @Override
    public void onPlaybackReady() {
        // do nothing
    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {
        img_play.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    @Override
    public void onPaused() {
        img_play.setImageResource(R.drawable.ic_play);
    }

    private Unit showArticleContent(Boolean ignored) {
        mWWContent.loadData(bodyHtml, "text/html; charset=UTF-8", null);
        mWWTitle.loadData(titleHtml, "text/html; charset=UTF-8", null);
        return null;
    }

    private static Unit noAdDismissCallback() {
        return null;
    }
}
