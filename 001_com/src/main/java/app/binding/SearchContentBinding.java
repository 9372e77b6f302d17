/*
 * Binds the search results screen to a ZdzSearchContentListViewModel: the visibility of the
 * loading, search, header and empty panels, the click commands, and the RecyclerView's adapter and
 * divider. Each of the five observables read in executeBindings is registered under a local id
 * from 0 to 4. A change calls onFieldChange, which sets that id's bit (0x1, 0x2, 0x4, 0x8, 0x10)
 * and schedules a rebind. Setting the view model sets 0x40 and a full invalidation sets 0x80.
 * executeBindings takes and clears the mask under the lock and refreshes only the views whose
 * masks match. The presenter variable is stored but is not read while binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.violetele.zdvod.R;
import com.garvinex.zdzact.zdzvideosearch.ZdzSearchContentListViewModel;
import com.garlabex.binding.command.BindingCommand;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.base.binding.adapter.view.BindingAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import mvvm.base.ItemViewModel;

public class SearchContentBinding extends SearchContentBindingBase  {

    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-only views to their slots; filled once in the static block.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit mask of pending binding updates
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlLoading;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final RelativeLayout rlEmptyView;

    @NonNull
    public final RelativeLayout rlList;

    @NonNull
    public final RelativeLayout rlHeader;

    static {
        // The five id-only views take slots 9 to 13, after the nine tagged views in slots 0 to 8.
        sViewsWithIds.put(R.id.zdzrefreshLayout, 9);
        sViewsWithIds.put(R.id.tv2, 10);
        sViewsWithIds.put(R.id.tvEmpty, 11);
        sViewsWithIds.put(R.id.tv1, 12);
        sViewsWithIds.put(R.id.zdzivLoading, 13);
    }

    public SearchContentBinding(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        // mapBindings fills a 14-slot array: nine tagged views plus five found by id.
        this(  bindingComponent,   root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public SearchContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 5 matches local ids 0 to 4 registered in executeBindings. Slot 1 (the
        // list) and the five id-only views become the base class's fields.
        super(bindingComponent, root, 5, (RecyclerView) bindings[1], (TextView) bindings[12], (TextView) bindings[10],
                (TextView) bindings[11], (ImageView) bindings[13], (SmartRefreshLayout) bindings[9]);
        this.rlContainer = (RelativeLayout) bindings[0];
        this.rlContainer.setTag(null);
        this.rlLoading = (RelativeLayout) bindings[2];
        this.rlLoading.setTag(null);
        this.ivIcon = (ImageView) bindings[3];
        this.ivIcon.setTag(null);
        this.rlSearch = (RelativeLayout) bindings[4];
        this.rlSearch.setTag(null);
        this.btnRetry = (Button) bindings[5];
        this.btnRetry.setTag(null);
        this.rlEmptyView = (RelativeLayout) bindings[6];
        this.rlEmptyView.setTag(null);
        this.rlList = (RelativeLayout) bindings[7];
        this.rlList.setTag(null);
        this.rlHeader = (RelativeLayout) bindings[8];
        this.rlHeader.setTag(null);
        // recyclerView is the base-class field filled from slot 1; its binding tag is cleared like
        // the others.
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        // Replaces -1 with 0x80, which every mask in executeBindings includes, so the first pass
        // binds everything, including the one-time divider setup.
        invalidateAll();
    }

    /**
     * Callback for local field 2 (headerVisible): sets 0x4.
     */
    public final boolean markBoolean2Dirty(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Callback for local field 1 (searchVisible): sets 0x2.
     */
    public final boolean markBoolean1Dirty(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes during the pass set new bits for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean booleanIsSearching3 = false;
        ItemBinding itemBindingSearchItem = null;
        boolean booleanIsEmpty4 = false;
        ObservableList listSearchList2 = null;
        int eMPTYIsEmpty40 = 0;
        BindingCommand retryCommand = null;
        BindingCommand iconClickCommand = null;
        boolean booleanIsLoading0 = false;
        boolean booleanIsEmpty41 = false;
        ZdzSearchContentListViewModel viewModel = this.viewModel;
        BindingCommand backgroundClickCommand = null;

        // 0xdf covers bits 0x1 to 0x10 plus 0x40 and 0x80.
        if ((dirtyFlags & 0xdfL) != 0) {

                // loadingVisible is local field 0; it is reread when it changes, when the view
                // model is set, or on a full invalidation.
                if ((dirtyFlags & 0xc1L) != 0) {
                        ObservableBoolean loadingVisible = viewModel != null ? viewModel.loadingVisible : null;
                        this.updateRegistration(0, loadingVisible);
                        if (loadingVisible != null) {
                            booleanIsLoading0 = loadingVisible.get();
                        }
                }
                // searchVisible is local field 1; if there is no view model it stays false.
                if ((dirtyFlags & 0xc2L) != 0) {
                        ObservableBoolean searchVisible = viewModel != null ? viewModel.searchVisible : null;
                        this.updateRegistration(1, searchVisible);
                        if (searchVisible != null) {
                            booleanIsSearching3 = searchVisible.get();
                        }
                }
                // headerVisible is local field 2; its value drives rlHeader below.
                if ((dirtyFlags & 0xc4L) != 0) {
                        ObservableBoolean headerVisible = viewModel != null ? viewModel.headerVisible : null;
                        this.updateRegistration(2, headerVisible);
                        if (headerVisible != null) {
                            booleanIsEmpty4 = headerVisible.get();
                        }
                }
                // Only the list is observed (field 3). itemBinding is read with it, so a new
                // itemBinding takes effect only when the list changes, the view model is set or
                // everything is invalidated.
                if ((dirtyFlags & 0xc8L) != 0) {
                        itemBindingSearchItem = viewModel != null ? viewModel.itemBinding : null;
                        listSearchList2 = viewModel != null ? viewModel.items : null;
                        this.updateRegistration(3, listSearchList2);
                }
                // Commands are plain fields, so they refresh only with the view model or a full
                // invalidation.
                if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                            retryCommand = viewModel.retryCommand;
                            iconClickCommand = viewModel.iconClickCommand;
                            backgroundClickCommand = viewModel.backgroundClickCommand;
                    }
                }
                // emptyVisible is local field 4. Example: true becomes VISIBLE and false becomes
                // GONE, and the result is set directly on rlEmptyView rather than through
                // bindVisible.
                if ((dirtyFlags & 0xd0L) != 0) {
                        ObservableBoolean emptyVisible = viewModel != null ? viewModel.emptyVisible : null;
                        this.updateRegistration(4, emptyVisible);
                        if (emptyVisible != null) {
                            booleanIsEmpty41 = emptyVisible.get();
                        }
                    if((dirtyFlags & 0xd0L) != 0) {
                        if(booleanIsEmpty41) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    eMPTYIsEmpty40 = booleanIsEmpty41 ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            BindingAdapters.bindVisible(this.rlLoading, booleanIsLoading0);
        }
        // rlLoading and rlList are both bound to the same backgroundClickCommand.
        if ((dirtyFlags & 0xc0L) != 0) {
            BindingAdapters.bindCommand(this.rlLoading, backgroundClickCommand, false, null);
            BindingAdapters.bindCommand(this.ivIcon, iconClickCommand, false, null);
            BindingAdapters.bindCommand(this.btnRetry, retryCommand, false, null);
            BindingAdapters.bindCommand(this.rlList, backgroundClickCommand, false, null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdapters.bindVisible(this.rlSearch, booleanIsSearching3);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.rlEmptyView.setVisibility(eMPTYIsEmpty40);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdapters.bindVisible(this.rlHeader, booleanIsEmpty4);
        }
        // Runs only on a full invalidation (0x80), not when the view model changes, so the
        // vertical divider setup happens once per invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.setLineManager(this.recyclerView, DividerItemDecoration.VERTICAL);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Passes the view model's item binding and list; the remaining adapter parameters are
            // null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBindingSearchItem, listSearchList2, null, null, null, null);
        }
    }

    /**
     * Callback for local field 3: every change to the observed list arrives with fieldId 0 and
     * sets 0x8, so setAdapter runs again.
     */
    public final boolean markListDirty(ObservableList<ItemViewModel> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Callback for local field 0 (loadingVisible): sets 0x1.
     */
    public final boolean markBoolean0Dirty(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Callback for local field 4 (emptyVisible): sets 0x10.
     */
    public final boolean markBoolean4Dirty(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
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
     * Only stores the value; it sets no dirty bit, sends no property notification and requests no
     * rebind.
     */
    public void setPresenter(@Nullable BindingRecyclerViewAdapter stPresenter) {

        this.presenter = stPresenter;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x80L;
        }
        this.requestRebind();
    }

    /**
     * Bit 0x40 rereads every view-model value and re-registers all five observables against the
     * new view model.
     */
    public void setViewModel(@Nullable ZdzSearchContentListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Routes change callbacks by local id: 0 loadingVisible, 1 searchVisible, 2 headerVisible, 3
     * the list, 4 emptyVisible. Unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markBoolean0Dirty((ObservableBoolean) object, fieldId);
            case 1 :
                return markBoolean1Dirty((ObservableBoolean) object, fieldId);
            case 2 :
                return markBoolean2Dirty((ObservableBoolean) object, fieldId);
            case 3 :
                return markListDirty((ObservableList<ItemViewModel>) object, fieldId);
            case 4 :
                return markBoolean4Dirty((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((BindingRecyclerViewAdapter) variable);
        }
        else if (10 == variableId) {
            setViewModel((ZdzSearchContentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    }
