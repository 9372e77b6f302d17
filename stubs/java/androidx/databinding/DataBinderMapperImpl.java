// Stand-in for the unserved androidx.databinding runtime (no registry serves it).
package androidx.databinding;

import android.view.View;

/**
 * The root mapper that DataBindingUtil asks. As in a real build it hands on to the app's own
 * mapper, which lists its layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private final DataBinderMapper app = new com.violetele.zdvod.DataBinderMapperImpl();

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return app.getDataBinder(bindingComponent, view, layoutId);
    }

    @Override
    public String convertBrIdToString(int id) {
        return app.convertBrIdToString(id);
    }
}
