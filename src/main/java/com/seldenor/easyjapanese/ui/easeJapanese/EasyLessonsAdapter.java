/*
 * Feeds the lesson list: each row shows an episode's subtitle, description and image, and taps go
 * to one listener together with the row's current position. The adapter keeps a reference to the
 * list it is given, so its owner changes the contents and then calls notifyDataSetChanged. Holders
 * bind their views when created and register one click handler that looks up the position only
 * when a tap happens.
 */
package com.seldenor.easyjapanese.ui.easeJapanese;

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
import com.seldenor.easyjapanese.models.EasyJapaneseEpisode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class EasyLessonsAdapter extends RecyclerView.Adapter<EasyLessonsAdapter.ViewHolder> {

    /**
     * Not static, so each holder can reach the adapter's itemClickListener when clicked.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img) ImageView img;
        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvSubtitle) TextView tvSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The listener receives the row's root view. Here it is the same view as the clicked
            // one.
            itemView.setOnClickListener(clickedView -> notifyItemClicked(itemView, clickedView));
        }

        private void notifyItemClicked(View itemView, View view) {
            // Taps are ignored until a listener is set.
            if(itemClickListener != null) {
                // Read at click time instead of stored at bind, since holders are reused for other
                // rows; NO_POSITION, for example while the row is being removed, is dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(itemView, position);
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Used by Glide to load the row images.
     */
    private Context context;
    private List<EasyJapaneseEpisode> episodes;
    private OnItemClickListener itemClickListener;

    public EasyLessonsAdapter(Context context, List<EasyJapaneseEpisode> episodes) {
        this.context = context;
        this.episodes = episodes;
    }

    @Override public int getItemCount() {
        // Tracks the shared list directly, so a changed size is only seen after the owner notifies
        // the adapter.
        return this.episodes.size();
    }

    @Override public void onBindViewHolder(EasyLessonsAdapter.ViewHolder holder, int position) {
        EasyJapaneseEpisode episode = this.episodes.get(position);
        holder.tvTitle.setText(episode.getSubTitle());
        holder.tvSubtitle.setText(episode.getDescription());
        // The image path is appended directly to the host, then center-cropped to fill the row's
        // image view.
        Glide.with(context)
                .load(String.format("https://www3.nhk.or.jp%s", episode.getImage()))
                .apply(new RequestOptions().centerCrop())
                .into(holder.img);
    }

    @Override public EasyLessonsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_easy_lesson, parent, false);
        return new EasyLessonsAdapter.ViewHolder(view);
    }

    /**
     * Replaces any earlier listener; passing null turns tap handling off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
