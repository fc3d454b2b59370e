/*
 * Lists the rows of one lesson, each with three Japanese lines and two readings rendered from
 * HTML, plus a listen button. A tap first asks the shared InterAdmobClass instance to show an
 * interstitial. Its shown-callback builds an audio URL from the lesson number and the row position
 * and hands it to the AudioPlayer. setLessonNumber has to be called before any tap for the URL to
 * name the right lesson, because the number defaults to 1.
 */
package com.seldenor.easyjapanese.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.Row;

import java.util.List;
import java.util.Locale;

import audio.AudioPlayer;
import kotlin.Unit;

public class LessonRowAdapter extends RecyclerView.Adapter<LessonRowAdapter.LessonRowHolder> {

    private Activity activity;
    private List<Row> rows;
    /**
     * Read only when a listen tap builds the audio URL, and changing it does not rebind any rows.
     */
    private int lessonNumber = 1;
    private AudioPlayer player;


    public LessonRowAdapter(Activity activity,
                            List<Row> rows,
                            final AudioPlayer player) {
        this.activity = activity;
        this.rows = rows;
        this.player = player;
    }

    @Override
    public LessonRowAdapter.LessonRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_row, parent, false);
        return new LessonRowHolder(v);
    }

    @Override
    public void onBindViewHolder(LessonRowHolder holder, final int position) {
        Row item = rows.get(position);
        holder.japanese1.setText(Html.fromHtml(item.getJapanese1()));
        holder.japanese2.setText(Html.fromHtml(item.getJapanese2()));
        holder.japanese3.setText(Html.fromHtml(item.getJapanese3()));
        holder.reading1.setText(Html.fromHtml(item.getReading1()));
        holder.reading2.setText(Html.fromHtml(item.getReading2()));

        /*** display interstitial ad before playing audio according to position***/
        holder.listenButton.setOnClickListener(
                view -> {
                    // position is the value captured when this row was bound; replaceRows calls
                    // notifyDataSetChanged, which rebinds the rows and sets fresh listeners.
                    showAdThenPlay(position, view);
                }
        );
    }


    /*** Display ads before audio. ***/
    private void showAdThenPlay(int position, View view) {
        // The first callback receives a Boolean and the second takes no argument. Both return
        // Kotlin Unit, which is why the helpers below are typed as Unit.
        InterAdmobClass.getInstance().showInterstitial(activity, "ca-app-pub-0000000000000000/0000000000",
                adShown -> playAudio(position, adShown), LessonRowAdapter::noAction);
    }

    /**
     * adShown is not read, so the audio plays whenever this callback runs, whatever the flag says,
     * and the Unit result is returned as null.
     */
    private Unit playAudio(int position, Boolean adShown) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. With lesson 3 and
        // position 0, the two slots get 3 and 01.
        String url = String.format(Locale.ENGLISH, "https://www.nhk.or.jp/lesson/update/mp3/le%d_v_sc%02d.mp3", lessonNumber, position + 1);
        player.play(url);
        return null;
    }

    /**
     * Passed as the second, no-argument callback, and it does nothing.
     */
    private static Unit noAction() {
        return null;
    }


    @Override
    public int getItemCount() {
        return rows.size();
    }

    public void replaceRows(List<Row> rows) {
        // rows is the caller's list from the constructor, so clearing it empties that list too.
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

    public void setLessonNumber(int lessonNumber) {
        this.lessonNumber = lessonNumber;
    }

    public class LessonRowHolder extends RecyclerView.ViewHolder {

        public TextView japanese1;
        public TextView japanese2;
        public TextView japanese3;
        public TextView reading1;
        public TextView reading2;
        public View listenButton;

        public LessonRowHolder(View itemView) {
            super(itemView);

            japanese1 = itemView.findViewById(R.id.ja_1);
            japanese2 = itemView.findViewById(R.id.ja_2);
            japanese3 = itemView.findViewById(R.id.ja_3);
            reading1 = itemView.findViewById(R.id.yomi_1);
            reading2 = itemView.findViewById(R.id.yomi_2);
            listenButton = itemView.findViewById(R.id.listen);
        }
    }
}
