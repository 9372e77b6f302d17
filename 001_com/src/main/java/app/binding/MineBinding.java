/*
 * Binds the Mine page to a ZdzMineViewModel. Seven texts and the free-time visibility follow eight
 * observables, and commands go on the avatar, the nickname and nine click views. The IDS table
 * places each view in a slot of the bindings array, and the constructor copies those slots into
 * named fields and into clickViews. setVariable stores the view model and invalidates.
 * executeBindings registers the eight observables as local ids 0 to 7, so a change to any of them
 * rebinds the whole page through onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.binding.adapter.view.BindingAdapters;

import com.garvinex.zdzact.zdzmine.ZdzMineViewModel;
import com.violetele.zdvod.R;

/**
 * Binds the Mine page: the user, invite and ad-free texts of the view model, and its commands on
 * the header and the rows.
 */
public class MineBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The slot of IDS[i] is i + 1: contentView lands in 1, inviteCodeText (IDS[9]) in 10,
     * copyInvite (IDS[10]) in 11 and settingItem (IDS[18]) in 19. Inserting an id shifts every
     * later slot, so the constructor's fixed indexes must be updated with it.
     */
    public static final int[] IDS = {R.id.contentView, R.id.avatar, R.id.redDot, R.id.nickname, R.id.userId,
            R.id.inviteCount, R.id.freeDays, R.id.adHint, R.id.freeTime, R.id.inviteCodeText, R.id.copyInvite,
            R.id.enterInviteItem, R.id.inviteItem, R.id.shareRecordItem, R.id.historyItem, R.id.collectionItem,
            R.id.downloadItem, R.id.feedbackItem, R.id.settingItem};

    static {
        for (int i = 0; i < IDS.length; i++) {
            sViewsWithIds.put(IDS[i], i + 1);
        }
    }

    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final View redDot;
    public final TextView nickname, userId, inviteCount, freeDays, adHint, freeTime, inviteCodeText;
    /** copyInvite and the rows, in the order of IDS. */
    public final View[] clickViews = new View[9];

    public ZdzMineViewModel viewModel;
    public boolean dirty = true;

    public MineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // IDS.length + 1 is 20 slots, and slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, IDS.length + 1, null, sViewsWithIds));
    }

    public MineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local observables, matching the eight registrations in executeBindings.
        super(bindingComponent, root, 8);
        this.contentView = (LinearLayout) bindings[1];
        this.avatar = (ImageView) bindings[2];
        this.redDot = (View) bindings[3];
        this.nickname = (TextView) bindings[4];
        this.userId = (TextView) bindings[5];
        this.inviteCount = (TextView) bindings[6];
        this.freeDays = (TextView) bindings[7];
        this.adHint = (TextView) bindings[8];
        this.freeTime = (TextView) bindings[9];
        this.inviteCodeText = (TextView) bindings[10];
        for (int i = 0; i < clickViews.length; i++) {
            // clickViews[i] is slot 11 + i, which is IDS[10 + i]. Index 0 is copyInvite, and index
            // 8 is settingItem in slot 19.
            clickViews[i] = (View) bindings[11 + i];
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 10) {
            return false;
        }
        this.viewModel = (ZdzMineViewModel) variable;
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
        ZdzMineViewModel vm = this.viewModel;
        if (vm == null) {
            // Without a view model, the texts stay as they were and no commands are attached.
            return;
        }
        // Re-registering on each pass keeps ids 0 to 7 on the current view model after it is
        // replaced.
        updateRegistration(0, vm.nicknameText);
        updateRegistration(1, vm.userIdText);
        updateRegistration(2, vm.inviteCountText);
        updateRegistration(3, vm.freeDaysText);
        updateRegistration(4, vm.adHintText);
        updateRegistration(5, vm.freeTimeText);
        updateRegistration(6, vm.freeAdCount);
        updateRegistration(7, vm.inviteCode);
        nickname.setText(vm.nicknameText.get());
        userId.setText(vm.userIdText.get());
        inviteCount.setText(vm.inviteCountText.get());
        freeDays.setText(vm.freeDaysText.get());
        adHint.setText(vm.adHintText.get());
        freeTime.setText(vm.freeTimeText.get());
        // freeAdCount goes straight to setVisibility, so it must hold one of View's visibility
        // constants.
        freeTime.setVisibility(vm.freeAdCount.get());
        inviteCodeText.setText(vm.inviteCode.get());
        // The avatar and the nickname both run loginCommand.
        BindingAdapters.bindCommand(avatar, vm.loginCommand, false, null);
        BindingAdapters.bindCommand(nickname, vm.loginCommand, false, null);
        // Worked mapping: clickViews[1] is enterInviteItem, [2] inviteItem, [3] shareRecordItem,
        // [4] historyItem, [5] collectionItem, [6] downloadItem, [7] feedbackItem and [8]
        // settingItem. Each is paired with the command on its own line.
        BindingAdapters.bindCommand(clickViews[0], vm.copyInviteCommand, false, null);
        BindingAdapters.bindCommand(clickViews[1], vm.enterInviteCodeCommand, false, null);
        BindingAdapters.bindCommand(clickViews[2], vm.helpCommand, true, null);
        BindingAdapters.bindCommand(clickViews[3], vm.shareRecordCommand, true, null);
        BindingAdapters.bindCommand(clickViews[4], vm.recordCommand, true, null);
        BindingAdapters.bindCommand(clickViews[5], vm.collectionCommand, true, null);
        BindingAdapters.bindCommand(clickViews[6], vm.downloadCommand, true, null);
        BindingAdapters.bindCommand(clickViews[7], vm.feedbackCommand, true, null);
        BindingAdapters.bindCommand(clickViews[8], vm.settingCommand, true, null);
    }
}
