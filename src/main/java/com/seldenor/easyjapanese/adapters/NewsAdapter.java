/*
 * Lists news items in a RecyclerView with a cover loaded by Glide, a title, a time text and two
 * icons that show whether the item has easy voice and a web movie. Taps reach a listener set
 * through setItemClickListener as the row view and adapter position. replaceNews swaps the whole
 * contents of the list handed to the constructor.
 */
package com.seldenor.easyjapanese.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.News;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

    /**
     * May stay null, in which case row taps do nothing.
     */
    private NewsItemClickListener listener;
    private Context context;
    private List<News> newsItems;

    public NewsAdapter(Context context, List<News> newsItems) {
        this.context = context;
        this.newsItems = newsItems;
    }

    class NewsHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView title;
        public TextView time;
        public ImageView voiceIcon;
        public ImageView movieIcon;

        public NewsHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.img_cover);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            voiceIcon = itemView.findViewById(R.id.img_voice);
            movieIcon = itemView.findViewById(R.id.img_movie);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position is read at tap time, so a holder recycled to another item
                        // reports that item, and NO_POSITION during a pending data change drops
                        // the tap.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(itemView, position);
                        }
                    }
                }
            });
        }
    }

    public interface NewsItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(NewsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        News item = newsItems.get(position);
        Glide.with(context)
                .load(item.getWebImageUri())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image))
                .into(holder.cover);

        holder.title.setText(item.getTitle());
        holder.time.setText(item.getPrearrangedTime());
        // Both visibilities are set on every bind because a recycled holder keeps the state of the
        // item it showed before, and GONE also frees the icon's space.
        holder.voiceIcon.setVisibility(item.hasEasyVoice() ? View.VISIBLE : View.GONE);
        holder.movieIcon.setVisibility(item.hasWebMovie() ? View.VISIBLE : View.GONE);
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new NewsHolder(v);
    }

    public void replaceNews(List<News> news) {
        // newsItems is the caller's list, so this clear empties that list as well before the new
        // items are copied in.
        this.newsItems.clear();
        this.newsItems.addAll(news);
        notifyDataSetChanged();
    }
}
