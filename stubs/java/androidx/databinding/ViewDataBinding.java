// Stand-in for androidx.databinding.ViewDataBinding of the Android data binding runtime, which is
// not served here. Only the members the app's bindings call or override.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated bindings: holds the root view and runs the binding's pending
 * executeBindings() on request.
 */
public abstract class ViewDataBinding {
    private final View mRoot;
    private boolean mPendingRebind = false;

    /**
     * Runs the pending bindings once the root's thread gets to it, as the real runtime does on
     * the next frame.
     */
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * @param localFieldCount the number of observable fields the binding watches; the bindings of
     *                        this app watch none
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount) {
        // Unlike the library, this keeps neither the component nor room for localFieldCount
        // observers.
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Applies the changed variables to the views now, if any changed.
     */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /**
     * Sets the variable with the given BR id. Returns false if the layout has no such variable.
     */
    public abstract boolean setVariable(int variableId, Object value);

    /**
     * Schedules executePendingBindings() on the root view's thread, once until it has run.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The library waits for the next frame through the Choreographer; this always posts to the
        // root view.
        mRoot.post(mRebindRunnable);
    }

    /**
     * Finds the views of a binding: index 0 is the root, the other indexes are given by the views'
     * ids in viewsWithIds.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        // Only view ids pick an index here; the library also reads binding tags and handles
        // include and ViewStub views.
        int id = view.getId();
        if (id != View.NO_ID && viewsWithIds != null) {
            int index = viewsWithIds.get(id, -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                mapBindings(viewGroup.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
