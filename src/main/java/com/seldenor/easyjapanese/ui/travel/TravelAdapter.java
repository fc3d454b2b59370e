/*
 * Renders TravelItem rows. Each row shows the item's phrase as a banner image loaded with Glide,
 * its translation as the title and its pronunciation as the date, and rows from the fifth onward
 * get a premium icon. Clicks go through the view holder, which reports the holder's current
 * adapter position to the listener.
 */
package com.seldenor.easyjapanese.ui.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.TravelItem;
import com.bumptech.glide.Glide;

import java.util.List;

public class TravelAdapter extends RecyclerView.Adapter<TravelAdapter.ViewHolder> {

    private List<TravelItem> items;
    private Context context;

    /**
     * Keeps the caller's list object; replaceItems changes that same object, so the caller sees
     * the new rows too.
     */
    public TravelAdapter(Context context, List<TravelItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TravelAdapter.ViewHolder holder, int position) {

        Glide.with(context).load(items.get(position).getPhrase()).into(holder.imgBanner);
        holder.tvTitle.setText(items.get(position).getTranslation());
        holder.tvDate.setText(items.get(position).getPronunciation());
        TextView tv = holder.tvTitle;
        // Positions 0 to 3 show no icon and positions 4 onward show the premium drawable; the else
        // branch clears an icon that a recycled holder may still carry.
        if (position > 3) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_premium), null);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel, parent, false);
        // The listener is captured here, so setItemClickListener must run before holders are
        // created; later changes don't reach holders that already exist.
        return new ViewHolder(v, itemClickListener);
    }

    public void replaceItems(List<TravelItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgBanner)
        ImageView imgBanner;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDate)
        TextView tvDate;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(view -> this.notifyItemClicked(listener, itemView, view));
        }

        private void notifyItemClicked(OnItemClickListener listener, View itemView, View view) {
            if (listener != null) {
                // NO_POSITION means the holder has no current place in the data, for example
                // during a pending update, so the click is dropped.
                final int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(itemView, position);
                }
            }
        }

    }
}
