/*
 * Backs the profile screen. It loads the current user from the server or a local cache, turns the
 * result into observable fields for the layout, and routes taps to the login, profile, history,
 * collection, download, feedback and settings screens. loadUserInfo is the usual entry point. With
 * a stored token it asks the server directly; on code 10004 it clears the token and falls back to
 * fetchUserInfo. Otherwise fetchUserInfo is called straight away. User data reaches the UI only
 * through applyUserInfo, which writes the shared state others read: the local cache, the stored
 * token, isLoggedIn (which gates the user and collection taps) and the app-wide free-ad time.
 * Invite codes flow through fetchInviteCode, showInviteDialog and submitInviteCode, and the stored
 * invite code decides whether the dialog may open again.
 */
package com.selvinor.redblue.saimine;

import android.app.Application;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.appcore.net.ApiObserver;
import com.appcore.net.AppRepository;
import com.appcore.net.DataManager;
import com.appcore.ui.fragment.ContainerFragment;
import com.appcore.util.AppStatus;
import com.appcore.util.LocalCache;
import com.appcore.widget.dialog.InviteCodeDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mvvmcore.binding.command.BindingCommand;
import com.mvvmcore.bus.EventManager;
import com.mvvmcore.bus.event.SingleLiveEvent;
import com.mvvmcore.utils.DateUtil;
import com.selvinor.base.BaseApp;
import com.selvinor.redblue.saidownlaod.SaiDownloadActivity;
import com.selvinor.redblue.saifeedback.SaiFeedbackActivity;
import com.selvinor.redblue.sailogin.SaiLoginActivity;
import com.selvinor.redblue.saimine.saicollection.SaiCollectionListActivity;
import com.selvinor.redblue.saimine.saihistory.SaiRecordActivity;
import com.selvinor.redblue.saimine.saishare.SaiShareRecordActivity;
import com.selvinor.redblue.saiuserinfo.SaiUserInfoActivity;
import com.selvinor.saibeans.SaiBaseBean;
import com.selvinor.saibeans.SaiFeedBackListResp;
import com.selvinor.saibeans.SaiInviteCodeResp;
import com.selvinor.saibeans.SaiMineRedDot;
import com.selvinor.saibeans.SaiSPKey;
import com.selvinor.saibeans.SaiUserInfo;
import com.selvinor.saibeans.SaiUserInfoResp;
import com.selvinor.saiutils.SaiAppUtils;
import com.garlabex.base.BaseViewModel;

import java.util.HashMap;

public class SaiMineViewModel extends BaseViewModel<AppRepository> {
    public ObservableField<SaiUserInfo> userInfo = new ObservableField<>();
    /**
     * Starts false, so the user row and collection tap open login until applyUserInfo sees a
     * non-guest login_type.
     */
    public ObservableField<Boolean> isLoggedIn = new ObservableField(false);
    public ObservableField<String> nickname = new ObservableField();
    /**
     * A one-shot event rather than a field, so the observer receives the avatar address once per
     * applyUserInfo call.
     */
    public SingleLiveEvent<String> avatarUrl = new SingleLiveEvent<>();
    public ObservableField<String> userIdText = new ObservableField();
    public ObservableField<SpannableString> inviteCountText = new ObservableField();
    public ObservableField<SpannableString> invitedDaysText = new ObservableField();
    public ObservableField<String> freeAdLabel = new ObservableField();
    public ObservableField<String> freeTimeText = new ObservableField<>();
    /**
     * 0 equals View.VISIBLE, so the free-ad row shows until applyUserInfo sets VISIBLE or GONE
     * from free_time.
     */
    public ObservableField<Integer> freeAdVisibility = new ObservableField(0);
    public SingleLiveEvent<String> inviteCodeEvent = new SingleLiveEvent<>();
    public BindingCommand userCommand = new BindingCommand<>(() -> {
        onUserClick();
    });
    public BindingCommand canonicalCommand = new BindingCommand<>(() -> {
        openCanonicalPage();
    });
    public BindingCommand shareCommand = new BindingCommand<>(() -> {
        navigateShareRecord();
    });
    public BindingCommand recordCommand = new BindingCommand<>(() -> {
        navigateRecord();
    });
    public ObservableField<String> viewState = new ObservableField<>("view");
    public BindingCommand collectionCommand = new BindingCommand<>(() -> {
        navigateCollection();
    });
    public BindingCommand downloadCommand = new BindingCommand<>(() -> {
        navigateDownload();
    });
    public BindingCommand feedbackCommand = new BindingCommand<>(() -> {
        navigateFeedback();
    });
    public BindingCommand settingsCommand = new BindingCommand<>(() -> {
        navigateSettings();
    });
    public BindingCommand inviteCommand = new BindingCommand<>(() -> {
        showInviteDialog();
    });
    /**
     * Set by fetchInviteCode with a label in front of the code; copyInviteCode copies exactly this
     * text.
     */
    public ObservableField<String> inviteCodeText = new ObservableField<>();
    public BindingCommand copyInviteCodeCommand = new BindingCommand<>(() -> {
        copyInviteCode();
    });

