/*
 * Stand-in for com.zhukic.sectionedrecyclerview.SectionedRecyclerViewAdapter of zhukic's
 * sectioned-recyclerview, which no registry here serves: the members this app uses.
 */
package com.zhukic.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items with sub-headers between them. A sub-header comes before the first item and
 * before every item i for which {@link #onPlaceSubheaderBetweenItems(int)} of i - 1 is true.
 * Adapter positions count both; the bind methods get item positions.
 */
public abstract class SectionedRecyclerViewAdapter<SH extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = -1;
    private static final int TYPE_ITEM = -2;

    /** For each adapter position: whether it holds a sub-header. */
    private final List<Boolean> subheaders = new ArrayList<>();
    /** For each adapter position: the item's position, or for a sub-header the item after it. */
    private final List<Integer> itemPositions = new ArrayList<>();

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract SH onCreateSubheaderViewHolder(ViewGroup parent, int viewType);

    /**
     * Whether a sub-header goes between the item at itemPosition and the next one. It is asked
     * for every item but the last.
     */
    public abstract boolean onPlaceSubheaderBetweenItems(int itemPosition);

    public abstract int getItemSize();

    public abstract void onBindItemViewHolder(VH holder, int itemPosition);

    public abstract void onBindSubheaderViewHolder(SH subheaderHolder, int nextItemPosition);

    /**
     * Places the sub-headers again for the current items and redraws the list.
     */
    public void notifyDataChanged() {
        placeSubheaders();
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        placeSubheaders();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateSubheaderViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (subheaders.get(position)) {
            onBindSubheaderViewHolder((SH) holder, itemPositions.get(position));
        } else {
            onBindItemViewHolder((VH) holder, itemPositions.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return subheaders.get(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return itemPositions.size();
    }

    private void placeSubheaders() {
        subheaders.clear();
        itemPositions.clear();
        int itemSize = getItemSize();
        for (int i = 0; i < itemSize; i++) {
            if (i == 0 || onPlaceSubheaderBetweenItems(i - 1)) {
                subheaders.add(true);
                itemPositions.add(i);
            }
            subheaders.add(false);
            itemPositions.add(i);
        }
    }
}
