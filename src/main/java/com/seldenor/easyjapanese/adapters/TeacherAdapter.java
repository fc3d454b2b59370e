/*
 * Lists teachers by name. On a tap it asks the shared interstitial ad helper to show an ad, and
 * then opens a details screen with the teacher's URL. The constructor's list is kept by reference
 * and refilled in place by setTeachers, and names are rendered from HTML. The activity passed in
 * hosts the ad and starts the details screen.
 */
package com.seldenor.easyjapanese.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.Teacher;
import com.seldenor.easyjapanese.ui.teacher.TeacherDetailsActivity;

import java.util.List;

import kotlin.Unit;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder> {
    private List<Teacher> teachers;
    private Activity activity;

    public TeacherAdapter(List<Teacher> teachers, Activity activity) {
        this.teachers = teachers;
        this.activity = activity;
    }

    public class TeacherViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public TeacherViewHolder(View view) {
            super(view);

            // The row layout's root must itself be a TextView, because otherwise this cast throws
            // ClassCastException when the holder is created.
            nameView = (TextView) view;
            view.setOnClickListener(clicked -> showAdThenOpen(clicked));
        }

        private void showAdThenOpen(View view) {
            // The row's entry is taken at the tap: by the time the ad closes the list may have
            // been refreshed or this holder reused.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            String url = teachers.get(position).getUrl();
            // Only the first lambda opens the details screen, and the second returns without doing
            // anything.
            InterAdmobClass.getInstance().showInterstitialAd(activity, "ca-app-pub-0000000000000000/0000000000", adShown -> {
                openDetail(url);
                return null;
            }, () -> {
                return null;
            });
        }

        /**
         * The URL is passed under Intent.EXTRA_TEXT. The Unit return value is null and the caller
         * ignores it.
         */
        private Unit openDetail(String url) {
            Intent intent = new Intent(activity, TeacherDetailsActivity.class);
            intent.putExtra(Intent.EXTRA_TEXT, url);
            activity.startActivity(intent);
            return null;
        }
    }

    /**
     * Refills the constructor's list in place, so that list must be mutable. Passing the adapter's
     * own list empties it, because clear runs first.
     */
    public void setTeachers(List<Teacher> teachers) {
        this.teachers.clear();
        this.teachers.addAll(teachers);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.teachers.size();
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, final int position) {
        final Teacher item = this.teachers.get(position);

        // Names may contain HTML markup, which is rendered as styled text.
        holder.nameView.setText(Html.fromHtml(item.getName()));
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher, parent, false);
        return new TeacherViewHolder(contentItem);
    }
}
