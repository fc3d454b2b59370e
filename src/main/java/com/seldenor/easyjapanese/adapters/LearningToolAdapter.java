/*
 * Lists learning tools by title. On a tap it first asks the shared interstitial ad helper to show
 * an ad, and then opens a detail screen with the tool's URL. The constructor's list is kept by
 * reference and refilled in place by setTools, and titles are rendered from HTML. The activity
 * passed in serves as both the ad host and the context that starts the detail screen.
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
import com.seldenor.easyjapanese.models.LearningTool;
import com.seldenor.easyjapanese.ui.learningTools.LearningToolsDetailActivity;

import java.util.List;

import kotlin.Unit;

public class LearningToolAdapter extends RecyclerView.Adapter<LearningToolAdapter.LearningToolViewHolder> {
    private List<LearningTool> tools;
    /**
     * Used to show the ad and to start the detail activity, so it has to be the live activity
     * hosting this list.
     */
    private Activity activity;

    public LearningToolAdapter(List<LearningTool> tools, Activity activity) {
        this.tools = tools;
        this.activity = activity;
    }

    public class LearningToolViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public LearningToolViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.tv_title);
            // The listener is set once per holder, and the tapped row is resolved only inside
            // showAdThenOpen.
            view.setOnClickListener(clicked -> showAdThenOpen(clicked));
        }

        private void showAdThenOpen(View view) {
            // The row's entry is taken at the tap: by the time the ad closes the list may have
            // been refreshed or this holder reused.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            String url = tools.get(position).getUrl();
            // The detail screen opens only from the first callback. The second does nothing, so
            // the tap then has no visible result. adShown is not used.
            InterAdmobClass.getInstance().showInterstitialAd(activity, "ca-app-pub-0000000000000000/0000000000", adShown -> {
                openDetail(url);
                return null;
            }, () -> {
                return null;
            });
        }

        /**
         * Declared to return kotlin Unit, but it gives back null. The calling lambda ignores the
         * value and returns null on its own.
         */
        private Unit openDetail(String url) {
            Intent intent = new Intent(activity, LearningToolsDetailActivity.class);
            intent.putExtra(Intent.EXTRA_TEXT, url);
            activity.startActivity(intent);
            return null;
        }
    }

    /**
     * The list given to the constructor is cleared and refilled, so that list must be mutable and
     * the caller sees the change. Passing the adapter's own list here leaves it empty, because
     * clear runs before addAll.
     */
    public void setTools(List<LearningTool> tools) {
        this.tools.clear();
        this.tools.addAll(tools);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.tools.size();
    }

    @Override
    public void onBindViewHolder(LearningToolViewHolder holder, final int position) {
        final LearningTool item = this.tools.get(position);

        // Titles may contain HTML markup: tags are turned into styling and entities are decoded.
        holder.titleView.setText(Html.fromHtml(item.getTitle()));
    }

    @Override
    public LearningToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learning_tool, parent, false);
        return new LearningToolViewHolder(contentItem);
    }
}
