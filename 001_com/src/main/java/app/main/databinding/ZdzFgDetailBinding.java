/*
 * Binds the detail info pane's views to the detail view model. Nineteen ids in IDS are turned into
 * array slots 1 to 19 for mapBindings, and the constructor casts each slot into its field.
 * executeBindings registers nine observables as local fields 0 to 8, writes four text lines, the
 * collect icon and four visibilities from them, and, on its first pass with a view model, attaches
 * the click commands. Every field change or setVariable call marks the binding dirty and requests
 * a rebind.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinex.zdzact.zdzvideodetail.ZdzDetailViewModel;
import com.violetele.zdvod.R;

import app.base.binding.adapter.view.BindingAdapters;

/**
 * Binds the detail's info pane (layout zdz_fg_detail): title, area, score and episode lines, the
 * collect icon, the share, feedback, report, download, intro and episode-list buttons, the loading
 * and error states, and which of the two episode lists shows. The notice text view and the popup
 * anchor are handed to their commands once, when first bound.
 */
public class ZdzFgDetailBinding extends ViewDataBinding {
    /**
     * The position in this array fixes each view's slot as position plus one, for example
     * ll_content at 1 and tv_notice at 19. The casts in the constructor depend on this order, so
     * adding or moving an id changes the slots they must read.
     */
    private static final int[] IDS = {R.id.ll_content, R.id.ll_episode, R.id.rv_episode, R.id.rv_play_set,
            R.id.iv_loading, R.id.ll_error, R.id.tv_retry, R.id.tv_title, R.id.tv_area, R.id.tv_score,
            R.id.tv_episode, R.id.iv_collect, R.id.tv_share, R.id.tv_feedback, R.id.tv_report, R.id.tv_download,
            R.id.tv_intro, R.id.tv_all_episode, R.id.tv_notice};
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        for (int i = 0; i < IDS.length; i++) {
            sViewsWithIds.put(IDS[i], i + 1);
        }
    }
    @NonNull
    public final View contentLayout, episodeLayout, errorLayout, tvRetry;
    @NonNull
    public final RecyclerView rvEpisode, rvPlaySet;
    @NonNull
    public final ImageView ivLoading, ivCollect;
    @NonNull
    public final TextView tvTitle, tvArea, tvScore, tvEpisode, tvShare, tvFeedback, tvReport, tvDownload, tvIntro,
            tvAllEpisode, tvNotice;
    @Nullable
    public ZdzDetailViewModel viewModel;
    private boolean dirty;
    /**
     * Set on the first pass that has a view model and never cleared, so later passes, and a view
     * model given later by setVariable, do not attach the commands or run the two execute calls
     * again.
     */
    private boolean commandsBound;

    public ZdzFgDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // IDS.length + 1 gives 20 slots, one more than the highest slot 19; slot 0 is not given to
        // any id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, IDS.length + 1, null, sViewsWithIds));
    }

    private ZdzFgDetailBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // local observables: coverUrl, authorName, authorAvatar, durationText, collectIcon, isLoading,
        // isLoading2, isAdShown, isLiked (0 to 8)
        super(bindingComponent, root, 9);
        contentLayout = (View) b[1];
        episodeLayout = (View) b[2];
        rvEpisode = (RecyclerView) b[3];
        rvPlaySet = (RecyclerView) b[4];
        ivLoading = (ImageView) b[5];
        errorLayout = (View) b[6];
        tvRetry = (View) b[7];
        tvTitle = (TextView) b[8];
        tvArea = (TextView) b[9];
        tvScore = (TextView) b[10];
        tvEpisode = (TextView) b[11];
        ivCollect = (ImageView) b[12];
        tvShare = (TextView) b[13];
        tvFeedback = (TextView) b[14];
        tvReport = (TextView) b[15];
        tvDownload = (TextView) b[16];
        tvIntro = (TextView) b[17];
        tvAllEpisode = (TextView) b[18];
        tvNotice = (TextView) b[19];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is taken as the view model and a full rebind is requested.
        viewModel = (ZdzDetailViewModel) variable;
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
        // Every observed change, whatever its index, asks for a full rebind, so all the views are
        // written again from the view model.
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ZdzDetailViewModel vm = viewModel;
        // Without a view model nothing is registered or written, and commandsBound stays false
        // until one arrives.
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.coverUrl);
        updateRegistration(1, vm.authorName);
        updateRegistration(2, vm.authorAvatar);
        updateRegistration(3, vm.durationText);
        updateRegistration(4, vm.collectIcon);
        updateRegistration(5, vm.isLoading);
        updateRegistration(6, vm.isLoading2);
        updateRegistration(7, vm.isAdShown);
        updateRegistration(8, vm.isLiked);
        // The four text lines come from coverUrl, authorName, authorAvatar and durationText in
        // that order, matching registrations 0 to 3.
        tvTitle.setText(vm.coverUrl.get());
        tvArea.setText(vm.authorName.get());
        tvScore.setText(vm.authorAvatar.get());
        tvEpisode.setText(vm.durationText.get());
        ivCollect.setImageDrawable(vm.collectIcon.get());
        // Each visibility follows one Boolean: isLoading for the error layout, isLoading2 for the
        // loading image, isAdShown for the episode grid and isLiked for the play-set row;
        // safeUnbox turns null into false.
        BindingAdapters.bindVisible(errorLayout, safeUnbox(vm.isLoading.get()));
        BindingAdapters.bindVisible(ivLoading, safeUnbox(vm.isLoading2.get()));
        BindingAdapters.bindVisible(rvEpisode, safeUnbox(vm.isAdShown.get()));
        BindingAdapters.bindVisible(rvPlaySet, safeUnbox(vm.isLiked.get()));
        if (!commandsBound) {
            commandsBound = true;
            // Each command is attached to its view here only, so a command on the view model that
            // is replaced later is not picked up by the view.
            BindingAdapters.bindCommand(tvRetry, vm.initCommand, true, null);
            BindingAdapters.bindCommand(ivCollect, vm.onCollectClick, true, null);
            BindingAdapters.bindCommand(tvShare, vm.shareClickCommand, true, null);
            BindingAdapters.bindCommand(tvFeedback, vm.optionsClickCommand, true, null);
            BindingAdapters.bindCommand(tvReport, vm.settingsClickCommand, true, null);
            BindingAdapters.bindCommand(tvDownload, vm.typeClickCommand, true, null);
            BindingAdapters.bindCommand(tvIntro, vm.moreClickCommand, true, null);
            BindingAdapters.bindCommand(tvAllEpisode, vm.mapListCommand, true, null);
            // These two commands are run with a view as their argument, tvTitle and tvNotice,
            // instead of being attached to a click.
            vm.commentClickCommand.execute(tvTitle);
            vm.noticeClickCommand.execute(tvNotice);
        }
    }
}
