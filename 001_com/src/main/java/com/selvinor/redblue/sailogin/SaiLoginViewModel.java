/*
 * Drives the login screen: binding commands forward taps to private handlers that close the page,
 * open registration or feedback, or run login. login checks the account, then the password, then
 * the agreement checkbox, and stops at the first failure with a warning. If all three pass, it
 * shows a dialog and sends both fields to DataManager. A success code stores the user info, token
 * and account in preferences and closes the page. Any other code clears the password and shows the
 * server's message, and onComplete dismisses the dialog.
 */
package com.selvinor.redblue.sailogin;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import lib.app.data.ApiObserver;
import lib.app.data.AppModel;
import lib.app.data.DataManager;
import lib.app.util.CodeChecker;
import lib.app.util.LocalCache;
import lib.common.core.prefs.SharedPreferencesHelper;
import lib.mvvm.binding.command.BindingCommand;
import lib.mvvm.utils.StringUtil;
import lib.mvvm.utils.ToastUtil;

import com.selvinor.base.BaseApp;
import com.selvinor.redblue.saifeedback.SaiFeedbackActivity;
import com.selvinor.saibeans.SaiSPKey;
import com.selvinor.saibeans.SaiUserInfoResp;
import com.garlabex.base.BaseViewModel;

import java.util.HashMap;

public class SaiLoginViewModel extends BaseViewModel<AppModel> {

    public ObservableField<String> account = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    /**
     * No value is ever stored here; only the change notification matters, and each notifyChange
     * tells observers to flip the password's visibility.
     */
    public ObservableField<Void> passwordToggleEvent = new ObservableField<>();

    public BindingCommand togglePasswordCommand = new BindingCommand(() -> {
        notifyPasswordToggle();
    });

    public ObservableField<Integer> hintVisibility = new ObservableField<>(View.VISIBLE);
    /**
     * Starts false, so login is refused until the checkbox command has reported true.
     */
    public boolean protocolChecked = false;
    public BindingCommand<Boolean> protocolCheckedCommand = new BindingCommand<>(isChecked -> {
        setProtocolChecked(isChecked);
    });

    private void notifyPasswordToggle() {
        // 触发眼睛图标切换事件
        passwordToggleEvent.notifyChange();
    }

    private void setProtocolChecked(Boolean isChecked) {
        protocolChecked = isChecked;
    }

    public SaiLoginViewModel(@NonNull Application application) {
        super(application);
    }

    // 返回按钮
    public BindingCommand backCommand = new BindingCommand(() -> {
        goBack();
    });

    // 注册
    public BindingCommand registerCommand = new BindingCommand(() -> {
        openRegister();
    });

    // 意见反馈
    public BindingCommand feedbackCommand = new BindingCommand(() -> {
        openFeedback();
    });

    // 登录按钮
    public BindingCommand loginCommand = new BindingCommand(() -> {
        onLoginClick();
    });

    private void goBack() {
        // 关闭当前页面
        finish();
    }

    private void openRegister() {
        // 跳转到注册页面
        startActivity(SaiRegisterActivity.class);
    }

    private void openFeedback() {
        // 带参数的跳转
        Bundle bundle = new Bundle();
        // The feedback page reads the "flag" extra; this entry point passes 3.
        bundle.putInt("flag", 3);
        startActivity(SaiFeedbackActivity.class,bundle);
    }

    // 登录
    private void onLoginClick() {
        login();
    }


    /**
     * The order of checks decides which warning appears: with every field empty and the box
     * unchecked, only the username warning shows.
     */
    public void login() {
        if (StringUtil.isEmpty(account.get())) {
            ToastUtil.showWarning("用户名不能为空");
            return;
        }
        if (StringUtil.isEmpty(password.get())) {
            ToastUtil.showWarning("密码不能为空");
            return;
        }
        if (!protocolChecked){
            ToastUtil.showWarning("请勾选用户协议和隐私政策");
            return;
        }
        // The dialog stays up until onComplete below dismisses it, on both the success and the
        // failure path.
        showDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("account", account.get());
        param.put("password", password.get());

        DataManager.getInstance().login(param)
                .subscribe(new ApiObserver<SaiUserInfoResp>() {
                    @NonNull
                    @Override
                    public Class<SaiUserInfoResp> getDataClass() {
                        return SaiUserInfoResp.class;
                    }

                    @Override
                    public void onFailure(@NonNull String responseThrowable) {
                        super.onFailure(responseThrowable);
                        ToastUtil.showMessage("登录失败");
                    }

                    @Override
                    public void onComplete(boolean success, @Nullable SaiUserInfoResp t, @Nullable Throwable e) {
                        super.onComplete(success, t, e);
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(SaiUserInfoResp userinfo) {
                        super.onSuccess(userinfo);
                        // A response that arrives is not enough: its code must also pass
                        // CodeChecker, or the else branch runs instead.
                        if (CodeChecker.Companion.isSuccess(userinfo.getCode())){
                            // 缓存用户信息
                            LocalCache.save(BaseApp.getInstance(), userinfo.getResult());
                            // 存储token
                            SharedPreferencesHelper.getInstance().saveData(SaiSPKey.appToken,userinfo.getResult().getToken());

                            ToastUtil.showMessage("登录成功");
                            // 缓存账号，密码不存明文
                            SharedPreferencesHelper.getInstance().saveData(SaiSPKey.account,account.get());
                            // Writes an empty string under the password key, replacing any value
                            // saved there earlier.
                            SharedPreferencesHelper.getInstance().saveData(SaiSPKey.psd,"");

                            finish();
                        }else {
                            // Only the password is cleared, so the user keeps the account and
                            // retypes the password.
                            password.set("");
                            ToastUtil.showMessage(userinfo.getMessage());
                        }
                    }
                });

    }

}
