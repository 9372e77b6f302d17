/*
 * Hand-written binding that uses one dirty flag instead of per-field bits. setVariable with id 10,
 * or a change in any observed field, marks everything dirty, and executeBindings then rewrites
 * every view from the model. Views are found once in the constructor, and the edit buttons are
 * held in a list so the loop can handle each tab's label, flag and command by index.
 */
package common.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garlabex.binding.command.BindingCommand;
import com.garvinex.zdzact.zdzmine.zdzcollection.ZdzCollectionListViewModel;
import com.google.android.material.tabs.TabLayout;
import com.violetele.zdvod.R;

import java.util.Arrays;
import java.util.List;

import app.base.binding.adapter.view.BindingAdapters;

/**
 * Binds zdz_activity_collection_list: the title, the tabs with their pages, and one edit button
 * per tab, shown while its tab is the checked one, with that tab's label and command.
 */
public class ZdzActivityCollectionListBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final List<TextView> editViews;
    public ZdzCollectionListViewModel viewModel;
    public boolean dirty;

    public ZdzActivityCollectionListBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of observable slots: slot 0 for the title, and slots 1 to 8 for the four
        // labels and four checked flags registered in executeBindings.
        super(bindingComponent, root, 9);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        // The order here, one to four, must match the order of the labels, flags and commands in
        // executeBindings, because all of them are read by the same index.
        editViews = Arrays.asList(root.findViewById(R.id.tv_edit_one), root.findViewById(R.id.tv_edit_two),
                root.findViewById(R.id.tv_edit_three), root.findViewById(R.id.tv_edit_four));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 10 is the view model's variable id; any other id is declined by returning false.
        if (variableId != 10) {
            return false;
        }
        viewModel = (ZdzCollectionListViewModel) variable;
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
        // Any field change marks the whole binding dirty, and returning true asks the library to
        // schedule a rebind.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ZdzCollectionListViewModel vm = viewModel;
        // With no view model set yet, the views keep their layout values.
        if (vm == null) {
            return;
        }
        // Registering the observable in its slot makes a later change in it call onFieldChange.
        updateRegistration(0, vm.titleText);
        TextViewBindingAdapter.setText(tvTitle, vm.titleText.get());
        BindingAdapters.bindCommand(ivBack, vm.backCommand, false, null);
        List<ObservableField<String>> labels = Arrays.asList(vm.labelOne, vm.labelTwo, vm.labelThree, vm.labelFour);
        List<ObservableField<Boolean>> checked = Arrays.asList(vm.isDefaultChecked, vm.isSecondChecked,
                vm.isThirdChecked, vm.isFourthChecked);
        List<BindingCommand> commands = Arrays.asList(vm.commandOne, vm.commandTwo, vm.commandThree, vm.commandFour);
        for (int i = 0; i < editViews.size(); i++) {
            // Tab i uses slot 1+i for its label and 5+i for its flag. For example, the third tab
            // (i = 2) uses slots 3 and 7, so no two slots overlap within the 9.
            updateRegistration(1 + i, labels.get(i));
            updateRegistration(5 + i, checked.get(i));
            TextViewBindingAdapter.setText(editViews.get(i), labels.get(i).get());
            // safeUnbox turns a null flag into false, so a flag that has not been set hides its
            // button.
            BindingAdapters.bindVisible(editViews.get(i), ViewDataBinding.safeUnbox(checked.get(i).get()));
            BindingAdapters.bindCommand(editViews.get(i), commands.get(i), false, null);
        }
    }
}
