/*
 * Looks up the user info screen's seven views once at construction and holds them for the screen
 * to use; it binds no data. Each binding hook does nothing: setVariable accepts id 10 but stores
 * nothing, no rebind is ever requested, and executeBindings is empty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinex.zdzwidgets.ZdzMineItemView;
import com.garvinex.zdzwidgets.ZdzTitleView;
import com.violetele.zdvod.R;

/**
 * Binds the user info layout; its view model holds nothing to show, so the screen uses the views
 * directly.
 */
public class ZdzAtUserinfoBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot, 1 to 7, in the array that mapBindings fills; slot 0 is never
     * read here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.avatarLayout, 2);
        sViewsWithIds.put(R.id.avatarImage, 3);
        sViewsWithIds.put(R.id.nicknameEdit, 4);
        sViewsWithIds.put(R.id.genderItem, 5);
        sViewsWithIds.put(R.id.userIdItem, 6);
        sViewsWithIds.put(R.id.submitButton, 7);
    }

    @NonNull
    public final ZdzTitleView titleBar;
    @NonNull
    public final View avatarLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final EditText nicknameEdit;
    @NonNull
    public final ZdzMineItemView genderItem;
    @NonNull
    public final ZdzMineItemView userIdItem;
    @NonNull
    public final TextView submitButton;

    public ZdzAtUserinfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, so that indices up to 7 exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public ZdzAtUserinfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, which matches onFieldChange and executeBindings doing nothing.
        super(bindingComponent, root, 0);
        this.titleBar = (ZdzTitleView) bindings[1];
        this.avatarLayout = (View) bindings[2];
        this.avatarImage = (ImageView) bindings[3];
        this.nicknameEdit = (EditText) bindings[4];
        this.genderItem = (ZdzMineItemView) bindings[5];
        this.userIdItem = (ZdzMineItemView) bindings[6];
        this.submitButton = (TextView) bindings[7];
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning true only confirms that id 10 belongs to this layout; the value is dropped, so
        // a view model set here has no effect on the views.
        return variableId == 10;
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings finds nothing to do.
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
