/*
 * Binds the invite page's layout to a ZdzHomePushViewModel, with only the invite code text and the
 * copy button driven by it. The IDS table gives each of the twelve views a slot, so the
 * constructor can expose them all as fields. setVariable stores the view model and invalidates.
 * executeBindings registers inviteCodeText as local id 0, so a new code rewrites the text through
 * onFieldChange and a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.binding.adapter.view.BindingAdapters;

import com.garvinex.zdzact.zdzpush.ZdzHomePushViewModel;
import com.garvinex.zdzwidgets.ZdzTitleView;
import com.violetele.zdvod.R;

/**
 * Binds the invite page: the view model's invite code text and copy command; the fragment fills
 * the other views itself.
 */
public class InviteCodeBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Order matters: the view at IDS[i] lands in slot i + 1. For example, titleBar goes to 1,
     * inviteCodeText (IDS[10]) to 11 and copyButton (IDS[11]) to 12, which are the indexes the
     * constructor reads.
     */
    public static final int[] IDS = {R.id.titleBar, R.id.qrCodeImage, R.id.inviteNum, R.id.vipDays, R.id.rule1,
            R.id.rule2, R.id.rule3, R.id.rule4, R.id.rule5, R.id.shareButton, R.id.inviteCodeText, R.id.copyButton};

    static {
        for (int i = 0; i < IDS.length; i++) {
            sViewsWithIds.put(IDS[i], i + 1);
        }
    }

    @NonNull
    public final ZdzTitleView titleBar;
    @NonNull
    public final ImageView qrCodeImage;
    public final TextView inviteNum, vipDays, rule1, rule2, rule3, rule4, rule5, inviteCodeText;
    @NonNull
    public final View shareButton, copyButton;

    public ZdzHomePushViewModel viewModel;
    public boolean dirty = true;

    public InviteCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // IDS.length + 1 gives 13 slots, and slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, IDS.length + 1, null, sViewsWithIds));
    }

    public InviteCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable: the invite code text.
        super(bindingComponent, root, 1);
        this.titleBar = (ZdzTitleView) bindings[1];
        this.qrCodeImage = (ImageView) bindings[2];
        this.inviteNum = (TextView) bindings[3];
        this.vipDays = (TextView) bindings[4];
        this.rule1 = (TextView) bindings[5];
        this.rule2 = (TextView) bindings[6];
        this.rule3 = (TextView) bindings[7];
        this.rule4 = (TextView) bindings[8];
        this.rule5 = (TextView) bindings[9];
        this.shareButton = (View) bindings[10];
        this.inviteCodeText = (TextView) bindings[11];
        this.copyButton = (View) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 10) {
            return false;
        }
        this.viewModel = (ZdzHomePushViewModel) variable;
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
        ZdzHomePushViewModel vm = this.viewModel;
        if (vm == null) {
            // Without a view model, no text is set and no command is attached to the copy button.
            return;
        }
        updateRegistration(0, vm.inviteCodeText);
        inviteCodeText.setText(vm.inviteCodeText.get());
        // The copy command is attached again on each pass, so it follows the current view model.
        BindingAdapters.bindCommand(copyButton, vm.copyCommand, false, null);
    }
}
