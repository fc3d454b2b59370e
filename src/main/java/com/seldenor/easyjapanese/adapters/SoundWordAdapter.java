/*
 * Shows expandable rows of sound words. Each header shows a title and toggles a detail panel
 * holding two images and four buttons. The expanded state lives on the SoundWord items through
 * isSelected: onBindViewHolder redraws the expanded or collapsed look from the item, and
 * toggleDetail flips both the item and the views together. Three buttons first ask the shared
 * interstitial helper for an ad and then play audio through the shared AudioPlayer: the word clip,
 * the sentence clip, or a lesson entry picked from lessonNames by position. The fourth button
 * opens a lesson page with no ad.
 */
package com.seldenor.easyjapanese.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import audio.AudioPlayer;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.SoundWord;
import com.seldenor.easyjapanese.ui.lesson.LessonDetailActivity;
import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.Unit;

import app.core.AppUtils;

public class SoundWordAdapter extends RecyclerView.Adapter<SoundWordAdapter.SoundWordViewHolder> {
    private Activity activity;
    private List<SoundWord> words;
    /**
     * Fetched once in the constructor from AudioPlayer.getInstance, so every row plays through
     * this same player.
     */
    private AudioPlayer player;
    /**
     * Null until setLessonNames is called, and until then listen taps play nothing.
     */
    private List<String> lessonNames;

    public SoundWordAdapter(Activity activity, List<SoundWord> words) {
        this.activity = activity;
        this.words = words;
        player = AudioPlayer.getInstance();
    }

    public class SoundWordViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView arrowView;
        public View detailView;
        public View headerView;
        public ImageView image1;
        public ImageView image2;
        public View sound1Button;
        public View sound2Button;
        public TextView listenButton;
        public TextView goToLessonButton;

