/*
 * Binds one collection list row to a CollectionItemViewModel: poster and cover images, title,
 * score and subtitle texts, a check box and an edit overlay tied to the view model's editMode.
 * Setting the item, or a change in one of its four observed fields, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the mask and updates only the views
 * whose bits are set: 0x1 editMode, 0x2 scoreText, 0x4 selected, 0x8 subtitle, 0x10 the item
 * variable and 0x20 a full invalidation. Through checkedListener the check box also writes back
 * into item.selected, so selection flows both ways.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.violetele.zdvod.R;
import com.garvinex.zdzact.zdzmine.zdzcollection.ZdzCollectionViewModel;
import com.garvinex.zdzbeans.ZdzVideoCollectionBean;

import app.base.binding.adapter.view.BindingAdapters;
import app.collection.ui.CollectionItemViewModel;
import com.garlabex.binding.command.BindingCommand;

public class CollectionItemBinding extends CollectionItemBindingBase  {

    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array; it is
     * filled once in the static block.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Inverse binding for the check box: each toggle copies the new checked state into
     * item.selected. If the item or its selected field is null, the change is dropped.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of item.checked.get()
                    boolean checkBoxIsChecked = getCheckBox(CollectionItemBinding.this).isChecked();
                    // The item is read when the change happens, so it follows any later setItem.
                    CollectionItemViewModel item = CollectionItemBinding.this.item;

                    if (item != null) {
                        ObservableField<Boolean> checked = item.selected;
                        if (checked != null) {
                            checked.set(checkBoxIsChecked);
                        }
                    }
                }
            };
    // bit mask of pending binding updates
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final CheckBox cbSelect;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvThird;

    @NonNull
    public final ImageView ivCover;

    static {
        // rl_item has no expression of its own but still gets slot 8, which the constructor hands
        // to the base class.
        sViewsWithIds.put(R.id.rl_item, 8);
    }

    public CollectionItemBinding(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        // mapBindings walks root and fills a 9-slot array from the layout tags and sViewsWithIds.
        this(  bindingComponent,   root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CollectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observables this binding registers (local ids 0 to 3). Slots 3, 1 and
        // 8 become the base class's typed view fields.
        super(bindingComponent, root, 4, (ImageView) bindings[3], (RelativeLayout) bindings[1], (RelativeLayout) bindings[8]);
        this.ivPoster.setTag(null);
        this.rlEdit.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.cbSelect = (CheckBox) bindings[2];
        this.cbSelect.setTag(null);
        this.tvFirst = (TextView) bindings[4];
        this.tvFirst.setTag(null);
        this.tvSecond = (TextView) bindings[5];
        this.tvSecond.setTag(null);
        this.tvThird = (TextView) bindings[6];
        this.tvThird.setTag(null);
        this.ivCover = (ImageView) bindings[7];
        this.ivCover.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        this.setRootTag(root);
        // Replaces the initial all-ones mask with 0x20, which every mask in executeBindings
        // includes, so the first pass binds every view and attaches checkedListener.
        invalidateAll();
    }

    public static CheckBox getCheckBox(CollectionItemBinding binding) {
        return binding.cbSelect;
    }

    /**
     * Callback for local field 2 (item.selected). Only fieldId 0, a whole-value change, sets 0x4
     * and returns true to schedule a rebind; any other id is ignored.
     */
    public final boolean markCheckedDirty(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while views are being updated
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int eDITINGIsEditing0 = 0;
        Drawable objrUtil = null;
        boolean booleanItemCVideoType_pid3 = false;
        boolean booleanItemCVideoType_pid = false;
        SpannableString itemFName = null;
        boolean check = false;
        String labelText = null;
        BindingCommand<Object> objrLick2 = null;
        String itemCPic = null;
        BindingCommand<Object> objrUtil1 = null;
        String itemCTitle = null;
        CollectionItemViewModel item4 = this.item;

        // 0x3f covers all six bits, so any pending change enters the reading phase.
        if ((dirtyFlags & 0x3fL) != 0) {
            // editMode is reached through item.viewModel, so it is reread when editMode (0x1)
            // changes, the item changes (0x10) or everything is invalidated (0x20).
            if ((dirtyFlags & 0x31L) != 0) {
                ZdzCollectionViewModel collectionViewModel = item4 != null ? item4.viewModel : null;
                ObservableField<Boolean> editing = collectionViewModel != null ? collectionViewModel.editMode : null;
                // Registers editMode as local field 0. Passing null, when there is no item or view
                // model, drops the previous registration.
                this.updateRegistration(0, editing);
                // safeUnbox turns a null Boolean into false, so a missing flag counts as not
                // editing.
                boolean isEditing = ViewDataBinding.safeUnbox(editing != null ? editing.get() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(isEditing) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Example: editMode true gives VISIBLE for rlEdit; false, null or a missing view
                // model gives GONE.
                eDITINGIsEditing0 = isEditing ? View.VISIBLE : View.GONE;
            }
            // The bean, commands and icon are plain fields, not observables, so they are refreshed
            // only when the item is set or on a full invalidation.
            if ((dirtyFlags & 0x30L) != 0) {
                ZdzVideoCollectionBean itemC = null;
                if (item4 != null) {
                    itemC = item4.bean;
                    objrUtil1 = item4.selectCommand;
                    objrUtil = item4.typeIcon;
                    objrLick2 = item4.clickCommand;
                }
                int itemCTypePid = 0;
                if ((itemC) != null) {
                    itemCTitle = itemC.getTitle();
                    itemCPic = itemC.getPic();
                    itemCTypePid = itemC.getType_pid();
                }
                // Exactly one flag is true. type_pid 1 selects tvFirst; any other value, including
                // 0 when there is no bean, selects tvSecond.
                booleanItemCVideoType_pid3 = itemCTypePid == 1;
                booleanItemCVideoType_pid = itemCTypePid != 1;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<SpannableString> firstText = item4 != null ? item4.scoreText : null;
                // Registers scoreText as field 1; if it is missing, itemFName stays null.
                this.updateRegistration(1, firstText);
                if (firstText != null) {
                    itemFName = firstText.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<Boolean> checked = item4 != null ? item4.selected : null;
                // Registers selected as field 2; null reads as false.
                this.updateRegistration(2, checked);
                check = ViewDataBinding.safeUnbox(checked != null ? checked.get() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> secondText = item4 != null ? item4.subtitle : null;
                // Registers subtitle as field 3.
                this.updateRegistration(3, secondText);
                if (secondText != null) {
                    labelText = secondText.get();
                }
            }
        }
        // Every update in this block depends only on the item's non-observable members.
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.loadImage(this.ivPoster, itemCPic, R.drawable.icon_default_varical);
            BindingAdapters.bindCommand(this.rlEdit, objrUtil1, false, null);
            BindingAdapters.bindCommand(this.rlRoot, objrLick2, false, null);
            BindingAdapters.bindVisible(this.tvFirst, booleanItemCVideoType_pid3);
            BindingAdapters.bindVisible(this.tvSecond, booleanItemCVideoType_pid);
            TextViewBindingAdapter.setText(this.tvThird, itemCTitle);
            ImageViewBindingAdapter.setImageDrawable(this.ivCover, objrUtil);
        }
        // Runs on an editMode change as well as on an item change.
        if ((dirtyFlags & 0x31L) != 0) {
            this.rlEdit.setVisibility(eDITINGIsEditing0);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbSelect, check);
        }
        // Runs only on a full invalidation, so the listener is attached once rather than on every
        // rebind. No plain OnCheckedChangeListener is given, only the inverse listener.
        if ((dirtyFlags & 0x20L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.cbSelect, null, this.checkedListener);
        }
        // tvFirst takes its text from scoreText here, while its visibility comes from type_pid
        // above.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.tvFirst, itemFName);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.tvSecond, labelText);
        }
    }

    /**
     * Callback for local field 0 (editMode): sets 0x1 so rlEdit's visibility is recomputed.
     */
    public final boolean markSelectionDirty(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Callback for local field 1 (scoreText): sets 0x2.
     */
    public final boolean markNameDirty(ObservableField<SpannableString> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Callback for local field 3 (subtitle): sets 0x8.
     */
    public final boolean markLabelDirty(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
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

    /**
     * Bit 0x10 rereads every item-derived value and re-registers all four observables against the
     * new item.
     */
    public void setItem(@Nullable CollectionItemViewModel stItem) {
        this.item = stItem;
        synchronized(this) {
                this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    /**
     * Routes change callbacks by the local id given in updateRegistration: 0 editMode, 1
     * scoreText, 2 selected, 3 subtitle. Unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markSelectionDirty((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return markNameDirty((ObservableField<SpannableString>) object, fieldId);
            case 2 :
                return markCheckedDirty((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return markLabelDirty((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 10 (the item) is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setItem((CollectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    }
