/*
 * Shows a list of audio news items in which null entries stand for banner-ad rows, and keeps track
 * of one selected item. setNews replaces the whole list. getItemViewType picks type 1 for news and
 * 2 for null, onCreateViewHolder inflates the matching binding, and onBindViewHolder binds news
 * with a selected flag or loads an ad. Tapping a news row records it as selected, rebinds every
 * row so the highlight moves, and then tells the listener.
 */
package com.seldenor.easyjapanese.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.models.AudioNews;

import java.util.ArrayList;
import java.util.List;

import com.seldenor.easyjapanese.databinding.ItemAdsBinding;
import com.seldenor.easyjapanese.databinding.ItemAudioNewsBinding;

import app.core.AppUtils;

public class AudioNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list, and setNews copies entries into it, so the caller's list is
     * never stored. It may hold nulls, which become ad rows.
     */
    private List<AudioNews> news = new ArrayList<>();
    private OnNewsClickListener newsListener;
    /**
     * Null until the first tap. Rows are matched to it by id rather than by reference, so the
     * highlight survives a setNews that brings fresh objects with the same ids.
     */
    private AudioNews selectedNews;

    public interface OnNewsClickListener {
        void onNewsSelected(AudioNews news);
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old row loses its highlight and the new row
     * gains it. The listener runs after this, so getSelectedNews already returns the new item when
     * the listener is called.
     */
    private void selectNews(AudioNews news, View itemView) {
        selectedNews = news;
        notifyDataSetChanged();
        if (this.newsListener != null)
            this.newsListener.onNewsSelected(news);
    }

    public void setOnNewsClickListener(OnNewsClickListener newsListener) {
        this.newsListener = newsListener;
    }

    @Override
    public int getItemViewType(int position) {
        // null entries are shown as ad rows
        if (this.news.get(position) == null)
            return 2;
        return 1;
    }

    @Override
    public int getItemCount() {
        return this.news.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewsViewHolder) {
            final AudioNews item = this.news.get(position);
            NewsViewHolder viewHolder = (NewsViewHolder) holder;
            // A row is highlighted when its id equals the selected item's id. With nothing
            // selected, every row is bound as unselected.
            viewHolder.bind(item, selectedNews != null && selectedNews.getId().equals(item.getId()));
            // The click listener is set again on each bind, so a recycled holder selects the item
            // it now shows and not the item it showed before.
            viewHolder.binding.getRoot().setOnClickListener(view -> selectNews(item, view));
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            viewHolder.bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These view types match the values returned by getItemViewType: 1 for a news row and 2
        // for an ad row.
        if (viewType == 1) {
            ItemAudioNewsBinding binding = ItemAudioNewsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new NewsViewHolder(binding);
        } else if (viewType == 2) {
            ItemAdsBinding binding = ItemAdsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AdViewHolder(binding);
        }
        return null;
    }

    public AudioNews getSelectedNews() {
        return selectedNews;
    }

    /**
     * Null entries in the given list become ad rows. The whole set is rebound, and selectedNews is
     * kept.
     */
    public void setNews(List<AudioNews> news) {
        this.news.clear();
        this.news.addAll(news);
        notifyDataSetChanged();
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        private ItemAudioNewsBinding binding;

        public NewsViewHolder(ItemAudioNewsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bind(AudioNews news, boolean selected) {
            this.binding.setNews(news);
            this.binding.setSelected(selected);
            // executePendingBindings applies the new values at once instead of on the next frame,
            // so a recycled row never briefly shows the previous item.
            this.binding.executePendingBindings();
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        private ItemAdsBinding binding;

        public AdViewHolder(ItemAdsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind() {
            // Runs on every bind, including when an ad holder is reused for another ad position,
            // and hands the row's adView to AppUtils.loadBannerAd.
            AppUtils.loadBannerAd(binding.adView);
        }
    }
}