    public SaiMineViewModel(@NonNull Application application) {
        super(application);
    }

    private void navigateFeedback() {
        startActivity(SaiFeedbackActivity.class);
    }

    private void navigateSettings() {
        startActivity(SaiSetActivity.class);
    }

    private void showInviteDialog() {
        // The dialog opens only while no invite code is stored. submitInviteCode stores one after
        // a successful bind, and from then on this branch shows a toast instead.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(SaiSPKey.inviteCode)))
            new InviteCodeDialog(ActivityUtils.getTopActivity(), this).show();
        else
            ToastUtils.showShort("您已经输入过邀请码");
    }

    private void copyInviteCode() {
        ClipboardUtils.copyText(inviteCodeText.get());
        // The same text copied to the clipboard is mirrored into the app-wide AppStatus.
        AppStatus.INSTANCE.inviteCode = inviteCodeText.get();
        ToastUtils.showShort("已复制到剪切板 ");
    }

    /**
     * 用户信息刷新 isLogin=true
     */
    public static void refreshUser(SaiMineViewModel saiMineViewModel) {
        // Only delegates to fetchInviteCode's sibling fetchUserInfo, whose success passes isLogin
        // true and so stores the returned token.
        saiMineViewModel.fetchUserInfo();
    }

    //用户信息
    private void onUserClick() {
        // Guests go to login; a non-guest user opens the profile screen.
        if (!isLoggedIn.get()) {
            startActivity(SaiLoginActivity.class);
        } else {
            startActivity(SaiUserInfoActivity.class);
        }
    }

    private void openCanonicalPage() {
        startContainerActivity(ContainerFragment.class.getCanonicalName());
    }

    private void navigateShareRecord() {
        startActivity(SaiShareRecordActivity.class);
    }

    private void navigateRecord() {
        startActivity(SaiRecordActivity.class);
    }

    private void navigateCollection() {
        // Collection needs a non-guest user; everyone else is sent to login first.
        if (isLoggedIn.get()) {
            startActivity(SaiCollectionListActivity.class);
        } else {
            startActivity(SaiLoginActivity.class);
        }
    }

    private void navigateDownload() {
        startActivity(SaiDownloadActivity.class);
    }

    /**
     * 获取意见反馈红点数据
     */
    public void fetchFeedbackRedDot() {
        // Requests the feedback list with arguments 1 and 0, and only the service_number count of
        // the result is read.
        DataManager.getInstance().getFeedbackList(1, 0).subscribe(new ApiObserver<SaiFeedBackListResp>() {
            @NonNull
            @Override
            public Class<SaiFeedBackListResp> getDataClass() {
                return SaiFeedBackListResp.class;
            }

            @Override
            public void onSuccess(SaiFeedBackListResp saiFeedBackListResp) {
                super.onSuccess(saiFeedBackListResp);
                if (AppStatus.INSTANCE.isSuccess(saiFeedBackListResp.getCode())) {
                    // The red dot is raised when the stored FEEDBACK_COUNT differs from the
                    // server's service_number. Nothing here writes FEEDBACK_COUNT or posts a false
                    // event.
                    if (SPUtils.getInstance().getInt(SaiSPKey.FEEDBACK_COUNT) != saiFeedBackListResp.getResult().getService_number()) {
                        EventManager.getInstance().post(new SaiMineRedDot(true));
                    }
                }
            }
        });
    }

