/*
 * Binds a caller-supplied list of Syllabary entries, showing each entry's kana and romaji, and
 * forwards row taps with their adapter position to an optional listener. The list is kept as
 * given, and no method here replaces it or notifies the adapter. The listener is read from the
 * field on every tap, so one set after the rows are created still receives taps.
 */
package com.seldenor.easyjapanese.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.Syllabary;

import java.util.List;

public class SyllabaryAdapter extends RecyclerView.Adapter<SyllabaryAdapter.SyllabaryViewHolder> {
    private List<Syllabary> syllabaries;
    public interface OnItemClickListener{
        void onItemClick(View itemView, int position);
    }
    private OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }
    public SyllabaryAdapter(
            Context context,
            List<Syllabary> syllabaries
    ) {
        this.syllabaries = syllabaries;
    }

    public class SyllabaryViewHolder extends RecyclerView.ViewHolder {
        private TextView kanaView;
        private TextView spellingView;

        public SyllabaryViewHolder(View view) {
            super(view);

            kanaView = view.findViewById(R.id.tv_kanji);
            spellingView = view.findViewById(R.id.tv_spelling);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position comes straight from getAdapterPosition, so the listener can
                        // receive RecyclerView.NO_POSITION (-1). That happens when a row is tapped
                        // while it is being removed, or after a data change before layout has run,
                        // and a listener that indexes the list must handle it.
                        itemClickListener.onItemClick(itemView, getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return syllabaries.size();
    }

    @Override
    public void onBindViewHolder(SyllabaryViewHolder holder, final int position) {
        if (holder instanceof SyllabaryViewHolder) {
            // The same entry at this position supplies both texts, so kana and romaji always come
            // from one Syllabary.
            holder.kanaView.setText(this.syllabaries.get(position).getKana());
            holder.spellingView.setText(this.syllabaries.get(position).getRomaji());
        }
    }

    @Override
    public SyllabaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_syllabary, parent, false);
        return new SyllabaryViewHolder(contentItem);
    }
}
