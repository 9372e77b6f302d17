/*
 * Fills a video card of the category page from a VideoItemViewModel. Nothing is observed:
 * setVariable stores the view model and invalidates. executeBindings then reads the video and the
 * view model's fields once, writing the cover, title, score, subtitle, tag text, tag colors and
 * the click command.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.binding.adapter.view.BindingAdapters;

import com.violetele.zdvod.R;

import ui.lookchannel.VideoItemViewModel;

/**
 * Binds a video of the category page (zdz_item_look_channnel_search_result) to its
 * VideoItemViewModel (variable 10), whose values are set once when it is made.
 */
public class LookVideoItemBinding extends ViewDataBinding {
    public final ImageView ivCover;
    public final TextView tvName;
    public final TextView tvScore;
    public final TextView tvSubtitle;
    public final TextView tvTags;
    public VideoItemViewModel viewModel;
    /**
     * Starts true, and the constructor requests no rebind, so the card stays empty until
     * setVariable.
     */
    private boolean dirty = true;

    public LookVideoItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observables, and the views are found by id.
        super(bindingComponent, root, 0);
        ivCover = root.findViewById(R.id.ivCover);
        tvName = root.findViewById(R.id.tvName);
        tvScore = root.findViewById(R.id.tvScore);
        tvSubtitle = root.findViewById(R.id.tvSubtitle);
        tvTags = root.findViewById(R.id.tvTags);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 10) {
            return false;
        }
        viewModel = (VideoItemViewModel) variable;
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
        // No observable is ever registered here, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel == null) {
            return;
        }
        BindingAdapters.loadImage(ivCover, viewModel.video.getPic(), R.drawable.icon_default_varical);
        tvName.setText(viewModel.video.getTitle());
        tvScore.setText(viewModel.scoreText.get());
        tvSubtitle.setText(viewModel.subtitle.get());
        // Boolean.TRUE.equals treats a null flag as false, which hides the view.
        BindingAdapters.bindVisible(tvSubtitle, Boolean.TRUE.equals(viewModel.showPaid.get()));
        BindingAdapters.bindVisible(tvTags, Boolean.TRUE.equals(viewModel.showTag.get()));
        tvTags.setText(viewModel.video.getMark());
        tvTags.setBackground(viewModel.tagBackground.get());
        // The color is applied only when one is set; otherwise the tag keeps the color it already
        // had.
        if (viewModel.tagTextColor.get() != null) {
            tvTags.setTextColor(viewModel.tagTextColor.get());
        }
        BindingAdapters.bindCommand(getRoot(), viewModel.clickCommand, true, null);
    }
}
