// Stand-in for androidx.databinding.DataBinderMapper of the Android data binding runtime, which
// is not served here. Only the members the app's mappers override.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id to the binding of a view inflated from it.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /**
     * Returns the layout id for a root tag such as "layout/item_ads_0", or 0 if unknown.
     */
    public abstract int getLayoutId(String tag);

    /**
     * Returns the name of a BR id, or null if unknown.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the libraries this mapper's module depends on.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
