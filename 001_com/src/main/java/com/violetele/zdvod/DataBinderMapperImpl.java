package com.violetele.zdvod;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.function.BiFunction;

/**
 * The app's binding mapper (what a data-binding build generates): each layout id with the
 * binding class that binds it. A layout is registered with one line in the static block, e.g.
 * BINDINGS.put(R.layout.<name>, <Name>Binding::new).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS =
            new SparseArray<>();

    static {
        BINDINGS.put(R.layout.zdz_at_invite_code, app.binding.InviteCodeBinding::new);
        BINDINGS.put(R.layout.zdz_at_userinfo, app.binding.ZdzAtUserinfoBinding::new);
        BINDINGS.put(R.layout.zdz_activity_extension_record, app.core.databinding.ZdzActivityExtensionRecordBinding::new);
        BINDINGS.put(R.layout.zdz_item_extension_record, app.binding.ExtensionRecordItemBinding::new);
        BINDINGS.put(R.layout.zdz_activity_setting, lib.app.binding.SettingBinding::new);
        BINDINGS.put(R.layout.zdz_dialog_clear_history, app.binding.SettingBinding::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
        return binding == null ? null : binding.apply(bindingComponent, view);
    }

    /** The code has no BR class: its bindings name their variables by number (10, 1). */
    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : String.valueOf(id);
    }
}
