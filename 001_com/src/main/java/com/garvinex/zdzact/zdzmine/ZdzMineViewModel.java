/*
 * Drives the "mine" profile screen: data-bound fields hold user, invite and ad-free display state,
 * and BindingCommand fields route taps to private methods that start activities, copy the invite
 * code or show the invite dialog. User state comes through applyUserInfo, which is fed by
 * fetchUserInfo (a login call that also stores the returned token), by checkLoginState (a
 * user-info call using the stored token), or by the cached ZdzUserInfo when neither returns usable
 * data. applyUserInfo also writes that cache and sets the app-wide free time. fetchInviteCode
 * fills inviteCode with a prefixed display string that copyInviteCode strips again. bindInviteCode
 * records a successful code in SharedPreferences, and showInviteDialog checks that record to
 * refuse a second entry.
 */
package com.garvinex.zdzact.zdzmine;

import android.app.Application;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import app.ads.AccountManager;
import app.ads.AppLog;
import app.ads.CacheHelper;
import app.invite.code.InviteCodeFragment;
import app.network.ApiClient;
import app.network.ServiceHolder;
import app.network.SimpleDataSubscriber;
import app.ui.dialog.InviteDialog;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.event.SingleLiveEvent;
import app.ads.DurationFormatter;

import com.blankj.utilcode.util.ToastUtils;
import com.garlabex.base.BaseViewModel;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadActivity;
import com.garvinex.zdzact.zdzfeedback.ZdzFeedbackActivity;
import com.garvinex.zdzact.zdzlogin.ZdzLoginActivity;
import com.garvinex.zdzact.zdzmine.zdzcollection.ZdzCollectionListActivity;
import com.garvinex.zdzact.zdzmine.zdzhistory.ZdzRecordActivity;
import com.garvinex.zdzact.zdzmine.zdzshare.ZdzShareRecordActivity;
import com.garvinex.zdzact.zdzuserinfo.ZdzUserInfoActivity;
import com.garvinex.zdzbeans.ZdzBaseBean;
import com.garvinex.zdzbeans.ZdzFeedBackListResp;
import com.garvinex.zdzbeans.ZdzInviteCodeResp;
import com.garvinex.zdzbeans.ZdzMineRedDot;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzUserInfo;
import com.garvinex.zdzbeans.ZdzUserInfoResp;
import com.garvinex.zdzutils.ZdzAppUtils;

import java.util.HashMap;

/**
 * 我的界面ViewModel
 */
public class ZdzMineViewModel extends BaseViewModel<ServiceHolder> {

    public ObservableField<String> nicknameText = new ObservableField<>();
    /**
     * Starts as false and is set only by applyUserInfo from login_type; openLogin and
     * openCollection unbox it directly, so it must never be set to null.
     */
    public ObservableField<Boolean> isLoggedIn = new ObservableField<>(false);
    public ObservableField<String> userIdText = new ObservableField<>();
    public ObservableField<SpannableString> inviteCountText = new ObservableField<>();
    /**
     * Holds the display text "我的邀请码：" plus the code, as built in fetchInviteCode, not the bare
     * code.
     */
    public ObservableField<String> inviteCode = new ObservableField<>();
    public ObservableField<SpannableString> freeDaysText = new ObservableField<>();
    public ObservableField<String> freeTimeText = new ObservableField<>();
    public ObservableField<String> adHintText = new ObservableField<>();
    public ObservableField<String> viewTag = new ObservableField<>("view");
    /**
     * applyUserInfo sets 0 while an ad-free period is running and 8 otherwise.
     */
    public ObservableField<Integer> freeAdCount = new ObservableField<>(0);
    public ObservableField<ZdzUserInfo> userInfo = new ObservableField<>();
    /**
     * Set from the avatar URL on every applyUserInfo call, so observers get each new picture value
     * as an event rather than reading a field.
     */
    public SingleLiveEvent<String> avatarUrl = new SingleLiveEvent<>();
    public SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>();

    // 登录或用户信息跳转
    public BindingCommand loginCommand = new BindingCommand(() -> {
        openLogin();
    });
    /**
     * 观看记录
     */
    public BindingCommand recordCommand = new BindingCommand(() -> {
        openRecord();
    });
    // 收藏
    public BindingCommand collectionCommand = new BindingCommand(() -> {
        openCollection();
    });
    //下载
    public BindingCommand downloadCommand = new BindingCommand(() -> {
        openDownload();
    });
    // 意见反馈
    public BindingCommand feedbackCommand = new BindingCommand(() -> {
        openFeedback();
    });
    public BindingCommand helpCommand = new BindingCommand(() -> {
        openHelp();
    });
    // 设置入口
    public BindingCommand settingCommand = new BindingCommand(() -> {
        openSettings();
    });
    // 复制邀请码
    public BindingCommand copyInviteCommand = new BindingCommand(() -> {
        copyInviteCode();
    });
    // 输入邀请码
    public BindingCommand enterInviteCodeCommand = new BindingCommand(() -> {
        showInviteDialog();
    });
    //  邀请记录
    public BindingCommand shareRecordCommand = new BindingCommand(() -> {
        openShareRecord();
    });

