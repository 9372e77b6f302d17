/*
 * Concrete binding for a words row that resolves the layout's views once. It copies a
 * WordsViewModel's click command, right-hand drawable, and the word bean's title and word onto the
 * root layout and two text views. setViewModel and invalidateAll set a bit in dirtyFlags and
 * request a rebind, and executeBindings later takes and clears those bits and pushes the values.
 * No observable fields are registered, so only a new view model or a full invalidation causes
 * work.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.violetele.zdvod.R;
import com.garvinex.zdzbeans.ZdzWordsResp;

import app.base.binding.adapter.view.BindingAdapters;
import com.garlabex.binding.command.BindingCommand;
import app.search.ui.WordsViewModel;

public class RelativeBinding extends BaseRelativeBinding {
    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // ll_top has no binding tag, so it is put at index 3 of the array that mapBindings fills;
        // the constructor casts that slot to the LinearLayout.
        viewIdMap.put(R.id.ll_top, 3);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Bit 1 marks a new view model and bit 2 a full refresh; the initial -1 stands only until the
     * constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;

    public RelativeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    public RelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.wordView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setViewModel(@Nullable WordsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // 10 is the same id that setVariable accepts for the view model; the dirty bit is set
        // before the rebind request so the scheduled pass sees it.
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        WordsViewModel viewModel = this.viewModel;
        BindingCommand click = null;
        String text = null;
        Drawable drawableRight = null;
        String textView = null;
        if ((dirtyFlags & 3L) != 0L) {
            ZdzWordsResp.WordBean word = null;
            if (viewModel != null) {
                click = viewModel.clickCommand;
                word = viewModel.wordBean;
                drawableRight = viewModel.drawableRight;
            }

            // If the view model or word bean is null, the locals stay null and those nulls are
            // passed through to the views below.
            if (word != null) {
                text = word.getTitle();
                textView = word.getWord();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.bindCommand(rootLayout, click, false, null);
            TextViewBindingAdapter.setDrawableRight(titleView, drawableRight);
            TextViewBindingAdapter.setText(titleView, text);
            TextViewBindingAdapter.setText(wordView, textView);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 2, which lies inside mask 3, so the next pass rebinds every view.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            this.setViewModel((WordsViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
