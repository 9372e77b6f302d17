/*
 * Runs the registration screen. Data binding writes the form into the observable fields and the
 * checkbox flag, and the button commands fire single-shot events for the view to handle.
 * register() checks the form, shows a progress dialog and posts the account and password. On a
 * success code it stores the returned user info, token and account, then opens the main screen.
 * The dialog is closed in the finish callback, and both password fields are cleared as soon as the
 * request is subscribed.
 */
package com.garvinex.zdzact.zdzlogin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import app.navigation.ApiClientFactory;
import app.network.ApiClient;
import app.network.ServiceHolder;
import app.network.SimpleDataSubscriber;
import app.ads.AccountManager;
import app.ads.AppLog;
import app.ads.CacheHelper;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.event.SingleLiveEvent;
import com.garlabex.utils.StringUtils;
import com.garlabex.utils.ToastUtils;

import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzact.toolbar.ToolbarViewModel;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzUserInfoResp;
import com.garvinex.zdzutils.ZdzAppUtils;

import java.util.HashMap;
import java.util.Objects;

// 注册viewmodel
public class ZdzRegisterViewModel extends ToolbarViewModel<ServiceHolder> {

    //用户名
    public ObservableField<String> account = new ObservableField<>("");
    //密码
    public ObservableField<String> password = new ObservableField<>("");
    //密码确认
    public ObservableField<String> confirmPassword = new ObservableField<>("");
    //用户协议隐私勾选
    public boolean agreed = false;

    //切换密码框文本显隐
    public BindingCommand togglePasswordCommand = new BindingCommand<>(() -> notifyTogglePassword());
    //用户隐私勾选框选中状态监听
    public BindingCommand<Boolean> agreeCheckedCommand = new BindingCommand<>(flag -> setAgreed(flag));
    /**
     * Submit only fires submitEvent and does not call register() itself, so the view decides when
     * to start registration.
     */
    public BindingCommand submitCommand = new BindingCommand<>(() -> notifySubmit());
    public BindingCommand toggleConfirmCommand = new BindingCommand<>(() -> notifyToggleConfirm());
    public BindingCommand closeCommand = new BindingCommand<>(() -> onClose());
    /**
     * Each event is fired by call() with no payload, so observers react to the signal alone.
     */
    public SingleLiveEvent togglePasswordEvent = new SingleLiveEvent<>();
    public SingleLiveEvent toggleConfirmEvent = new SingleLiveEvent<>();
    public SingleLiveEvent submitEvent = new SingleLiveEvent<>();

    /**
     * The base ToolbarViewModel receives a client built by the factory as its model.
     */
    public ZdzRegisterViewModel(@NonNull Application application) {
        super(application, ApiClientFactory.createClient());
    }

    /**
     * 切换密码框文本显隐
     */
    private void notifyTogglePassword() {
        togglePasswordEvent.call();
    }

    private void notifyToggleConfirm() {
        toggleConfirmEvent.call();
    }

    private void notifySubmit() {
        submitEvent.call();
    }

    private void onClose() {
        finish();
    }

    /**
     * 设置用户协议与隐私声明是否选中
     *
     * @param flag 是否选中
     */
    private void setAgreed(Boolean flag) {
        // Validation reads this flag, so registration is refused until the checkbox has reported
        // true.
        agreed = flag;
    }

    /*准备好注册数据*/
    private HashMap prepareSubmit() {
        // Only account and password go into the request body; the confirmation field and the
        // agreement flag are checked locally and never sent.
        HashMap body = new HashMap<>();
        body.put("account", account.get());
        body.put("password", password.get());
        return body;
    }

