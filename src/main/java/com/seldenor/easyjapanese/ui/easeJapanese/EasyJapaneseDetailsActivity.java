/*
 * Shows one episode passed in the launching intent: its title, description and image, and plays
 * its lesson audio in a VideoView. onCreate reads the episode, attaches the controller and
 * prepared listener, fills the text and image, and only then sets the audio source. When the
 * player is ready, onVideoPrepared hides the loading view, shows the controls and starts playback.
 * Without an episode only the empty layout appears; without a program number no audio is loaded.
 */
package com.seldenor.easyjapanese.ui.easeJapanese;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.models.EasyJapaneseEpisode;
import com.google.android.gms.ads.AdView;

import app.core.AppPrefs;
import app.core.AppUtils;

public class EasyJapaneseDetailsActivity extends StatusViewActivity {

    @BindView(R.id.adView) AdView mAdView;
    @BindView(R.id.videoView) VideoView videoView;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvSubtitle) TextView tvSubtitle;
    @BindView(R.id.img) ImageView imageView;

    private EasyJapaneseEpisode episode;
    private MediaController mediaController;

    /**
     * Called by the VideoView once the source is ready; show(0) keeps the controls up with no
     * timeout.
     */
    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        hideLoadingView();
        mediaController.show(0);
        mediaPlayer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_japanese_details);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Null when the intent has no such extra, in which case the text, image and audio are all
        // skipped.
        this.episode = (EasyJapaneseEpisode) getIntent().getSerializableExtra(Intent.EXTRA_INTENT);
        this.mediaController = new MediaController(this) {
            // Keeps the controls on screen instead of hiding them
            @Override
            public void hide() {
                mediaController.requestFocus();
            }
        };

        videoView.setMediaController(mediaController);
        // Registered before setVideoURI, so the listener is already in place when preparation
        // starts.
        videoView.setOnPreparedListener(this::onVideoPrepared);
        if(this.episode != null) {
            // The subtitle serves as the screen title, matching the list rows.
            tvTitle.setText(episode.getSubTitle());
            tvSubtitle.setText(episode.getDescription());
            // The image path is appended directly to the host, so getImage must begin with a
            // slash.
            Glide.with(this)
                    .load(String.format("https://www3.nhk.or.jp%s", episode.getImage()))
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);

            // TextUtils.isEmpty also covers a null pgmNo, so that case loads no audio and shows no
            // loading view.
            if(!TextUtils.isEmpty(episode.getPgmNo())) {
                // Hidden again only in onVideoPrepared, so shown only when a source is set.
                showLoadingView();
                // The path uses the stored language code, and the leading '0's of pgmNo are
                // removed. For example, "012" gives audio_lesson_12.mp3.
                String url = String.format("https://www.nhk.or.jp/lesson/%s/mp3/audio_lesson_%s.mp3",
                        AppPrefs.getLanguage(this),
                        episode.getPgmNo().replaceFirst("^0+", ""));
                // Preparation is asynchronous; playback starts only in onVideoPrepared.
                videoView.setVideoURI(Uri.parse(url));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner ad is requested again on every resume.
        AppUtils.loadBannerAd(mAdView);
    }
}
