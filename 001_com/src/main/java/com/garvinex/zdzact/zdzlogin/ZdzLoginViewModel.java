/*
 * Backs a login screen whose data-bound fields hold the account, password, tab index and agreement
 * state, while bound commands route clicks to navigation, a password-visibility signal or login.
 * login checks its inputs, shows a dialog and sends the credentials through ApiClient. The
 * anonymous subscriber closes the dialog when the request finishes. On a success code it caches
 * the result, stores the token and account through SpHelper, writes an empty password entry and
 * closes the screen.
 */
package com.garvinex.zdzact.zdzlogin;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import lib.common.util.tools.SpHelper;
import com.garlabex.binding.command.BindingCommand;
import com.garlabex.utils.StringUtils;
import com.garlabex.utils.ToastUtils;
import app.network.ApiClient;
import app.network.ServiceHolder;
import app.network.SimpleDataSubscriber;
import app.ads.AccountManager;
import app.ads.CacheHelper;

import com.garlabex.base.BaseViewModel;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzfeedback.ZdzFeedbackActivity;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzUserInfoResp;

import java.util.HashMap;

public class ZdzLoginViewModel extends BaseViewModel<ServiceHolder> {


    /**
     * Receives the checkbox Boolean and copies it into agreed, the flag that login checks before
     * sending anything.
     */
    public BindingCommand<Boolean> agreeCommand;

    public BindingCommand loginCommand;
    public BindingCommand backCommand;
    public BindingCommand registerCommand;
    public BindingCommand feedbackCommand;
    public BindingCommand togglePasswordCommand;

    //用户输入的账号
    public ObservableField<String> account;
    //用户输入的密码
    public ObservableField<String> password;
    //记录tabindex的数据
    public ObservableField<Integer> tabIndex;


    /**
     * A plain boolean rather than an observable, so changing it from code does not update the
     * bound checkbox.
     */
    public boolean agreed;
    /**
     * Carries no value; it exists only so notifyTogglePassword can fire change events that the
     * view observes.
     */
    public ObservableField<Void> togglePasswordTrigger = new ObservableField<>();

    public ZdzLoginViewModel(@NonNull Application application) {
        super(application);
        //初始化
        account = new ObservableField<>("");
        password = new ObservableField<>("");
        tabIndex = new ObservableField<>(0);
        // Starting at false means login is refused until agreeCommand reports true.
        agreed = false;

        //初始化点击事件
        loginCommand = new BindingCommand(()->onLoginClick());

        backCommand = new BindingCommand<>(() -> onBackClick());

        registerCommand = new BindingCommand<>(() -> startRegister());

        agreeCommand = new BindingCommand<>(v -> setAgreed(v));

        feedbackCommand = new BindingCommand<>(() -> startFeedback());

        togglePasswordCommand = new BindingCommand<>(() -> notifyTogglePassword());

    }


    private void notifyTogglePassword(){
        // notifyChange is used because calling set with the same value would not notify observers,
        // so each click still produces an event.
        togglePasswordTrigger.notifyChange();
    }

    private void setAgreed(Boolean v) {
        agreed = v;
    }

    private void onBackClick() {
        finish();
    }

    private void startRegister() {
        startActivity(ZdzRegisterActivity.class);
    }


    /**
     * 打开反馈页面
     */
    private void startFeedback() {
        Bundle b = new Bundle();

        final Integer sdkInner = 564365;
        // The flag is the XOR of two fixed constants, so the feedback screen always receives the
        // same number.
        b.putInt("flag", sdkInner ^ 0x89C8E);
        startActivity(ZdzFeedbackActivity.class, b);
    }

    /**
     * 登录按钮点击事件
     */
    private void onLoginClick() {
        login();
    }

    public void login() {
        // The checks run in the order account, password, agreement, and each returns before
        // showDialog, so a rejected attempt never leaves a dialog open.
        if (StringUtils.isEmpty(account.get())) {
            ToastUtils.showShort("用户名不能为空");
            return;
        }

        if (StringUtils.isEmpty(password.get())) {
            ToastUtils.showShort("密码不能为空");
            return;
        }

        if (!agreed) {
            ToastUtils.showShort("请勾选用户协议和隐私政策");
            return;
        }

        showDialog();

        // This local map shadows the account field, which is why the field is reached through
        // this.account on the next two lines.
        HashMap<String, String> account = new HashMap<>();
        account.put("account", this.account.get());
        account.put("password", this.password.get());


        ApiClient.getInstance()
                .login(account)
                .subscribe(new SimpleDataSubscriber() {


                    @Override
                    public void onFinish(boolean isSuccess, @Nullable Object data, @Nullable Throwable throwable) {
                        // Routes to handleFinish, which is where the progress dialog is dismissed
                        // once the request ends.
                        handleFinish(isSuccess, (ZdzUserInfoResp) data, throwable);
                    }

                    @Override
                    public void onData(Object data) {
                        handleResult((ZdzUserInfoResp) data);
                    }


                    @NonNull
                    @Override
                    public Class<ZdzUserInfoResp> getDataClass() {
                        return ZdzUserInfoResp.class;
                    }

                    @Override
                    public void onFail(@NonNull String errorMsg) {
                        super.onFail(errorMsg);
                        // A generic message is shown no matter what errorMsg holds.
                        ToastUtils.showLong("登录失败");
                    }


                    public void handleFinish(boolean isSuccess, @Nullable ZdzUserInfoResp data, @Nullable Throwable throwable) {
                        super.onFinish(isSuccess, data, throwable);
                        ZdzLoginViewModel.this.dismissDialog();
                    }


                    public void handleResult(ZdzUserInfoResp data) {
                        super.onData(data);

                        // When the server code is not a success, only the password field is
                        // cleared and the server message is shown. The typed account stays and the
                        // screen stays open.
                        if (!AccountManager.INSTANCE.isSuccess(data.getCode())) {
                            ZdzLoginViewModel.this.password.set("");
                            ToastUtils.showLong(data.getMessage());
                            return;
                        }

                        // The whole result is cached before the token is read out of it and stored
                        // separately.
                        CacheHelper.save(BaseApp.getInstance(), data.getResult());

                        //保存结果 token 用户账号
                        SpHelper.getInstance()
                                .put(ZdzSPKey.appToken, data.getResult().getToken());
                        ToastUtils.showLong("登录成功");
                        SpHelper.getInstance()
                                .put(ZdzSPKey.account, ZdzLoginViewModel.this.account.get());

                        //密码不存明文
                        SpHelper.getInstance()
                                .put(ZdzSPKey.psd, "");

                        // The screen is closed only on this success path. Failures leave it open
                        // so the user can retry.
                        ZdzLoginViewModel.this.finish();
                    }


                });

    }
}
