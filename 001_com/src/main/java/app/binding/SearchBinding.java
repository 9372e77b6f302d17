/*
 * Abstract data-binding class for a search video screen. It holds the resolved header
 * LinearLayout, the title TextView and a bindable ZdzSearchVideoViewModel. Subclasses must
 * implement setViewModel to supply the view model.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garvinex.zdzact.zdzvideosearch.ZdzSearchVideoViewModel;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleView;
    @Bindable
    public ZdzSearchVideoViewModel viewModel;

    public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable ZdzSearchVideoViewModel viewModel);
}
