// Stand-in for the unserved androidx.databinding runtime (no registry serves it).
package androidx.databinding;

import android.view.View;

/**
 * Finds the binding class of a layout.
 */
public abstract class DataBinderMapper {

    /** The binding of view, inflated from layoutId, or null when this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract String convertBrIdToString(int id);
}
