/*
 * Shows one travel episode from the TravelItem passed by the list screen. It loads the item's
 * phrase as the backdrop image, fetches the page linked by its note on an IO thread, strips site
 * chrome with jsoup and shows the rest in a WebView. The cleaned page passes from the background
 * fetch to the main thread through the html field. Tapping play streams the video whose id is in
 * the item's example, and the VideoView replaces the backdrop and play button.
 */
package com.seldenor.easyjapanese.ui.travel;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.models.TravelItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import io.reactivex.schedulers.Schedulers;
import app.core.AppUtils;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TravelDetailsActivity extends StatusViewActivity {

    @BindView(R.id.adView)
    com.google.android.gms.ads.AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.backdrop)
    ImageView mImage;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.videoView)
    android.widget.VideoView videoView;
    @BindView(R.id.btnPlay)
    View btnPlay;

    private CompositeDisposable disposables;
    private TravelItem item;

    /**
     * Written by fetchAndCleanHtml on the IO thread and read by showHtml on the main thread once
     * the Single succeeds.
     */
    String html;
    private void loadHtml(String url) {
        disposables.add(
                Single.<Boolean>create(emitter -> fetchAndCleanHtml(url, emitter))
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(this::onFetchStarted)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> showHtml(url, aBoolean), this::onFetchFailed)
        );
    }

    /**
     * An IOException from the fetch reaches onFetchFailed through Single.create. Failures while
     * stripping are caught, and the page is then shown as it stands.
     */
    private void fetchAndCleanHtml(String url, SingleEmitter emitter) throws IOException {
        Document document = Jsoup.connect(url).get();
        // Strip the site's header, navigation and extra blocks before showing the page
        try {
            if (document.getElementById("etj-header") != null)
             document.getElementById("etj-header").remove();

            if (document.getElementById("nav-box") != null)
                document.getElementById("nav-box").remove();

             if (document.getElementById("check-box") != null)
             document.getElementById("check-box").remove();


            // Only the first element of each class is removed; a page without one skips that
            // removal.
            if (document.getElementsByClass("movie-box") != null && document.getElementsByClass("movie-box").first() != null)
                document.getElementsByClass("movie-box").first().remove();

            if (document.getElementsByClass("etj-f-nav") != null && document.getElementsByClass("etj-f-nav").first() != null)
             document.getElementsByClass("etj-f-nav").first().remove();

            if (document.getElementsByClass("learn-more") != null && document.getElementsByClass("learn-more").first() != null)
             document.getElementsByClass("learn-more").first().remove();
        } catch (Exception e) {

        }
        html = document.toString();
        // The Boolean only signals completion; the page itself is carried in html.
        emitter.onSuccess(true);
    }

    private void onFetchStarted(Disposable disposable) {
        showLoadingView();
        hideOfflineView();
    }

    /**
     * Using the page URL as the base lets the page's relative links and images resolve against the
     * site.
     */
    private void showHtml(String url, Boolean aBoolean) {
        hideLoadingView();
        webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", "");
    }

    private void onFetchFailed(Throwable throwable) {
        hideLoadingView();
        showOfflineView();
        throwable.printStackTrace();
    }

    /**
     * Runs as the prepared listener, so playback starts once the stream is ready.
     */
    private void startVideo(MediaPlayer player) {
        videoView.start();
    }

    private void prepareVideo () {
    }

    /**
     * Taps are ignored when no item arrived or the item has no video id. Otherwise the id is put
     * into a fixed HLS playlist address, the controls are anchored to the video view, and the
     * backdrop and play button are hidden.
     */
    @OnClick(R.id.btnPlay)
    public void onClickPlayView(View view) {
        if (item != null) {
            if (TextUtils.isEmpty(item.getExample())) {
                return;
            }


            videoView.setVideoURI(Uri.parse(String.format("https://player.ooyala.com/hls/player/all/%s/media/256.m3u8", item.getExample())));
            MediaController mediaController = new MediaController(TravelDetailsActivity.this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);

            videoView.setOnPreparedListener(this::startVideo);
            btnPlay.setVisibility(View.GONE);
            mImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_details);


        ButterKnife.bind(this);

        disposables = new CompositeDisposable();

        // The item comes from TravelActivity under EXTRA_INTENT; without it the screen stops here,
        // with no toolbar set up and nothing fetched.
        item = getIntent().getExtras().getParcelable(Intent.EXTRA_INTENT);
        if (item == null) return;

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The default image shows while the banner loads and if it fails.
        Glide.with(this)
                .load(item.getPhrase())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image))
                .into(mImage);

        prepareVideo();
        // The note holds the episode page link that TravelActivity built from the index.
        loadHtml(item.getNote());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.loadBannerAd(mAdView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fetch still running must not reach this screen's views once it is gone.
        disposables.clear();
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
