package com.garvinex.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.garlabex.base.BaseViewModel;
import com.garlabex.base.ContainerActivity;
import com.violetele.zdvod.R;

import io.reactivex.disposables.Disposable;

/**
 * Base of the data-binding screens. onCreate runs initParam, binds the layout of
 * initContentView to the view model of initViewModel, observes the view model's UI events, then
 * runs initData and initViewObservable. The binding is readable as binding, dataBinding and
 * viewBinding.
 */
public abstract class BaseAt<B extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    public B binding;
    public B dataBinding;
    public B viewBinding;
    public VM viewModel;
    public Dialog dialog;
    public Dialog adDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        dataBinding = binding;
        viewBinding = binding;
        viewModel = BaseViewModel.provide(this, initViewModel(), getApplication());
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, v -> showLoaddingDialog());
        uc.dismissDialogEvent.observe(this, v -> dismissDialog());
        uc.startActivityEvent.observe(this, this::startActivity);
        uc.finishEvent.observe(this, v -> finish());
        uc.onBackPressedEvent.observe(this, v -> onBackPressed());
        initData();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        dismissAdDialog();
        if (binding != null) {
            binding.unbind();
        }
    }

    /** The layout id of the screen. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** The binding's variable id of the view model. */
    public abstract int initVariableId();

    /** The view model; null makes one of the VM type with its (Application) constructor. */
    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void showLoaddingDialog() {
        dialog = showLoading(dialog);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The loading dialog while an ad loads, apart from the screen's own one. */
    public void showAdLoaddingDialog() {
        adDialog = showLoading(adDialog);
    }

    public void dismissAdDialog() {
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
    }

    /** Asks to restart the app, so that a changed ad configuration is loaded from the start. */
    public void showRestartDiaglog() {
        new AlertDialog.Builder(this)
                .setMessage("配置已更新，需要重启应用")
                .setCancelable(false)
                .setPositiveButton("重启", (d, which) -> AppUtils.relaunchApp())
                .show();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Starts clz with request code 1, the code that the screens' onActivityResult checks. */
    public void startActivityForResult(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 1);
    }

    /** Opens ContainerActivity showing the fragment of that class name. */
    public void startContainerActivity(String canonicalName) {
        startActivity(new Intent(this, ContainerActivity.class).putExtra(ContainerActivity.FRAGMENT, canonicalName));
    }

    /** The subscription is disposed with the view model. */
    public void addSubscribe(Disposable disposable) {
        viewModel.addSubscribe(disposable);
    }

    private Dialog showLoading(Dialog loading) {
        if (loading == null) {
            loading = new Dialog(this);
            loading.setContentView(R.layout.zdz_dialog_loading);
            loading.setCanceledOnTouchOutside(false);
        }
        if (!loading.isShowing() && !isFinishing()) {
            loading.show();
        }
        return loading;
    }
}
