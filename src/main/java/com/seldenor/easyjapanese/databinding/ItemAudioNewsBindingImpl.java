/*
 * Binds one audio news row. setNews and setSelected store a value, set its dirty bit and request a
 * rebind; executeBindings later reads the bits and updates only the views that depend on what
 * changed. Bit 0x1 is news, 0x2 is selected and 0x4 is set by invalidateAll.
 */
package com.seldenor.easyjapanese.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;

import com.seldenor.easyjapanese.BR;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.AudioNews;

public class ItemAudioNewsBindingImpl extends ItemAudioNewsBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Month takes slot 1 and day takes slot 2, matching the casts below; slot 0 is the root
        // row, so the array has 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.month, 1);
        sViewsWithIds.put(R.id.day, 2);
    }
    // views
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemAudioNewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    private ItemAudioNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, day then month, so slot 2 comes first.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, and it falls inside both masks 0x5 and 0x6, so the first pass
                // sets the texts and the background.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.news == variableId) {
            setNews((AudioNews) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    public void setNews(AudioNews News) {
        this.mNews = News;
        synchronized(this) {
            // The bit is OR-ed in, so a setSelected made before the rebind keeps its own bit.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * Layout expressions: month text @{news.month}, day text @{news.day}, row background
     * @{selected ? @color/audio_news_selected : @color/audio_news_unselected}.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioNews news = mNews;
        boolean selected = mSelected;
        String newsMonth = null;
        String newsDay = null;
        int selectedColorAudioNewsSelectedColorAudioNewsUnselected = 0;

        // 0x5 means news or invalidateAll. For example, setNews alone leaves 0x1, which passes
        // this mask and skips the 0x6 colour branch.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null news leaves both strings null, which empties the two TextViews.
                if (news != null) {
                    // read news.month
                    newsMonth = news.getMonth();
                    // read news.day
                    newsDay = news.getDay();
                }
        }
        // 0x6 means selected or invalidateAll; the colour is resolved from the root's context each
        // time it changes.
        if ((dirtyFlags & 0x6L) != 0) {
                // read selected ? @color/audio_news_selected : @color/audio_news_unselected
                selectedColorAudioNewsSelectedColorAudioNewsUnselected = ((selected) ? (ContextCompat.getColor(mboundView0.getContext(), R.color.audio_news_selected)) : (ContextCompat.getColor(mboundView0.getContext(), R.color.audio_news_unselected)));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.day.setText(newsDay);
            this.month.setText(newsMonth);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setBackgroundColor(selectedColorAudioNewsSelectedColorAudioNewsUnselected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