    /** 校验注册信息*/
    private boolean validateForm() {
        // Checks run in order and only the first failure is shown. For example, account "12345"
        // with matching passwords "abc123" passes both emptiness checks and then stops at the
        // length check, showing the minimum-length message before the phone-number check is ever
        // reached.
        if (StringUtils.isEmpty(account.get())) {
            ToastUtils.showShort("用户名不能为空");
        } else if (StringUtils.isEmpty(password.get()) || StringUtils.isEmpty(confirmPassword.get())) {
            ToastUtils.showShort("密码不能为空");
        } else if (account.get().length() < 6) {
            ToastUtils.showShort("用户名至少6位");
        } else if (password.get().length() < 6) {
            ToastUtils.showShort("密码至少为6位");
        } else if (!RegexUtils.isMobileSimple(account.get())) {
            ToastUtils.showShort("请使用手机号码注册");
        } else if (!ZdzAppUtils.isAlphanumeric(password.get())) {
            ToastUtils.showShort("密码格式不正确");
        } else if (!Objects.equals(password.get(), confirmPassword.get())) {
            ToastUtils.showShort("前后密码输入不一致");
        } else if (!agreed) {
            ToastUtils.showShort("请勾选用户协议和隐私政策");
        } else {
            // Returns true only when every check above has passed.
            return true;
        }
        return false;
    }

    /** 注册*/
    public void register() {
        // Validation runs before showDialog, so invalid input never opens a dialog that would need
        // closing.
        if (!validateForm()) {
            return;
        }

        showDialog();
        HashMap body = prepareSubmit();

        // The request goes through the shared ApiClient instance and not through the model passed
        // to the constructor.
        ApiClient.getInstance()
                .register(body)
                .subscribe(new SimpleDataSubscriber() {

                    @Override
                    @NonNull
                    public Class<ZdzUserInfoResp> getDataClass() {
                        // This class tells the subscriber what type to parse, which is what makes
                        // the casts in onFinish and onData hold.
                        return ZdzUserInfoResp.class;
                    }

                    @Override
                    public void onFail(@NonNull String msg) {
                        ToastUtils.showLong("注册失败");
                    }

                    @Override
                    public void onFinish(boolean success, @Nullable Object data, @Nullable Throwable throwable) {
                        // Both overrides forward to typed helpers, and those helpers call the
                        // superclass versions themselves.
                        handleFinish(success, (ZdzUserInfoResp) data, throwable);
                    }

                    @Override
                    public void onData(Object data) {
                        handleResponse((ZdzUserInfoResp) data);
                    }

                    /*处理注册返回*/
                    public void handleResponse(ZdzUserInfoResp userInfo) {
                        // The superclass handling runs first, before the code is checked.
                        super.onData(userInfo);

                        StringBuilder builder = new StringBuilder();
                        builder.append("============>>>> ").append(userInfo.getCode());
                        AppLog.log(builder.toString());

                        // Only a code that AccountManager accepts causes anything to be saved. Any
                        // other code shows the server's message and leaves the stored login
                        // untouched.
                        if (AccountManager.INSTANCE.isSuccess(userInfo.getCode())) {
                            // The cache, the token and the account are all written before
                            // navigation, so the main screen can read them.
                            CacheHelper.save(BaseApp.getInstance(), userInfo.getResult());

                            SPUtils.getInstance().put(ZdzSPKey.appToken, userInfo.getResult().getToken());

                            SPUtils.getInstance().put(ZdzSPKey.account, account.get());

                            //密码不存明文
                            SPUtils.getInstance().put(ZdzSPKey.psd, "");

                            ToastUtils.showLong("绑定成功");

                            // The outer instance is named explicitly because this code runs inside
                            // the anonymous subscriber.
                            ZdzRegisterViewModel.this.startActivity(MainActivity.class);

                        } else {
                            ToastUtils.showLong(userInfo.getMessage());
                        }
                    }

                    /*无论成功失败都回调*/
                    public void handleFinish(boolean success, @Nullable ZdzUserInfoResp userInfo, @Nullable Throwable throwable) {
                        super.onFinish(success, userInfo, throwable);
                        // The dialog opened in register() is closed here, on the view model.
                        ZdzRegisterViewModel.this.dismissDialog();
                    }

                });
        // Clearing happens right after subscribe returns, without waiting for the response, so a
        // failed attempt means both passwords must be typed again.
        password.set("");
        confirmPassword.set("");
    }

}
