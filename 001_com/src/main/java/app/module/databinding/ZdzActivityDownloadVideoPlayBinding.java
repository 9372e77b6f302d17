/*
 * A binding without expressions. The constructor picks the video view, back and title out of the
 * root. Every binding hook does nothing, so setting viewModel only stores it and no view is ever
 * updated from it.
 */
package app.module.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadVideoPlayViewModel;

/**
 * The offline play screen's views: the video, back and title; the screen fills them itself.
 */
public class ZdzActivityDownloadVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    public ZdzDownloadVideoPlayViewModel viewModel;

    public ZdzActivityDownloadVideoPlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots, and the constructor reads slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ZdzActivityDownloadVideoPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observables, because no field is ever registered.
        super(bindingComponent, root, 0);
        this.videoView = (VideoView) bindings[1];
        this.tvBack = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 10 is the id of the viewModel variable; any other id is rejected.
        if (10 != variableId) {
            return false;
        }
        // Unlike the other bindings, this one schedules no rebind, since a rebind would write
        // nothing.
        this.viewModel = (ZdzDownloadVideoPlayViewModel) variable;
        return true;
    }
}
