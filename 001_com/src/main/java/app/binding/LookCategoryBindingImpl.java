/*
 * Ties the category page to ZdzLookChannelViewModel. Three RecyclerViews get their item bindings
 * and item lists, tvTitle follows the title, and the collapsed bar gets a click command.
 * setVariable takes either the view model or the list adapter and invalidates in both cases.
 * executeBindings observes only title, as local id 0, so the other view-model fields are re-read
 * only on invalidateAll or setVariable.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.base.binding.adapter.view.BindingAdapters;

import com.violetele.zdvod.R;
import com.garvinex.zdzact.zdzlookcategory.ZdzLookChannelViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds zdz_fragment_channel_look to ZdzLookChannelViewModel (variable 10): the category tabs,
 * the filter rows and the videos into the three lists (the videos through the list's own adapter,
 * or presenter, variable 1, when set), the category name into tvTitle, and the collapsed bar's
 * click to expandCommand.
 */
public class LookCategoryBindingImpl extends LookCategoryBinding {
    /**
     * Starts true, and the constructor requests no rebind, so nothing is drawn until setVariable
     * calls invalidateAll.
     */
    private boolean dirty = true;

    public LookCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One local observable: the title.
        super(bindingComponent, root, 1, root.findViewById(R.id.rvChannels), root.findViewById(R.id.rvContent),
                root.findViewById(R.id.toolbarLayout), root.findViewById(R.id.header), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tvTitle), root.findViewById(R.id.appBar), root.findViewById(R.id.ivBanner),
                root.findViewById(R.id.llTabs), root.findViewById(R.id.refreshLayout), root.findViewById(R.id.rlEmpty),
                root.findViewById(R.id.rvList), root.findViewById(R.id.tvEmpty));
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 10) {
            viewModel = (ZdzLookChannelViewModel) variable;
        } else if (variableId == 1) {
            presenter = (BindingRecyclerViewAdapter) variable;
        } else {
            return false;
        }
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
        if (viewModel == null) {
            // Without a view model, nothing is bound, even if presenter has been set.
            return;
        }
        ObservableField<String> title = viewModel.title;
        // Registering on each pass keeps id 0 on the current view model's title after the view
        // model is replaced.
        updateRegistration(0, title);
        tvTitle.setText(title.get());
        BindingRecyclerViewAdapters.setAdapter(rvChannels, viewModel.typeItemBinding, viewModel.typeItems, null, null, null, null);
        BindingRecyclerViewAdapters.setAdapter(rvContent, viewModel.filterRowBinding, viewModel.filterRows, null, null, null, null);
        // Only this list gets presenter as its adapter argument; the two lists above pass null in
        // that place.
        BindingRecyclerViewAdapters.setAdapter(rvList, viewModel.itemBinding, viewModel.items, presenter, null, null, null);
        BindingAdapters.bindCommand(rlEmpty, viewModel.expandCommand, false, null);
    }
}
