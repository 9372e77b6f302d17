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
import b.r.b.a.b_2;
import b.r.c.e.a;
import b.r.f.l;
import b.r.f.n;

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

    //显示用户隐私协议
    public b_2 showPrivacyCommand = new b_2<>(() -> showPrivacyDialog());
    //用户隐私勾选框选中状态监听
    public b_2<Boolean> agreeCheckedCommand = new b_2<>(flag -> setAgreed(flag));
    public b_2 backCommand = new b_2<>(() -> notifyRegistered());
    public b_2 finishCommand = new b_2<>(() -> finishPage());
    public b_2 submitCommand = new b_2<>(() -> onSubmit());
    public a privacyDialogEvent = new a<>();
    public a finishEvent = new a<>();
    public a registerSuccessEvent = new a<>();

    public ZdzRegisterViewModel(@NonNull Application application) {
        super(application, ApiClientFactory.createClient());
    }

    /**
     * 显示用户隐私协议
     */
    private void showPrivacyDialog() {
        privacyDialogEvent.call();
    }

    private void finishPage() {
        finishEvent.call();
    }

    private void notifyRegistered() {
        registerSuccessEvent.call();
    }

    private void onSubmit() {
        d();
    }

    /**
     * 设置用户协议与隐私声明是否选中
     *
     * @param flag 是否选中
     */
    private void setAgreed(Boolean flag) {
        agreed = flag;
    }

    /*准备好注册数据*/
    private HashMap prepareSubmit() {
        HashMap body = new HashMap<>();
        body.put("account", account.get());
        body.put("password", password.get());
        return body;
    }

    /** 校验注册信息*/
    private boolean validateForm() {
        if (l.a(account.get())) {
            n.b("用户名不能为空");
        } else if (l.a(password.get()) || l.a(confirmPassword.get())) {
            n.b("密码不能为空");
        } else if (account.get().length() < 6) {
            n.b("用户名至少6位");
        } else if (password.get().length() < 6) {
            n.b("密码至少为6位");
        } else if (!RegexUtils.isMobileSimple(account.get())) {
            n.b("请使用手机号码注册");
        } else if (!ZdzAppUtils.isAlphanumeric(password.get())) {
            n.b("密码格式不正确");
        } else if (!Objects.equals(password.get(), confirmPassword.get())) {
            n.b("前后密码输入不一致");
        } else if (!agreed) {
            n.b("请勾选用户协议和隐私政策");
        } else {
            return true;
        }
        return false;
    }

    /** 注册*/
    public void register() {
        if (!validateForm()) {
            return;
        }

        j();
        HashMap body = prepareSubmit();

        ApiClient.getInstance()
                .register(body)
                .subscribe(new SimpleDataSubscriber() {

                    @Override
                    @NonNull
                    public Class<ZdzUserInfoResp> getDataClass() {
                        return ZdzUserInfoResp.class;
                    }

                    @Override
                    public void onFail(@NonNull String msg) {
                        n.c("注册失败");
                    }

                    @Override
                    public void onFinish(boolean success, @Nullable Object data, @Nullable Throwable throwable) {
                        handleFinish(success, (ZdzUserInfoResp) data, throwable);
                    }

                    @Override
                    public void onData(Object data) {
                        handleResponse((ZdzUserInfoResp) data);
                    }

                    /*处理注册返回*/
                    public void handleResponse(ZdzUserInfoResp userInfo) {
                        super.onData(userInfo);

                        StringBuilder builder = new StringBuilder();
                        builder.append("============>>>> ").append(userInfo.getCode());
                        AppLog.log(builder.toString());

                        if (AccountManager.INSTANCE.isSuccess(userInfo.getCode())) {
                            CacheHelper.save(BaseApp.getInstance(), userInfo.getResult());

                            SPUtils.getInstance().put(ZdzSPKey.appToken, userInfo.getResult().getToken());

                            SPUtils.getInstance().put(ZdzSPKey.account, account.get());

                            SPUtils.getInstance().put(ZdzSPKey.psd, password.get());

                            n.c("绑定成功");

                            ZdzRegisterViewModel.this.startActivity(MainActivity.class);

                        } else {
                            n.c(userInfo.getMessage());
                        }
                    }

                    /*无论成功失败都回调*/
                    public void handleFinish(boolean success, @Nullable ZdzUserInfoResp userInfo, @Nullable Throwable throwable) {
                        super.onFinish(success, userInfo, throwable);
                        ZdzRegisterViewModel.this.c();
                    }

                });
        password.set("");
        confirmPassword.set("");
    }

}
