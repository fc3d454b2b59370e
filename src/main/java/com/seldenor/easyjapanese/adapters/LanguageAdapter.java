/*
 * Binds a caller-supplied list of Language entries to rows that show each entry's name and
 * translation, and reports taps to an optional listener by adapter position. The list is stored as
 * given, so the caller's later changes appear only after the caller notifies the adapter. A
 * listener can pass the reported position to getLanguage to get the tapped entry back.
 */
package com.seldenor.easyjapanese.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.Language;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private List<Language> languages;
    private OnItemClickListener itemClickListener;
    public interface OnItemClickListener{
        void onItemClick(View itemView, int position);
    }
    public LanguageAdapter(
            Context context,
            List<Language> languages
    ) {
        this.languages = languages;
    }
    /**
     * Holders read this field on every tap, so a listener set or replaced later also applies to
     * rows that already exist.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public Language getLanguage(int position) {
        return languages.get(position);
    }
    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView alphabetView;
        public TextView charaView;

        public LanguageViewHolder(View view) {
            super(view);

            alphabetView = view.findViewById(R.id.tv_alpha);
            charaView = view.findViewById(R.id.tv_chara);
            // The listener is attached once per holder, and the position is read at tap time, so a
            // recycled holder reports the row it currently shows. NO_POSITION is dropped rather
            // than passed on; it is returned while a row is being removed, or after a data change
            // before layout has run.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            itemClickListener.onItemClick(view, position);
                        }
                    }

                }
            });
        }
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, final int position) {
        Language language = languages.get(position);
        holder.alphabetView.setText(language.getName());
        holder.charaView.setText(language.getTranslation());
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        return new LanguageViewHolder(contentItem);
    }
}
