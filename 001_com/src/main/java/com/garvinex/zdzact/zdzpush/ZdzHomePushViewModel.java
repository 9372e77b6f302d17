/*
 * View model for the invite screen. requestInviteInfo shows a dialog and fetches the invite
 * information. A result fills the three bound fields and is also emitted through resultLiveData.
 * copyCommand, bound to the view, copies the code shown in inviteCodeText, so it only yields a
 * code after a request has returned a result.
 */
package com.garvinex.zdzact.zdzpush;

import android.app.Application;
import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import app.ads.AccountManager;
import shared.common.android.util.ClipboardHelper;
import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.event.SingleLiveEvent;
import app.network.ApiClient;
import app.network.ServiceHolder;
import app.network.SimpleDataSubscriber;

import com.blankj.utilcode.util.ToastUtils;
import com.garlabex.base.BaseViewModel;
import com.garvinex.zdzbeans.ZdzInviteCodeResp;
import com.garvinex.zdzutils.ZdzAppUtils;

public class ZdzHomePushViewModel extends BaseViewModel<ServiceHolder> {

    /**
     * 已邀请人数
     */
    public ObservableField<SpannableString> inviteCountText ;

    /**
     * 获得的VIP天数
     */
    public ObservableField<SpannableString> vipDaysText ;

    /**
     * 我的邀请码
     */
    public ObservableField<String> inviteCodeText ;

    /**
     * Built in the constructor; each execution runs copyInviteCode.
     */
    public BindingCommand copyCommand;

    /**
     * 邀请信息
     */
    public SingleLiveEvent<ZdzInviteCodeResp.ResultBean> resultLiveData = new SingleLiveEvent<>() ;

    /**
     * All fields are created here, so bindings never see a null ObservableField, though the values
     * inside stay null until data arrives.
     */
    public ZdzHomePushViewModel(@NonNull Application application) {
        super(application);
        inviteCountText = new ObservableField<>();
        vipDaysText = new ObservableField<>();
        inviteCodeText = new ObservableField<>();
        copyCommand = new BindingCommand<>(() -> {
                copyInviteCode() ;
        });
    }

    /**
     * 复制邀请码
     */
    private void copyInviteCode() {
        // Copies the invite code from the field at tap time, without its display label. It is null
        // until a request has returned a result.
        String code = inviteCodeText.get() == null ? null : inviteCodeText.get().replace("\u6211\u7684\u9080\u8bf7\u7801\uff1a", "");
        ClipboardHelper.copy(code);
        ToastUtils.showShort("\u5df2\u590d\u5236\u5230\u526a\u5207\u677f ");
        // The same stripped code, or null, is also stored on the shared AccountManager instance.
        AccountManager.INSTANCE.inviteText = code;
    }


    public void requestInviteInfo() {
        // The dialog opened here is closed only in onFinish below.
        showDialog();
        ApiClient.getInstance().getInviteCode().subscribe(new SimpleDataSubscriber<ZdzInviteCodeResp>() {
            @Override
            @NonNull
            public Class<ZdzInviteCodeResp> getDataClass() {
                return ZdzInviteCodeResp.class;
            }

            @Override
            public void onData(ZdzInviteCodeResp dataBean) {
                super.onData(dataBean);
                StringBuilder inviteCodeBuilder = new StringBuilder();
                StringBuilder inviteCountBuilder = new StringBuilder();
                StringBuilder vipDaysBuilder = new StringBuilder();

                ZdzInviteCodeResp.ResultBean result = null ;

                // 仅在有邀请信息时更新界面
                if (dataBean.getResult() != null) {
                    result = dataBean.getResult() ;
                    // This label prefix must match the string removed in copyInviteCode exactly,
                    // or the copied code would keep the label.
                    inviteCodeBuilder.append("\u6211\u7684\u9080\u8bf7\u7801\uff1a") .append(result.getCode());
                    // A unit suffix is appended to each number; for example, invite_num 3 becomes
                    // "3" plus that suffix before buildDetailSpan styles it.
                    inviteCountBuilder.append(result.getInvite_num()).append("\u4eba");
                    vipDaysBuilder.append(result.getGet_vip_day()).append("\u5929");
                    inviteCodeText.set(inviteCodeBuilder.toString());
                    inviteCountText.set(ZdzAppUtils.buildDetailSpan(inviteCountBuilder.toString()));
                    vipDaysText.set(ZdzAppUtils.buildDetailSpan(vipDaysBuilder.toString()));
                    // When the result is null, nothing is set or emitted, so the fields keep their
                    // previous values.
                    resultLiveData.setValue(result);
                }
            }

            @Override
            public void onFinish(boolean success, @Nullable ZdzInviteCodeResp dataCollection, @Nullable Throwable e) {
                super.onFinish(success, dataCollection, e);
                // onFinish dismisses the dialog whatever the success flag is.
                dismissDialog();
            }
        });

    }


}
