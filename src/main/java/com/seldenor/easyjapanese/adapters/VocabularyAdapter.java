/*
 * Shows vocabulary entries grouped under word subheaders through a sectioned RecyclerView adapter.
 * The base class asks onPlaceSubheaderBetweenItems whether a section break falls after each entry.
 * A break is placed wherever the word changes, so entries that share a word must sit next to each
 * other in the list. Tapping an entry first asks the shared InterAdmobClass instance to show an
 * interstitial, and its callback opens VocabularyDetailActivity with the entry's fields.
 */
package com.seldenor.easyjapanese.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.Vocabulary;
import com.seldenor.easyjapanese.ui.vocabulary.VocabularyDetailActivity;
import com.zhukic.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.List;

import kotlin.Unit;

public class VocabularyAdapter extends SectionedRecyclerViewAdapter<VocabularyAdapter.VocabularyHeaderHolder,
        VocabularyAdapter.VocabularyHolder> {

    private Activity activity;
    /**
     * Grows through addVocabularies, and the caller's list is the one appended to.
     */
    private List<Vocabulary> vocabularies;

    public VocabularyAdapter(Activity activity, List<Vocabulary> vocabularies) {
        this.activity = activity;
        this.vocabularies = vocabularies;
    }

    public class VocabularyHolder extends RecyclerView.ViewHolder {
        TextView label;
        View container;

        VocabularyHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_voca);
            container = itemView.findViewById(R.id.item_voca);
        }
    }

    public class VocabularyHeaderHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        VocabularyHeaderHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.subheaderText);
        }
    }

    @Override
    public VocabularyHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vocabulary,
                parent, false);
        return new VocabularyHolder(view);
    }

    @Override
    public VocabularyHeaderHolder onCreateSubheaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vocabulary_header, parent, false);
        return new VocabularyHeaderHolder(view);
    }

    @Override
    public boolean onPlaceSubheaderBetweenItems(int position) {
        // This also reads the following entry, so position must be below getItemSize() - 1. The
        // last index has no next entry.
        Vocabulary item = vocabularies.get(position);
        Vocabulary nextItem = vocabularies.get(position + 1);
        // For the words A, A, B a break is reported only after index 1, which gives two sections.
        return !item.getWord().equals(nextItem.getWord());
    }

    @Override
    public int getItemSize() {
        return vocabularies.size();
    }

    @Override
    public void onBindItemViewHolder(final VocabularyHolder holder, int position) {

        final Vocabulary vocabulary = vocabularies.get(position);
        // The row shows the example text, while the word appears in the subheader.
        holder.label.setText(vocabulary.getExample());
        // The listener is set on each bind and captures this entry, so a recycled holder opens the
        // entry it now shows.
        holder.container.setOnClickListener(view -> showAdThenOpen(vocabulary, view));
    }

    /*** Navigate to detail activity from the interstitial ad callback ***/
    private void showAdThenOpen(Vocabulary vocabulary, View view) {
        // The first callback takes a Boolean and returns Unit, and the second takes nothing and is
        // given a no-op.
        InterAdmobClass.getInstance().showInterstitial(activity, "ca-app-pub-0000000000000000/0000000000",
                adShown -> openDetail(vocabulary, adShown), VocabularyAdapter::noAction);
    }

    private Unit openDetail(Vocabulary vocabulary, Boolean adShown) {
        Intent detailIntent = new Intent(activity, VocabularyDetailActivity.class);
        // The extra keys do not match the getters: the meaning goes under url, the word under
        // lesson and the reading under audio. adShown is not read, so the screen opens whenever
        // this callback runs.
        detailIntent.putExtra("url", vocabulary.getMeaning());
        detailIntent.putExtra("lesson", vocabulary.getWord());
        detailIntent.putExtra("audio", vocabulary.getReading());
        activity.startActivity(detailIntent);
        return null;
    }

    private static Unit noAction() {
        return null;
    }

    @Override
    public void onBindSubheaderViewHolder(VocabularyHeaderHolder holder, int position) {
        Vocabulary vocabulary = vocabularies.get(position);
        // The header shows the word of the entry at the given position.
        holder.headerText.setText(vocabulary.getWord());
    }

    public void addVocabularies(List<Vocabulary> vocabularies) {
        // Entries are appended, not replaced, and the base class's notifyDataChanged is called
        // instead of notifyDataSetChanged.
        this.vocabularies.addAll(vocabularies);
        notifyDataChanged();
    }
}