    public final void fetchUserInfo() {
        // Sends an empty parameter map. On code 10000 the result is applied as a login, so its
        // token replaces the stored appToken; other codes are ignored here.
        DataManager.getInstance().getUserInfoWithParams(new HashMap<>()).subscribe(new ApiObserver<SaiUserInfoResp>() {
            @NonNull
            @Override
            public Class<SaiUserInfoResp> getDataClass() {
                return SaiUserInfoResp.class;
            }

            @Override
            public void onSuccess(SaiUserInfoResp saiUserInfoResp) {
                super.onSuccess(saiUserInfoResp);
                if (saiUserInfoResp.getCode() == 10000) {
                    applyUserInfo(saiUserInfoResp.getResult(), true);
                }
            }
        });
    }

    public void loadUserInfo() {
        // A stored token means an existing account. Without one, fetchUserInfo obtains a user and
        // saves the token it returns.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(SaiSPKey.appToken))) {//当前用户已有账号登录情况
            DataManager.getInstance().getUserInfo().subscribe(new ApiObserver<SaiUserInfoResp>() {
                @NonNull
                @Override
                public Class<SaiUserInfoResp> getDataClass() {
                    return SaiUserInfoResp.class;
                }

                @Override
                public void onSuccess(SaiUserInfoResp saiUserInfoResp) {
                    if (saiUserInfoResp.getCode() == 10000) {
                        // is_show 3 ends the process before applyUserInfo, so nothing from this
                        // response is cached or shown.
                        if (saiUserInfoResp.getResult().getIs_show() == 3) {
                            System.exit(0);//退出app
                            return;
                        }
                        // isLogin is false, so the token already stored is kept.
                        applyUserInfo(saiUserInfoResp.getResult(), false);
                    } else if (saiUserInfoResp.getCode() == 10004) {//清空账号和token后重新获取用户信息
                        // Both keys are emptied first, so the fetch started by refreshUser runs
                        // from a cleared state, and its success stores a new token through
                        // applyUserInfo with isLogin true.
                        SPUtils.getInstance().put(SaiSPKey.account, "");
                        SPUtils.getInstance().put(SaiSPKey.appToken, "");
                        refreshUser(SaiMineViewModel.this);
                    } else {
                        // Any other code falls back to the last user saved by applyUserInfo. With
                        // no cached user, the UI stays as it was.
                        SaiUserInfo cacheInfo = LocalCache.get(BaseApp.getInstance(), SaiUserInfo.class);
                        if (cacheInfo != null) {
                            applyUserInfo(cacheInfo, false);
                        }
                    }
                }

            });
        } else {
            fetchUserInfo();
        }
    }

    /**
     * 邀请码接口获取
     */
    public void fetchInviteCode() {
        DataManager.getInstance().getInviteCode().subscribe(new ApiObserver<SaiInviteCodeResp>() {
            @NonNull
            @Override
            public Class<SaiInviteCodeResp> getDataClass() {
                return SaiInviteCodeResp.class;
            }

            @Override
            public void onFinish(boolean netFinished, @Nullable SaiInviteCodeResp saiInviteCodeResp, @Nullable Throwable throwable) {
                super.onFinish(netFinished, saiInviteCodeResp, throwable);
                // Dismissing here rather than in onSuccess closes the loading dialog for failed
                // requests too.
                SaiMineViewModel.this.dismissDialog();
            }

            @Override
            public void onSuccess(SaiInviteCodeResp saiInviteCodeResp) {
                super.onSuccess(saiInviteCodeResp);
                super.onSuccess(saiInviteCodeResp);
                // A null result leaves the previously shown code text in place.
                if (saiInviteCodeResp.getResult() != null) {
                    SaiInviteCodeResp.ResultBean bean = saiInviteCodeResp.getResult();
                    inviteCodeText.set("我的邀请码：" + bean.getCode());
                }
            }
        });
    }

    /**
     * 计算邀请人数换算天数
     *
     * @param injectCount 邀请人数
     * @return 天数
     */
    public String calcFreeDays(int injectCount) {
        // Five days per invite plus cumulative bonuses. For example, 3 invites give 15+5=20, 5
        // give 25+5+10=40, and 10 give 50+5+10+30=95. From 50 invites the permanent label is
        // returned instead of a number.
        int days = injectCount * 5;
        if (injectCount >= 3)
            days = days + 5;
        if (injectCount >= 5)
            days = days + 10;
        if (injectCount >= 10)
            days = days + 30;
        if (injectCount >= 50)
            return "永久";
        return days + "";
    }

    /**
     * 登录或者获取用户信息后，处理展示相关UI
     */
    public void applyUserInfo(SaiUserInfo userInfoBean, boolean isLogin) {
        // Saved first so that loadUserInfo can fall back to this user when the server answers with
        // an unexpected code.
        LocalCache.save(BaseApp.getInstance(), userInfoBean);
        if (isLogin) {
            // Only login-type fetches overwrite the stored token, so refreshing an existing
            // account keeps its token.
            SPUtils.getInstance().put(SaiSPKey.appToken, userInfoBean.getToken());
        }
        userInfo.set(userInfoBean);
        avatarUrl.setValue(userInfoBean.getPic());
        // login_type 1 is treated as a guest: a login prompt replaces the nickname and isLoggedIn
        // stays false.
        if (userInfoBean.getLogin_type() == 1) {//游客
            nickname.set("点击登录");
            isLoggedIn.set(false);
        } else {
            nickname.set(userInfoBean.getNickname());
            isLoggedIn.set(true);
        }
        userIdText.set("ID:" + userInfoBean.getUser_id());
        inviteCountText.set(SaiAppUtils.toSpannableString(userInfoBean.getInvited_count() + "人"));
        // calcFreeDays is reached only for a positive count; zero shows the fixed zero-day text.
        if (userInfoBean.getInvited_count() > 0) {
            invitedDaysText.set(SaiAppUtils.toSpannableString(calcFreeDays(userInfoBean.getInvited_count()) + "天 "));
        } else
            invitedDaysText.set(SaiAppUtils.toSpannableString("0天"));

        // free_time is in seconds and is multiplied by 1000L so the comparison and formatting use
        // milliseconds in long arithmetic. An expiry at or before now hides the row and resets the
        // app-wide free time to 0.
        if (userInfoBean.getFree_time() * 1000L > System.currentTimeMillis()) {//有免广告特权
            freeAdVisibility.set(View.VISIBLE);
            freeTimeText.set(DateUtil.formatTime(userInfoBean.getFree_time() * 1000L));
            freeAdLabel.set("剩余免广告：");
            BaseApp.getInstance().setFreeTime(userInfoBean.getFree_time() * 1000L);
        } else {
            freeAdLabel.set("邀请好友获得终身免广告特权");
            freeAdVisibility.set(View.GONE);
            BaseApp.getInstance().setFreeTime(0L);
        }
    }

    /**
     * 提交邀请码
     *
     * @param dialog     关闭弹窗
     * @param inviteCode 邀请码
     */
    public void submitInviteCode(Dialog dialog, String inviteCode) {
        DataManager dataManager = null;
        // Binds the entered code. The dialog is dismissed in onFinish, and only a success code
        // stores the code locally, which stops showInviteDialog from opening again.
        dataManager.getInstance().bindInviteCode(inviteCode).subscribe(new ApiObserver<SaiBaseBean>() {
            @NonNull
            @Override
            public Class<SaiBaseBean> getDataClass() {
                return SaiBaseBean.class;
            }

            @Override
            public void onFinish(boolean netFinished, @Nullable SaiBaseBean saiBaseBean, @Nullable Throwable throwable) {
                super.onFinish(netFinished, saiBaseBean, throwable);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(SaiBaseBean saiBaseBean) {
                super.onSuccess(saiBaseBean);
                if (AppStatus.INSTANCE.isSuccess(saiBaseBean.getCode())) {
                    dialog.dismiss();
                    SPUtils.getInstance().put(SaiSPKey.inviteCode, inviteCode);
                }
                // The server's message is shown whether or not the bind succeeded.
                ToastUtils.showShort(saiBaseBean.getMessage());
            }
        });
    }
}
