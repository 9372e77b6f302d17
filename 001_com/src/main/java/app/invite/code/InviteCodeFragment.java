/*
 * Shows the invite-code page. On resume, and whenever the fragment is unhidden, it asks the view
 * model for invite info. A single resultLiveData observer renders the QR bitmap, invite count, VIP
 * days and up to five rule lines, then stores the invite URL and wires the share button. On the
 * first render after initData, it also checks whether the configured share picture still needs
 * merging with the QR bitmap. If it does, it loads the picture with Glide and saves the merged
 * image. shareBitmap and shareReady carry state from rendering to that merge.
 */
package app.invite.code;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.request.transition.Transition;
import app.base.utils.ImageMerger;
import mvvm.base.BaseFragment;
import app.binding.InviteCodeBinding;
import app.ads.AppLog;
import app.ads.ImageLoader;
import app.ads.ShareHelper;
import app.main.utils.share.ShareImageStorage;

import com.bumptech.glide.Glide;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzact.zdzpush.ZdzHomePushViewModel;
import com.garvinex.zdzbeans.ZdzInviteCodeResp;
import com.garvinex.zdzbeans.ZdzSPKey;

import java.io.File;

@SuppressLint("ValidFragment")
public class InviteCodeFragment extends BaseFragment<InviteCodeBinding, ZdzHomePushViewModel> {

    private void finishPage() {
        getActivity().finish();
    }

    /**
     * Reset to false in initData and set on the first render, so the merge check runs once per
     * initData even though info is re-requested on every resume and unhide.
     */
    public boolean shareReady;

    private void showInviteCode(ZdzInviteCodeResp.ResultBean data) {
        // shareBitmap is reused by createShareImage, so the merge must start only after this
        // decode.
        shareBitmap = ImageLoader.INSTANCE.base64ToBitmap(data.getImg_base64());

        binding.qrCodeImage.setImageBitmap(shareBitmap);
        binding.inviteNum.setText(data.getInvite_num() + "人");

        String days = "";
        // -1 shows "永久"; any other value shows days, e.g. 30 becomes "30天".
        if (data.getGet_vip_day() == -1) {
            days = "永久";
        } else {
            days = data.getGet_vip_day() + "天";
        }
        binding.vipDays.setText(days);

        // Rule rows one to five are filled from the array by index, and rows without an entry are
        // hidden. With 3 rules, rule4 and rule5 become GONE; entries past the fifth are not shown.
        String[] rules = data.getRule();
        if (rules.length > 0) {
            binding.rule1.setText(rules[0]);
        } else {
            binding.rule1.setVisibility(View.GONE);
        }
        if (rules.length > 1) {
            binding.rule2.setText(rules[1]);
        } else {
            binding.rule2.setVisibility(View.GONE);
        }
        if (rules.length > 2) {
            binding.rule3.setText(rules[2]);
        } else {
            binding.rule3.setVisibility(View.GONE);
        }
        if (rules.length > 3) {
            binding.rule4.setText(rules[3]);
        } else {
            binding.rule4.setVisibility(View.GONE);
        }
        if (rules.length > 4) {
            binding.rule5.setText(rules[4]);
        } else {
            binding.rule5.setVisibility(View.GONE);
        }

        if (shareReady) return;
        shareReady = true;

        AppLog.log("==========》》》 分享地址：${BaseApp.getInstance().sysInitBean.sys_conf.share_pic}");
        String share_pic = BaseApp.getInstance().getSysInitBean().getSys_conf().getShare_pic();
        // The flag key combines share_url with the picture URL, and createShareImage sets it only
        // after a successful save. A new picture URL therefore finds no flag and forces a rebuild.
        boolean needMerge = !SPUtils.getInstance().getBoolean(ZdzSPKey.share_url + share_pic, false);
        boolean fileExists = new File(ShareImageStorage.dir, ShareImageStorage.fileName).exists();

        // Build the share image again when this picture was not merged yet or the file is gone
        if (TextUtils.isEmpty(share_pic)) return;
        if (needMerge || !fileExists) {
            // The thread only starts the Glide request; merging and saving run in the target
            // callback.
            new Thread(() -> createShareImage(share_pic)).start();
        }
    }

    private void bindInviteUrl(ZdzInviteCodeResp.ResultBean data) {
        // Stored again on every result, so the saved value follows the latest response.
        SPUtils.getInstance().put(ZdzSPKey.invite_url, data.getUrl());

        binding.shareButton.setOnClickListener(v -> openShare(v));
    }

    private void createShareImage(String pic) {
        try {
            Glide.with(getContext())
                    .asBitmap()
                    .load(pic)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                // The QR bitmap is scaled to 156×156 before merging. The flag is
                                // written only after save succeeds, so a failed merge or save is
                                // retried on a later first render.
                                Bitmap bitmap = ImageMerger.merge(resource, ImageUtils.scale(shareBitmap, 156, 156));
                                ShareImageStorage.save(getContext(), bitmap);
                                AppLog.log("===========>>>> 图片合成成功");
                                SPUtils.getInstance().put(ZdzSPKey.share_url + pic, true);
                            } catch (Exception ex) {
                                AppLog.log("===========>>>> " + ex.getMessage());
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            AppLog.log("===========>>>> ${e.message}");
        }
    }

    public Bitmap shareBitmap;

    private void openShare(View v) {
        ShareHelper.INSTANCE.share(getActivity());
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return com.violetele.zdvod.R.layout.zdz_at_invite_code;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requesting on every resume makes the observer fire again and refresh the page.
        viewModel.requestInviteInfo();
    }

    public int getOffscreenLimit() {
        return 10;
    }

    @Override
    public void initData() {
        super.initData();

        try {
            // The title bar is hidden inside MainActivity and shown in any other host.
            if (getActivity() instanceof MainActivity) {
                binding.titleBar.setVisibility(View.GONE);
            } else {
                binding.titleBar.setVisibility(View.VISIBLE);
            }

            binding.titleBar.setOnClickLeftListener(() -> finishPage());

            shareReady = false;

            // One observer, as the event reaches only one: it renders the page, then stores the
            // invite URL and binds the share button.
            viewModel.resultLiveData.observe(getViewLifecycleOwner(), data -> {
                showInviteCode(data);
                bindInviteUrl(data);
            });
        } catch (Exception e) {
            AppLog.log("==========>>> ${e.message}");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Show and hide transactions do not call onResume, so the info is requested here when
            // the fragment becomes visible.
            viewModel.requestInviteInfo();
        }
    }

    @Override
    public ZdzHomePushViewModel initViewModel() {
        return new ZdzHomePushViewModel(BaseApp.getInstance());
    }
}
