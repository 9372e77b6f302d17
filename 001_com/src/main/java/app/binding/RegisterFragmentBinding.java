/*
 * Keeps the register screen's three input fields in step with three view model fields in both
 * directions, and wires the icons, the submit button, the back button and the agreement box to
 * view model commands. Typed text reaches the view model through one TextChangeWatcher per field.
 * A field change marks the binding dirty, and the next pass writes all four texts back to the
 * views and rebinds the commands. The agreement box only reports to the view model and is never
 * set from it.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garvinex.zdzact.zdzlogin.ZdzRegisterViewModel;
import com.violetele.zdvod.R;

import app.base.binding.adapter.view.BindingAdapters;

/**
 * Binds zdz_activity_register: codeInput, accountInput and passwordInput hold the view model's
 * account, password and confirmPassword both ways; each eye icon fires the event that toggles the
 * field before it, the submit button the register event.
 */
public class RegisterFragmentBinding extends ViewDataBinding {
    public final EditText codeInput;
    public final EditText accountInput;
    public final EditText passwordInput;
    public final ImageView eyeIcon;
    public final ImageView clearIcon;
    public final CheckBox agreeCheck;
    public final TextView submitButton;
    public final TextView tvTitle;
    public final ImageView ivBack;
    public ZdzRegisterViewModel viewModel;
    public boolean dirty;

    public RegisterFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, one for each field registered in executeBindings: account,
        // password, confirmPassword and titleText.
        super(bindingComponent, root, 4);
        codeInput = root.findViewById(R.id.code_input);
        accountInput = root.findViewById(R.id.account_input);
        passwordInput = root.findViewById(R.id.password_input);
        eyeIcon = root.findViewById(R.id.eye_icon);
        clearIcon = root.findViewById(R.id.clear_icon);
        agreeCheck = root.findViewById(R.id.agree_check);
        submitButton = root.findViewById(R.id.submit_button);
        tvTitle = root.findViewById(R.id.tv_title);
        ivBack = root.findViewById(R.id.iv_back);
        // Added before the screen's own watcher, so that one reads the new text from the view model.
        codeInput.addTextChangedListener(new TextChangeWatcher(text -> viewModel.account.set(text)));
        // The lambdas read viewModel when the text changes rather than now, so they write into
        // whichever view model is set at that moment.
        accountInput.addTextChangedListener(new TextChangeWatcher(text -> viewModel.password.set(text)));
        passwordInput.addTextChangedListener(new TextChangeWatcher(text -> viewModel.confirmPassword.set(text)));
        // This is the only direction: executeBindings never sets the box, so its checked state is
        // whatever the user left it at.
        agreeCheck.setOnCheckedChangeListener((view, checked) -> viewModel.agreeCheckedCommand.execute(checked));
        setRootTag(root);
        // Flags the first pass; until setVariable supplies a view model, executeBindings stops at
        // the null check.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 10) {
            return false;
        }
        viewModel = (ZdzRegisterViewModel) variable;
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
        // A change in any of the four fields triggers a full pass that rewrites every text;
        // returning true makes the framework schedule it.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the fields are read, so a change made during this pass schedules another
        // one.
        dirty = false;
        ZdzRegisterViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.account);
        updateRegistration(1, vm.password);
        updateRegistration(2, vm.confirmPassword);
        updateRegistration(3, vm.titleText);
        // TextViewBindingAdapter.setText leaves the view alone when the text has not changed,
        // which ends the round trip: typing sets account, the rebind offers the same string back,
        // and the cursor stays where it was.
        TextViewBindingAdapter.setText(codeInput, vm.account.get());
        TextViewBindingAdapter.setText(accountInput, vm.password.get());
        TextViewBindingAdapter.setText(passwordInput, vm.confirmPassword.get());
        // titleText has no watcher, so it flows only from the view model to the title.
        TextViewBindingAdapter.setText(tvTitle, vm.titleText.get());
        BindingAdapters.bindCommand(eyeIcon, vm.togglePasswordCommand, false, null);
        BindingAdapters.bindCommand(clearIcon, vm.toggleConfirmCommand, false, null);
        BindingAdapters.bindCommand(submitButton, vm.submitCommand, true, null);
        BindingAdapters.bindCommand(ivBack, vm.closeCommand, false, null);
    }
}
