/*
 * Shows lessons in a RecyclerView, each row with a thumbnail loaded by Glide and a title rendered
 * from HTML, and opens LessonDetailActivity for the tapped row. The adapter keeps the list passed
 * to its constructor and refills it in replaceLessons. The holder's click handler therefore reads
 * the current list at tap time through its adapter position.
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

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.Lesson;
import com.seldenor.easyjapanese.ui.lesson.LessonDetailActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.LessonHolder> {

    private Activity activity;
    /**
     * Shared with the caller: replaceLessons clears and refills this same object, so the caller's
     * list changes too.
     */
    private List<Lesson> lessons;

    public LessonAdapter(Activity activity, List<Lesson> lessons) {
        this.activity = activity;
        this.lessons = lessons;
    }

    public class LessonHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;
        public LessonHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.tv_title);
            // The listener is set once per holder, not per bind, and looks the row up at tap time,
            // so a recycled holder opens the lesson it currently shows.
            itemView.setOnClickListener(view -> openDetail(view));
        }
        private void openDetail(View view) {
            // No position while the list has been replaced and not laid out again: the tap is
            // dropped rather than read from a row that may no longer hold that lesson.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            Intent lessonDetailIntent = new Intent(activity, LessonDetailActivity.class);
            // Only the lesson's URL is passed, and the detail screen receives it under the key
            // url.
            lessonDetailIntent.putExtra("url", lessons.get(position).getUrl());
            activity.startActivity(lessonDetailIntent);
        }
    }

    public void replaceLessons(List<Lesson> lessons) {
        this.lessons.clear();
        this.lessons.addAll(lessons);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    @Override
    public void onBindViewHolder(LessonHolder holder, int position) {
        Lesson lessonItem = lessons.get(position);
        Glide.with(activity)
                .load(lessonItem.getImageUrl())
                .into(holder.thumbnail);
        // Titles may carry HTML markup, which fromHtml turns into styled text instead of showing
        // the tags.
        holder.title.setText(Html.fromHtml(lessonItem.getTitle()));
    }

    @Override
    public LessonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson, parent, false);
        return new LessonHolder(v);
    }
}
