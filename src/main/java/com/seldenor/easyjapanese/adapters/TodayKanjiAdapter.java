/*
 * Shows today's kanji items as rows with an image and a meaning, and reports taps to an optional
 * listener. The listener is handed to each holder when it is created instead of being read at tap
 * time. It must therefore be set before the RecyclerView creates its first rows, since earlier
 * holders keep whatever listener existed then, possibly null. updateItems replaces the list
 * contents in place and ignores null.
 */
package com.seldenor.easyjapanese.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.TodayKanjiItem;
import com.bumptech.glide.Glide;

import java.util.List;

public class TodayKanjiAdapter extends RecyclerView.Adapter<TodayKanjiAdapter.ViewHolder> {
    private Context context;
    private List<TodayKanjiItem> items;
    private OnItemClickListener itemClickListener;

    public TodayKanjiAdapter(Context context, List<TodayKanjiItem> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener{
        void onItemClick(View itemView, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_kanji, parent, false);
        // The current listener is copied into the holder here, so a later setOnItemClickListener
        // does not reach holders that already exist.
        return new ViewHolder(contentView, itemClickListener);
    }

    /**
     * A null argument leaves the list unchanged and skips the notify. Passing the adapter's own
     * list empties it, because clear runs first.
     */
    public void updateItems(List<TodayKanjiItem> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(items.get(position).getMeaning());
        // getKanji is handed to Glide as the image source rather than shown as text. The load is
        // tied to the context passed to the constructor.
        Glide.with(context).load(items.get(position).getKanji()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(final View contentView, final OnItemClickListener listener) {
            super(contentView);
            // Must run before the fields are used, because it is what fills img and tvTitle from
            // contentView.
            ButterKnife.bind(this, contentView);
            contentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time, so a recycled holder reports its
                        // current row, and NO_POSITION is dropped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(contentView, position);
                        }
                    }

                }
            });



        }
    }
}
