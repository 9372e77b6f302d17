/*
 * Holds the views of a tip dialog layout that has no binding expressions: the tagged root
 * RelativeLayout in slot 0 and four text views found by id. It observes nothing and stores no
 * variables, so invalidateAll sets a single bit and executeBindings just clears the mask; no view
 * is updated here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.violetele.zdvod.R;

public class TipDialogBinding extends TipDialogBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit mask of pending binding updates
    public long mDirtyFlags = -1L;
    static {
        // The four id-only text views take slots 1 to 4; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.tvbg, 1);
        sViewsWithIds.put(R.id.tvTips, 2);
        sViewsWithIds.put(R.id.zdztvbutton, 3);
        sViewsWithIds.put(R.id.tvAppTip, 4);
    }

    public TipDialogBinding(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Five slots: the root plus the four views found by id.
        this(  bindingComponent,   root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TipDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 because nothing is observed. Slots are handed to the base class in the
        // order 0, 4, 2, 1, 3.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2],
                (TextView) bindings[1], (TextView) bindings[3]);
        this.rlRoot.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * There is nothing to bind; clearing the mask makes hasPendingBindings return false after the
     * first pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    /**
     * No fields are registered, so every change callback is declined.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    }
