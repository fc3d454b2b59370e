/*
 * Fills the weekly news binding from an inflated tree. mapBindings walks the root and puts each
 * view that has an id into the array slot given by the static table, and the private constructor
 * casts those slots into the typed fields. With no variables, a rebind only clears the dirty
 * flags.
 */
package com.seldenor.easyjapanese.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;

public class ActivityWeeklyNewsBindingImpl extends ActivityWeeklyNewsBinding  {

    /**
     * Maps each view id to its slot; slot 0 is the root, so the listed ids take slots 1 to 8 and
     * the array needs 9 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newsList, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.controls, 3);
        sViewsWithIds.put(R.id.seekBar, 4);
        sViewsWithIds.put(R.id.currentTime, 5);
        sViewsWithIds.put(R.id.forwardButton, 6);
        sViewsWithIds.put(R.id.playPauseButton, 7);
        sViewsWithIds.put(R.id.totalTime, 8);
    }
    // views
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityWeeklyNewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }
    private ActivityWeeklyNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indexes must match the table above; for example, newsList is stored in slot 1 and
        // read back from bindings[1] as the RecyclerView.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[1]
            , (ImageView) bindings[7]
            , (SeekBar) bindings[4]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // invalidateAll sets the single flag and requests a rebind, so the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, since the layout has no variables.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change made during binding leaves
        // new flags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
