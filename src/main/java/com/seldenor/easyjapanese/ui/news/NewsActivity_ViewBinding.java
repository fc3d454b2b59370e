/*
 * Connects NewsActivity to its layout: the constructor looks up each view by id, stores it in the
 * activity's fields and routes clicks on four views to the activity's handlers. Every lookup is
 * required, so a layout missing any of these ids fails during binding rather than at first use.
 * The description strings only feed that failure's message.
 */
package com.seldenor.easyjapanese.ui.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsActivity_ViewBinding implements Unbinder {
    /**
     * The four views that were given click listeners, kept by this binding.
     */
    private View imgPlayView;
    private View btnPlayView;
    private View replayView;
    private View flashCardView;

    public NewsActivity_ViewBinding(final NewsActivity target, View source) {
        // Each view is cast to its field's type, so a view of another type also fails here.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'mImage'", ImageView.class);
        target.mWWContent = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWWContent'", WebView.class);
        target.mWWTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mWWTitle'", WebView.class);
        target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'mSwitchView'", CheckBox.class);

        View view;
        // img_play is both a field and a click target: its taps go to onPlay.
        view = Utils.findRequiredView(source, R.id.img_play, "field 'img_play' and method 'onPlay'");
        target.img_play = Utils.castView(view, R.id.img_play, "field 'img_play'", ImageView.class);
        imgPlayView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run its next
        // posted task, so a double tap makes one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlay(v);
            }
        });

        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
        target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);

        // btnPlay is kept as a plain View; its clicks start the video through onClickPlayView.
        view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onClickPlayView'");
        target.btnPlay = view;
        btnPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPlayView(v);
            }
        });

        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        // img_replay and btnFlashCard get no activity field, only their click handlers.
        view = Utils.findRequiredView(source, R.id.img_replay, "method 'onReplay'");
        replayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReplay(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFlashCard, "method 'onClickFlashCard'");
        flashCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFlashCard();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