        public SoundWordViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_lesson);
            arrowView = view.findViewById(R.id.ic_arrow);
            detailView = view.findViewById(R.id.detail);
            headerView = view.findViewById(R.id.header);
            image1 = view.findViewById(R.id.img_1);
            image2 = view.findViewById(R.id.img_2);
            sound1Button = view.findViewById(R.id.sound_1);
            sound2Button = view.findViewById(R.id.sound_2);
            listenButton = view.findViewById(R.id.listen);
            goToLessonButton = view.findViewById(R.id.go_to_lesson);
        }
    }

    @Override
    public void onBindViewHolder(SoundWordViewHolder viewHolder, final int position) {
        final SoundWord item = this.words.get(position);
        viewHolder.titleView.setText(Html.fromHtml(item.getTitle()));
        // Glide ties these loads to the activity's lifecycle and replaces any earlier request on
        // the same ImageView, so a recycled row ends up with the new item's image. Both images
        // load on every bind, even when the row is collapsed.
        Glide.with(this.activity).load(item.getImage1Url()).into(viewHolder.image1);
        Glide.with(this.activity).load(item.getImage2Url()).into(viewHolder.image2);
        // Listeners are set again on each bind, so they capture the item this holder now shows.
        viewHolder.sound1Button.setOnClickListener(view -> showWordAd(item, view));
        viewHolder.sound2Button.setOnClickListener(view -> showSentenceAd(item, view));
        // The position captured here is the one at bind time. setWords rebinds every row, which
        // refreshes it.
        viewHolder.listenButton.setOnClickListener(view -> showLessonAd(position, view));
        viewHolder.goToLessonButton.setOnClickListener(view -> openLessonDetail(item, view));
        // Both branches set all four visual properties, so a recycled holder never keeps the
        // previous row's look.
        if (item.isSelected()) {
            viewHolder.detailView.setVisibility(View.VISIBLE);
            viewHolder.headerView.setBackgroundResource(R.color.colorPrimary);
            viewHolder.titleView.setTextColor(this.activity.getResources().getColor(android.R.color.white));
            viewHolder.arrowView.setImageResource(R.drawable.ic_arrow_drop_up);
        } else {
            viewHolder.detailView.setVisibility(View.GONE);
            viewHolder.headerView.setBackgroundColor(this.activity.getResources().getColor(android.R.color.white));
            viewHolder.titleView.setTextColor(this.activity.getResources().getColor(android.R.color.black));
            viewHolder.arrowView.setImageResource(R.drawable.ic_arrow_drop_down);
        }
        viewHolder.headerView.setOnClickListener(view -> toggleDetail(item, viewHolder, view));
    }

    @Override
    public SoundWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound_word, parent, false);
        return new SoundWordViewHolder(contentItem);
    }

    /**
     * The list is stored as given and read only when a listen tap's ad callback runs, so later
     * changes to it are seen.
     */
    public void setLessonNames(List<String> lessonNames) {
        this.lessonNames = lessonNames;
    }

    /**
     * Refills the constructor's list in place, so that list must be mutable. The expanded state
     * comes with the new items through their own isSelected values.
     */
    public void setWords(List<SoundWord> words) {
        this.words.clear();
        this.words.addAll(words);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.words.size();
    }

    /**
     * Changes the item's flag and this holder's views directly, without notifying the adapter, so
     * only this row is redrawn. The two branches must match onBindViewHolder's styling so that a
     * later rebind looks the same.
     */
    private void toggleDetail(SoundWord item, SoundWordViewHolder viewHolder, View view) {
        if (item.isSelected()) {
            item.setSelected(false);
            viewHolder.detailView.setVisibility(View.GONE);
            viewHolder.detailView.setVisibility(View.GONE);
            viewHolder.headerView.setBackgroundColor(this.activity.getResources().getColor(android.R.color.white));
            viewHolder.titleView.setTextColor(this.activity.getResources().getColor(android.R.color.black));
            viewHolder.arrowView.setImageResource(R.drawable.ic_arrow_drop_down);
        } else {
            item.setSelected(true);
            viewHolder.detailView.setVisibility(View.VISIBLE);
            viewHolder.detailView.setVisibility(View.VISIBLE);
            viewHolder.headerView.setBackgroundResource(R.color.colorPrimary);
            viewHolder.titleView.setTextColor(this.activity.getResources().getColor(android.R.color.white));
            viewHolder.arrowView.setImageResource(R.drawable.ic_arrow_drop_up);
        }
    }

    /**
     * Only the first callback plays the word clip. The second returns without playing, so the tap
     * then makes no sound.
     */
    private void showWordAd(final SoundWord item, View view) {
        InterAdmobClass.getInstance().showInterstitialAd(activity, "ca-app-pub-0000000000000000/0000000000", adShown -> {
            playWordAfterAd(item, adShown);
            return null;
        }, () -> {
            return null;
        });
    }

    private Unit playWordAfterAd(final SoundWord item, Boolean adShown) {
        // adShown is passed in but does not affect playback.
        player.play(item.getAudio1Url());
        return null;
    }

    /**
     * Works like the word button but plays the second clip, and again only from the first
     * callback.
     */
    private void showSentenceAd(final SoundWord item, View view) {
        InterAdmobClass.getInstance().showInterstitialAd(activity, "ca-app-pub-0000000000000000/0000000000", adShown -> {
            playSentenceAfterAd(item, adShown);
            return null;
        }, () -> {
            return null;
        });
    }

    /**
     * adShown has no effect here either.
     */
    private Unit playSentenceAfterAd(final SoundWord item, Boolean adShown) {
        player.play(item.getAudio2Url());
        return null;
    }

    /**
     * Plays the lesson entry for the captured position in the first callback. The second callback
     * does nothing.
     */
    private void showLessonAd(int position, View view) {
        InterAdmobClass.getInstance().showInterstitialAd(activity, "ca-app-pub-0000000000000000/0000000000", adShown -> {
            playLessonAfterAd(position, adShown);
            return null;
        }, () -> {
            return null;
        });
    }

    /**
     * The item at this position is never read, only the position itself. With 10 lesson names,
     * position 0 plays index 9 (10 - 0 - 1) and position 9 plays index 0. Position 10 or more
     * gives a negative index, and the IndexOutOfBoundsException is caught and printed, so nothing
     * plays.
     */
    private Unit playLessonAfterAd(int position, Boolean adShown) {
        try {
            // lesson names are indexed from the end of the list
            if (lessonNames != null)
                player.play(lessonNames.get(lessonNames.size() - position - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No ad is shown before this screen opens.
     */
    private void openLessonDetail(SoundWord item, View view) {
        Intent intent = new Intent(activity, LessonDetailActivity.class);
        // With a base B from AppUtils.getLessonUrl and lesson number 5, the URL is B followed by
        // "learn/list/5.html", so B must end with a slash for the path to join correctly. The URL
        // goes under the key "url", not EXTRA_TEXT as in the other adapters.
        String url = AppUtils.getLessonUrl(activity) + "learn/list/" + item.getLessonNumber() + ".html";
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
