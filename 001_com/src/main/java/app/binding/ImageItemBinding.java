/*
 * Abstract data-binding class for an image item layout. It keeps the resolved ImageView as
 * iconView and exposes a bindable ImageViewModel for subclasses to fill in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import core.ui.video.item.ImageViewModel;

public abstract class ImageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @Bindable
    public ImageViewModel viewModel;

    public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }
}
