/*
 * Connects the login screen's views to a ZdzLoginViewModel in both directions. The constructor
 * looks each view up by id and installs listeners that push the typed account and password and the
 * agreement check into the view model. executeBindings registers account, password and tabIndex as
 * local ids 0 to 2 and writes them back to the views, along with the click commands. Text thus
 * goes from view to model through the watchers and from model to view through a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garvinex.zdzact.zdzlogin.ZdzLoginViewModel;
import com.violetele.zdvod.R;

import app.base.binding.adapter.view.BindingAdapters;

/**
 * Binds sai_activity_login: the typed account and password go into the view model and back, the
 * commands onto their views, and tabIndex is the visibility of the register hint (tvStatus).
 */
public class LoginBindingImpl extends LoginBinding {
    public final TextView tvAppName;
    public final ImageView ivPasswordToggle;
    public final TextView tvProtocol;
    public final ImageView ivBack;
    public boolean dirty;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Views are found with findViewById here rather than through mapBindings, and three local
        // observables are declared.
        super(bindingComponent, root, 3, root.findViewById(R.id.tv_status), root.findViewById(R.id.btn_login),
                root.findViewById(R.id.cb_agree), root.findViewById(R.id.et_password),
                root.findViewById(R.id.et_account), root.findViewById(R.id.iv_logo), root.findViewById(R.id.tv_forgot));
        tvAppName = root.findViewById(R.id.tv_app_name);
        ivPasswordToggle = root.findViewById(R.id.iv_password_toggle);
        tvProtocol = root.findViewById(R.id.tv_protocol);
        ivBack = root.findViewById(R.id.iv_back);
        // Added before the screen's own watchers, so those read the new text from the view model.
        etAccount.addTextChangedListener(new TextChangeWatcher(text -> viewModel.account.set(text)));
        etPassword.addTextChangedListener(new TextChangeWatcher(text -> viewModel.password.set(text)));
        // cbAgree's check state reaches the view model only as the argument to agreeCommand.
        cbAgree.setOnCheckedChangeListener((view, checked) -> viewModel.agreeCommand.execute(checked));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 10) {
            return false;
        }
        viewModel = (ZdzLoginViewModel) variable;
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
        ZdzLoginViewModel vm = viewModel;
        if (vm == null) {
            // Without a view model, the fields stay as typed and no commands are attached.
            return;
        }
        updateRegistration(0, vm.account);
        updateRegistration(1, vm.password);
        updateRegistration(2, vm.tabIndex);
        // TextViewBindingAdapter.setText leaves the view alone when the text already matches.
        // Writing back what a watcher just stored therefore neither resets the cursor nor fires
        // the watcher again in a loop.
        TextViewBindingAdapter.setText(etAccount, vm.account.get());
        TextViewBindingAdapter.setText(etPassword, vm.password.get());
        // tabIndex is passed straight to setVisibility, so it must hold VISIBLE, INVISIBLE or
        // GONE.
        tvStatus.setVisibility(vm.tabIndex.get());
        BindingAdapters.bindCommand(tvStatus, vm.registerCommand, false, null);
        BindingAdapters.bindCommand(tvForgot, vm.feedbackCommand, false, null);
        BindingAdapters.bindCommand(btnLogin, vm.loginCommand, true, null);
        BindingAdapters.bindCommand(ivPasswordToggle, vm.togglePasswordCommand, false, null);
        BindingAdapters.bindCommand(ivBack, vm.backCommand, false, null);
    }
}