    public ZdzMineViewModel(@NonNull Application application) {
        super(application);
    }

    // 打开分享记录页
    private void openShareRecord() {
        startActivity(ZdzShareRecordActivity.class);
    }

    // 打开反馈页面
    private void openFeedback() {
        startActivity(ZdzFeedbackActivity.class);
    }

    // 打开设置页
    private void openSettings() {
        startActivity(ZdzSetActivity.class);
    }

    // 显示邀请对话框
    private void showInviteDialog() {
        // A non-empty stored code means bindInviteCode already succeeded once, so the dialog is
        // not shown again.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(ZdzSPKey.inviteCode))) {
            ToastUtils.showShort("您已经输入过邀请码");
            return;
        }
        // The dialog is attached to the current top activity and is given this ViewModel.
        InviteDialog dialog = new InviteDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), this);
        dialog.show();
    }

    // 复制邀请码到剪切板
    private void copyInviteCode() {
        // The copied text is the bare code, without the "我的邀请码：" prefix of the displayed string.
        String code = inviteCode.get() == null ? null : inviteCode.get().replace("我的邀请码：", "");
        // The stripped code is copied to the clipboard and also stored on AccountManager, so both
        // hold the same bare value.
        ClipboardUtils.copyText(code);
        AccountManager.INSTANCE.inviteCode = code;
        ToastUtils.showShort("已复制到剪切板 ");
    }

    // 跳转登录
    private void openLogin() {
        // Branches on the state that applyUserInfo last set: a logged-in user goes to the profile
        // page, any other user goes to login.
        if (isLoggedIn.get()) {
            // 已登录，进入用户信息
            startActivity(ZdzUserInfoActivity.class);
        } else {
            // 未登录，进入登录
            startActivity(ZdzLoginActivity.class);
        }
    }

    // 跳转观看记录
    private void openRecord() {
        startActivity(ZdzRecordActivity.class);
    }

    // 跳转收藏
    private void openCollection() {
        // Collections need a logged-in user, so a logged-out user is sent to login and the list is
        // not opened.
        if (!isLoggedIn.get()) {
            // 未登录，进入登录
            startActivity(ZdzLoginActivity.class);
            return;
        }
        startActivity(ZdzCollectionListActivity.class);
    }

    // 跳转下载
    private void openDownload() {
        startActivity(ZdzDownloadActivity.class);
    }

    // 以容器页打开片段
    private void openHelp() {
        // The container activity is given the fragment's canonical class name and hosts
        // InviteCodeFragment.
        startContainerActivity(InviteCodeFragment.class.getCanonicalName());
    }

    // 刷新用户信息
    public static void refreshUserInfo(ZdzMineViewModel viewModel) {
        // Static entry point to fetchUserInfo, used by the checkLoginState subscriber after it
        // clears the stored account and token.
        viewModel.fetchUserInfo();
    }

    // 请求反馈列表红点
    public void fetchFeedbackCount() {
        // Requests the feedback list with the arguments 1 and 0 only to read the service count
        // from the result.
        ApiClient.getInstance().getFeedbackList(1, 0)
                .subscribe(
                        new SimpleDataSubscriber() {
                            @NonNull
                            @Override
                            public Class<ZdzFeedBackListResp> getDataClass() {
                                return ZdzFeedBackListResp.class;
                            }


                            @Override
                            public void onData(Object data) {
                                super.onData(data);
                                handleFeedbackList((ZdzFeedBackListResp) data);
                            }

                            public void handleFeedbackList(ZdzFeedBackListResp resp) {
                                if (AccountManager.INSTANCE.isSuccess(resp.getCode())) {
                                    // A red dot is posted on RxBus whenever the stored
                                    // FEEDBACK_COUNT differs from the server's service_number.
                                    // Nothing here writes that key, so the dot keeps being posted
                                    // until another part of the app stores the new count.
                                    if (SPUtils.getInstance().getInt(ZdzSPKey.FEEDBACK_COUNT) != resp.getResult().getService_number()) {
                                        com.garlabex.bus.RxBus.getDefault().post(new ZdzMineRedDot(true));
                                    }
                                }
                            }
                        }
                );
    }

    // 请求邀请码
    public void fetchInviteCode() {
        ApiClient.getInstance().getInviteCode().subscribe(
                new SimpleDataSubscriber() {
                    @NonNull
                    @Override
                    public Class<ZdzInviteCodeResp> getDataClass() {
                        return ZdzInviteCodeResp.class;
                    }

                    @Override
                    public void onFinish(boolean success, @Nullable Object data, @Nullable Throwable err) {
                        // Routes to handleFinish, which runs the base finish handling and then
                        // closes the ViewModel's loading dialog, so the dialog is closed on both
                        // success and failure.
                        handleFinish(success, (ZdzInviteCodeResp) data, err);
                    }

                    @Override
                    public void onData(Object data) {
                        super.onData(data);
                        buildInviteText((ZdzInviteCodeResp) data);
                    }

                    public void handleFinish(boolean success, @Nullable ZdzInviteCodeResp data, @Nullable Throwable err) {
                        super.onFinish(success, data, err);
                        ZdzMineViewModel.this.dismissDialog();
                    }

                    public void buildInviteText(ZdzInviteCodeResp resp
                                               ) {
                        // A response without a result leaves inviteCode unchanged, so the previous
                        // text stays on screen.
                        ZdzInviteCodeResp.ResultBean code = resp.getResult();
                        if (code != null) {
                            ObservableField<String> shareInviteCode = inviteCode;
                            StringBuilder sb = new StringBuilder();
                            // The same prefix is removed again in copyInviteCode; changing it here
                            // means changing it there too.
                            sb.append("我的邀请码：");
                            sb.append(code.getCode());
                            shareInviteCode.set(sb.toString());
                        }
                    }
                }
        );
    }

    // 请求用户信息刷新
    public final void fetchUserInfo() {
        // Calls login with an empty parameter map. On code 10000 the result is applied with
        // isNetTime true, so the returned token replaces the stored appToken.
        ApiClient.getInstance().login(new HashMap<>()).subscribe(
                new SimpleDataSubscriber() {
                    @NonNull
                    @Override
                    public Class<ZdzUserInfoResp> getDataClass() {
                        return ZdzUserInfoResp.class;
                    }

                    @Override
                    public void onData(Object data) {
                        super.onData(data);
                        handleUserInfo((ZdzUserInfoResp) data);
                    }

                    public void handleUserInfo(ZdzUserInfoResp resp) {
                        if (resp.getCode() == 10000) {
                            applyUserInfo(resp.getResult(), true);
                        }
                    }
                }
        );
    }

    // 检测登录状态并刷新UI
    public void checkLoginState() {
        // Without a stored token, the user-info call has nothing to send, so the login path is
        // used instead to obtain a token.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(ZdzSPKey.appToken))) {
            // 无token时重新请求
            fetchUserInfo();
            return;
        }
        ApiClient.getInstance().getUserInfo().subscribe(
                new SimpleDataSubscriber() {
                    @NonNull
                    @Override
                    public Class<ZdzUserInfoResp> getDataClass() {
                        return ZdzUserInfoResp.class;
                    }

                    @Override
                    public void onData(Object data) {
                        // Unlike the other subscribers here, this one does not call super.onData
                        // before handling the response.
                        handleLoginInfo((ZdzUserInfoResp) data);
                    }

                    public void handleLoginInfo(ZdzUserInfoResp resp) {
                        if (resp.getCode() == 10000) {
                            // When the code is 10000 and is_show is 3, the process ends at once
                            // through System.exit(0) and no UI state is applied. Any other is_show
                            // value is applied with isNetTime false, so the stored token is kept.
                            if (resp.getResult().getIs_show() == 3) {
                                System.exit(0);
                            } else {
                                applyUserInfo(resp.getResult(), false);
                            }
                            return;
                        }
                        // Code 10004 clears account and token, then runs fetchUserInfo again,
                        // whose login response stores a new token.
                        if (resp.getCode() == 10004) {
                            // 清除登录信息后重新请求
                            SPUtils.getInstance().put(ZdzSPKey.account, "");
                            SPUtils.getInstance().put(ZdzSPKey.appToken, "");
                            ZdzMineViewModel.refreshUserInfo(ZdzMineViewModel.this);
                            return;
                        }
                        // 其他情况使用缓存的用户信息
                        ZdzUserInfo userInfo = CacheHelper.read(BaseApp.getInstance(), ZdzUserInfo.class);
                        if (userInfo != null) {
                            applyUserInfo(userInfo, false);
                        }
                    }
                }
        );
    }

    // 按邀请人数计算奖励天数，50人及以上为永久
    public String formatInvitedCount(int count) {
        // Checked first so the permanent label wins over any day count; the caller appends "天"
        // only to a day count.
        if (count >= 50) {
            return "永久";
        }
        // Five days per invite plus cumulative bonuses at 3, 5 and 10 invites. For example, 3
        // gives 15+5=20; 5 gives 25+5+10=40; 10 gives 50+5+10+30=95; 49 gives 245+45=290.
        int days = count * 5;
        if (count >= 3) {
            days += 5;
        }
        if (count >= 5) {
            days += 10;
        }
        if (count >= 10) {
            days += 30;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(days);
        sb.append("");
        return sb.toString();
    }

    // 应用 ZdzUserInfo 到 UI 状态
    public void applyUserInfo(ZdzUserInfo info, boolean isNetTime) {
        AppLog.log("=========>>> handleUserInfo " + GsonUtils.toJson(info));
        // Every applied info is cached, which is what checkLoginState falls back to when the
        // response code is not handled.
        CacheHelper.save(BaseApp.getInstance(), info);
        // Only a login response carries a fresh token, so the user-info path (isNetTime false)
        // leaves the stored token alone.
        if (isNetTime) {
            SPUtils.getInstance().put(ZdzSPKey.appToken, info.getToken());
        }
        userInfo.set(info);
        avatarUrl.setValue(info.getPic());
        // login_type 1 is shown as not logged in, with the "点击登录" prompt instead of a nickname.
        if (info.getLogin_type() == 1) {
            nicknameText.set("点击登录");
            isLoggedIn.set(false);
        } else {
            nicknameText.set(info.getNickname());
            isLoggedIn.set(true);
        }
        userIdText.set("ID:" + info.getUser_id());
        // 邀请人数 展示
        inviteCountText.set(ZdzAppUtils.buildTitleSpan(info.getInvited_count() + "人"));
        // 邀请奖励天数展示
        if (info.getInvited_count() > 0) {
            // For counts from 1 to 49 the day count gets "天 " with a trailing space, for example 3
            // becomes "20天 ". At 50 or more only "永久" is shown.
            freeDaysText.set(ZdzAppUtils.buildTitleSpan(formatInvitedCount(info.getInvited_count()) + (info.getInvited_count() >= 50 ? "" : "天 ")));
        } else {
            freeDaysText.set(ZdzAppUtils.buildTitleSpan("0天"));
        }
        // 免广告时间展示
        if (info.getFree_time() * 1000L > System.currentTimeMillis()) {
            freeAdCount.set(0);
            freeTimeText.set(DurationFormatter.formatTime(info.getFree_time() * 1000L));
            adHintText.set("剩余免广告：");
            BaseApp.getInstance().setFreeTime(info.getFree_time() * 1000L);
        } else {
            adHintText.set("邀请好友获得终身免广告特权");
            freeAdCount.set(8);
            // An expired or zero free time resets the app-wide free time to 0 and shows the invite
            // hint instead.
            BaseApp.getInstance().setFreeTime(0L);
        }
    }

    // 绑定邀请码请求
    public void bindInviteCode(Dialog dialog, String code) {
        // The dialog passed in is closed in handleFinish on every outcome. On a failed code, only
        // the server message is shown and nothing is stored.
        ApiClient.getInstance().postCode(code).subscribe(
                new SimpleDataSubscriber() {
                    @NonNull
                    @Override
                    public Class<ZdzBaseBean> getDataClass() {
                        return ZdzBaseBean.class;
                    }

                    @Override
                    public void onFinish(boolean success, @Nullable Object data, @Nullable Throwable err) {
                        handleFinish(success, (ZdzBaseBean) data, err);
                    }

                    @Override
                    public void onData(Object data) {
                        super.onData(data);
                        handleBindData((ZdzBaseBean) data);
                    }

                    public void handleFinish(boolean success, @Nullable ZdzBaseBean data, @Nullable Throwable err) {
                        super.onFinish(success, data, err);
                        dialog.dismiss();
                    }

                    public void handleBindData(ZdzBaseBean result) {
                        if (!AccountManager.INSTANCE.isSuccess(result.getCode())) {
                            ToastUtils.showShort(result.getMessage());
                            return;
                        }
                        // 绑定成功，关闭对话框
                        dialog.dismiss();
                        // Storing the bound code is what makes showInviteDialog refuse further
                        // entries.
                        SPUtils.getInstance().put(ZdzSPKey.inviteCode, code);
                        ToastUtils.showShort(result.getMessage());
                    }
                }
        );
    }
}
