/*
 * Fills an invite-record row from an InviteRecordItemViewModel and keeps it current. The static
 * table tells mapBindings where to put each view, and setVariable stores the item and invalidates.
 * executeBindings registers the avatar URL, nickname and register time as local ids 0 to 2 before
 * writing them. Any later change to one of these goes through onFieldChange to a new bind.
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
import app.main.ui.mine.share.InviteRecordItemViewModel;

import com.violetele.zdvod.R;

/**
 * Binds one invite record row: the invited user's avatar, nickname and register time.
 */
public class ExtensionRecordItemBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array: avatar to 1, nickname to 2,
     * registerTime to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.nickname, 2);
        sViewsWithIds.put(R.id.registerTime, 3);
    }

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final TextView registerTime;

    public InviteRecordItemViewModel item;
    /**
     * Starts true, so hasPendingBindings reports pending work even before the first bind runs.
     */
    public boolean dirty = true;

    public ExtensionRecordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 1 to 3 as set in sViewsWithIds, and slot 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public ExtensionRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.avatar = (ImageView) bindings[1];
        this.nickname = (TextView) bindings[2];
        this.registerTime = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 10) {
            return false;
        }
        this.item = (InviteRecordItemViewModel) variable;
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
        InviteRecordItemViewModel item = this.item;
        if (item == null) {
            // Without an item, nothing is registered, and the row keeps the previous values.
            return;
        }
        // Re-registering on each pass keeps ids 0 to 2 on the current item's observables after the
        // item is replaced.
        updateRegistration(0, item.avatarUrl);
        updateRegistration(1, item.nickname);
        updateRegistration(2, item.registerTime);
        BindingAdapters.loadImage(avatar, item.avatarUrl.get(), R.drawable.zdz_avatar_default);
        nickname.setText(item.nickname.get());
        registerTime.setText(item.registerTime.get());
    }
}
