package com.garvinex.zdzact.toolbar;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.garlabex.base.BaseModel;
import com.garlabex.binding.command.BindingCommand;

import com.garlabex.base.BaseViewModel;

/**
 * Base view model that holds the toolbar's titles, search text and visibility as observables for
 * data binding.
 */
public class ToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {
    public ObservableField<String> titleText = new ObservableField<>("\u65b0\u7528\u6237\u6ce8\u518c");
    public ObservableField<String> editTitle = new ObservableField<>("\u7f16\u8f91");
    public ObservableField<String> searchText = new ObservableField<>("");
    public ObservableBoolean flag = new ObservableBoolean(false);
    public ObservableBoolean visible = new ObservableBoolean(true);
    public ToolbarViewModel owner;
    public ToolbarViewModel(@NonNull Application application) {
        super(application);
        // Both constructors set owner to this instance, so it is never null after construction.
        owner=this;
    }
    public ToolbarViewModel(@NonNull Application application, M model) {
        super(application, model);
        this.owner=this;
    }
    /**
     * The method reference keeps virtual dispatch, so a subclass that overrides onRightClick
     * gets its version run by this command.
     */
    public BindingCommand rightCommand = new BindingCommand(this::onRightClick);
    /**
     * Does nothing here, so subclasses must override it to react to the right-hand button.
     */
    public void onRightClick() {
        // no default action
    }
    public BindingCommand backCommand = new BindingCommand(this::onBackClick);
    public void onBackClick() {
onBackPressed();
    }
}
