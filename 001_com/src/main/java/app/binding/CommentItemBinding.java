/*
 * Binds one play-set row from a CommentItemViewModel. setVariable stores the model and schedules a
 * rebind. executeBindings registers the model's selected observable as local field 0, so a change
 * to it comes back through onFieldChange and rebinds the row. The cover, title and click are
 * re-applied on every pass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.violetele.zdvod.R;

import app.base.binding.adapter.view.BindingAdapters;
import core.ui.video.item.CommentItemViewModel;

/**
 * Binds one play-set row (layout zdz_item_video_play_variety_set_num): the cover, the title, the
 * selected state and the click.
 */
public class CommentItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    public CommentItemViewModel viewModel;
    private boolean dirty;

    public CommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's tagged views into a three-slot array, which the
        // private constructor then reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one local observable: viewModel.selected (0)
        super(bindingComponent, root, 1);
        // Slots 1 and 2 must hold the cover and the title; a view of the wrong type in either slot
        // fails its cast with ClassCastException.
        this.ivCover = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.setRootTag(root);
        // Marks the row pending so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        viewModel = (CommentItemViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        CommentItemViewModel item = viewModel;
        if (item == null) {
            return;
        }
        updateRegistration(0, item.selected);
        // safeUnbox turns a null selected into false. The same value goes to the title and to the
        // root, so the selectors on both stay in step.
        boolean selected = safeUnbox(item.selected.get());
        BindingAdapters.loadImage(ivCover, item.cover, R.drawable.icon_default_varical);
        tvTitle.setText(item.entity.getTitle());
        tvTitle.setSelected(selected);
        getRoot().setSelected(selected);
        BindingAdapters.bindCommand(getRoot(), item.itemClick, false, null);
    }
}
