/*
 * Gives the detail screen typed references to five views by id and stores the view model it is
 * given, but binds no data. mapBindings finds each id listed in sViewsWithIds and puts its view in
 * the array slot named there, and the private constructor casts slots 1 to 5 into the fields. With
 * zero observed fields, no pending work and empty bind methods, setting the variable changes no
 * view.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinex.zdzact.zdzvideodetail.ZdzDetailViewModel;
import com.garvinex.zdzwidgets.ZdzVideoPlayerView;
import com.violetele.zdvod.R;

/**
 * Binding of the detail screen (layout sai_activity_video_play_detail): the views the screen
 * reaches by id; the view model is bound in its info fragment.
 */
public class ZdzActivityVideoPlayDetailBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The value is the array slot the view lands in, and each cast in the constructor reads
        // the same slot; slot 0 is not given to any id here.
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.poster_container, 3);
        sViewsWithIds.put(R.id.saitvTabDetail, 4);
        sViewsWithIds.put(R.id.exo_play_context_id, 5);
    }
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final FrameLayout posterContainer;
    @NonNull
    public final RadioButton saitvTabDetail;
    @NonNull
    public final ZdzVideoPlayerView videoPlayer;
    @Nullable
    public ZdzDetailViewModel viewModel;

    public ZdzActivityVideoPlayDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 6 must be one more than the highest slot in sViewsWithIds (5), or
        // mapBindings has nowhere to put the last view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ZdzActivityVideoPlayDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since executeBindings reads nothing.
        super(bindingComponent, root, 0);
        this.fragmentContainer = (FrameLayout) bindings[1];
        this.ivBack = (ImageView) bindings[2];
        this.posterContainer = (FrameLayout) bindings[3];
        this.saitvTabDetail = (RadioButton) bindings[4];
        this.videoPlayer = (ZdzVideoPlayerView) bindings[5];
        this.setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and cast; the value is only stored, so nothing on screen
        // changes.
        viewModel = (ZdzDetailViewModel) variable;
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings never finds work to do.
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
    protected void executeBindings() {
    }
}
