/*
 * Shows a feedback conversation in which each row pairs the user's message (text plus an optional
 * image) with an optional service reply. Loading is done by SaiFeedbackViewModel, which reads and
 * advances pageIndex and writes into feedBackAdapter, saimRecyclerView and saimRefresh. For that
 * reason setupViews must fill those fields before the first load in initData. Pull-to-refresh
 * reloads from page 1, and the button opens a FeedbackDialog. Picking an image requires the
 * storage permission and goes through ImagePickHelper. The picked file is then passed to b_2.a().b
 * as a SaiFeedbackFileEvent.
 */
package com.selvinor.redblue.saifeedback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.databinding.SaiAtFeedbacklistBinding;
import app.lib.ui.dialog.FeedbackDialog;
import app.lib.util.AppUtils;
import app.lib.util.ImagePickHelper;
import app.lib.util.image.ImageLoader;
import b.c.a.b.e_2;
import b.c.a.b.f_2;
import b.c.a.b.g_2;
import b.s.c.b_2;
import b.s.f.j_2;
import b.s.f.k;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvinor.base.BaseApp;
import com.selvinor.base.BaseAt;
import com.selvinor.redblue.saiphotoview.SaiPhotoActivity;
import com.selvinor.saibeans.SaiFeedBackListResp;
import com.selvinor.saibeans.SaiFeedbackFileEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.violetele.zdvod.R;

import java.io.File;

public class SaiFeedbackActivity extends BaseAt<SaiAtFeedbacklistBinding, SaiFeedbackViewModel> {

    public FeedBackAdapter feedBackAdapter;
    public RecyclerView saimRecyclerView;
    public SmartRefreshLayout saimRefresh;
    /**
     * The view model reads this value as the next page to fetch and treats 1 as the first page. It
     * starts at 0, but the first load in initData passes showLoading true, which sets it to 1
     * before any request.
     */
    public int pageIndex = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.sai_at_feedbacklist;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initData() {
        super.initData();
        setupViews();
        // Passing true for both flags resets paging to page 1 and also saves the service reply
        // count when the response is successful.
        viewModel.loadFeedbackList(this, true, true);
    }


    @Override
    public void initParam() {
        super.initParam();
        k.a(this, true);
        j_2.c(this);
    }

    public static void invoke(@NonNull Context context) {
        context.startActivity(new Intent(context, SaiFeedbackActivity.class));
    }

    @Override
    public SaiFeedbackViewModel initViewModel() {
        return new SaiFeedbackViewModel(BaseApp.getInstance());
    }

    public void setupViews() {
        ((SaiAtFeedbacklistBinding) binding).topLayout.setPadding(0, e_2.b(), 0, 0);
        ((SaiAtFeedbacklistBinding) binding)
                .feedbackButton
                .setOnClickListener(this::showDialog);
        ((SaiAtFeedbacklistBinding) binding).titleBar.setOnClickLeftListener(this::onBackClick);
        // The view is inflated with no parent and given to the adapter as its empty view, so it
        // shows when the list has no items.
        View view = LayoutInflater.from(this).inflate(R.layout.sai_vw_no_data, null);
        ((TextView) view.findViewById(R.id.tv_not_data)).setText("暂时还没有反馈哦~");
        ImageView imgView = view.findViewById(R.id.rl_img);
        imgView.setImageResource(R.drawable.icon_not_feedback);
        feedBackAdapter = new FeedBackAdapter();
        feedBackAdapter.setEmptyView(view);
        saimRecyclerView = ((SaiAtFeedbacklistBinding) binding).recyclerView;
        saimRefresh = ((SaiAtFeedbacklistBinding) binding).refreshLayout;
        ((SaiAtFeedbacklistBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        feedBackAdapter.bindToRecyclerView(((SaiAtFeedbacklistBinding) binding).recyclerView);
        feedBackAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks only arrive from views registered with addOnClickListener, and
                // convert registers only the sai_ivImg image. So a tap always comes from a row
                // that has a non-empty image URL, and that URL is handed to the photo screen.
                SaiPhotoActivity.invoke(view.getContext(), ((SaiFeedBackListResp.FeedBackListResult.FeedBackListBean) adapter.getItem(position)).getImg());
            }
        });

        ((SaiAtFeedbacklistBinding) binding).refreshLayout.J(new b.m.a.b.e.e_2() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Since showLoading is true, pageIndex resets to 1 and the list is replaced. The
                // reply count is also saved, because either flag triggers that step.
                viewModel.loadFeedbackList(SaiFeedbackActivity.this, true, false);
            }

            // Nothing happens here, so later pages are fetched only when something calls
            // refreshData.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        AppUtils.INSTANCE.showText(AppUtils.INSTANCE.feedbackTip, ((SaiAtFeedbacklistBinding) binding).tipText);
    }

    private void showDialog(View view) {
        FeedbackDialog dialog = new FeedbackDialog(this);
        dialog.show();
    }

    private void onBackClick() {
        finish();
    }

    public File imageFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When an image is picked, its path is turned into a File, kept in imageFile and sent as
        // an event. The error and cancel callbacks do nothing.
        ImagePickHelper.getInstance().handleResult(this, requestCode, resultCode, data, new ImagePickHelper.Callback() {
            @Override
            public void onPicked(String fileUrl) {
                imageFile = new File(fileUrl);
                b_2.a().b(new SaiFeedbackFileEvent(imageFile));
            }

            @Override
            public void onError(String url) {

            }

            @Override
            public void onCancel(String url) {

            }
        });
    }

    /**
     * This request code is passed to requestPermissions and compared again in
     * onRequestPermissionsResult.
     */
    public int storagePermissionCode = 1;

    /**
     * When the permission is missing, picking does not start here; it resumes in
     * onRequestPermissionsResult only if the user grants it.
     */
    public void openImagePicker() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionCode);

        } else {
            ImagePickHelper.getInstance().pickImage(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, because only one permission is requested. An
        // empty result array, a denial or a different request code all lead to the failure toast.
        if (requestCode == storagePermissionCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ImagePickHelper.getInstance().pickImage(this);
        } else {
            ToastUtils.v("手机sd卡权限授予失败 ");
        }
    }

    /**
     * This forwards straight to the view model: z1 as showLoading, which resets to page 1, and z2
     * as countRefresh.
     */
    public void refreshData(boolean z1, boolean z2) {
        viewModel.loadFeedbackList(this, z1, z2);
    }

    public static class FeedBackAdapter extends BaseQuickAdapter<SaiFeedBackListResp.FeedBackListResult.FeedBackListBean, BaseViewHolder> {


        public FeedBackAdapter() {
            super(R.layout.sai_it_feedback);
        }


        /**
         * A row shows the user part only when content is non-empty. The service part replaces the
         * top layout only when the reply is non-empty. Every view is set in both branches so
         * recycled holders do not keep the previous row's state.
         */
        @Override
        public void convert(BaseViewHolder helper, SaiFeedBackListResp.FeedBackListResult.FeedBackListBean item) {
            // 处理用户消息
            if (!TextUtils.isEmpty(item.getContent())) {
                // In this adapter library, setGone with true makes the view visible and false
                // hides it.
                helper.setGone(R.id.sai_rl_user, true);
                helper.setText(R.id.sai_user_content, item.getContent());
                helper.setText(R.id.sai_user_time, AppUtils.INSTANCE.formatTime(item.getCreate_time()));
                // This registers the adapter's child long-click, but the next line sets a listener
                // directly on the view, and that listener handles the long press. It passes the
                // text to f_2.a, shows a toast, and returns true to consume the event.
                helper.addOnLongClickListener(R.id.sai_user_content);
                helper.getView(R.id.sai_user_content).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        f_2.a(item.getContent());
                        ToastUtils.v("已复制到剪切板");
                        return true;
                    }
                });

                // The click is registered only when an image exists, and that registration is what
                // lets the activity's child click listener open the photo.
                if (!TextUtils.isEmpty(item.getImg())) {
                    helper.setGone(R.id.sai_ivImg, true);
                    ImageView imageView = helper.getView(R.id.sai_ivImg);
                    helper.addOnClickListener(R.id.sai_ivImg);
                    ImageLoader.loadImage(imageView, item.getImg());
                } else {
                    helper.setGone(R.id.sai_ivImg, false);
                }
                ImageLoader.loadAvatar(helper.getView(R.id.sai_iv_user_avatar),
                        BaseApp.getInstance().getSysInitBean().getSys_conf().getUser_avatar());

            } else {
                helper.setGone(R.id.sai_rl_user, false);
            }

            LinearLayout ll_service = helper.getView(R.id.sai_ll_service);
            LinearLayout ll_topView = helper.getView(R.id.sai_topLayout);
            // With no reply, the top layout is shown and the service block is hidden.
            if (TextUtils.isEmpty(item.getReply())) {
                ll_topView.setVisibility(View.VISIBLE);
                ll_service.setVisibility(View.GONE);
            } else {
                ll_topView.setVisibility(View.GONE);
                ll_service.setVisibility(View.VISIBLE);
                // A reply with no user message hides the separator and sets the service block's
                // top margin to 0. The original margin is first stored in a tag keyed by the
                // view's id so it can be restored later.
                if (TextUtils.isEmpty(item.getContent())) {
                    helper.setGone(R.id.sai_serverLine, false);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.sai_ll_service).getLayoutParams();
                    // The margin is saved only the first time, so a recycled view whose margin is
                    // already 0 cannot overwrite the stored original.
                    if (ll_service.getTag(R.id.sai_ll_service) == null) {
                        ll_service.setTag(R.id.sai_ll_service, layoutParams.topMargin);
                    }
                    layoutParams.topMargin = 0;
                    layoutParams.topMargin = 0;
                } else {
                    helper.setGone(R.id.sai_serverLine, true);
                    // When a row with user content reuses a holder whose margin was zeroed, the
                    // saved value is put back.
                    Object savedTopMargin = ll_service.getTag(R.id.sai_ll_service);
                    if (savedTopMargin != null) {
                        ((LinearLayout.LayoutParams) ll_service.getLayoutParams()).topMargin = (Integer) savedTopMargin;
                    }
                }
                ImageLoader.loadAvatar(helper.getView(R.id.sai_iv_service_avatar),
                        BaseApp.getInstance().getSysInitBean().getSys_conf().getService_avatar());

                AppUtils.INSTANCE.showText(item.getReply(), helper.getView(R.id.sai_tv_service_content));
                helper.setText(R.id.sai_tv_service_time, AppUtils.INSTANCE.formatTime(item.getReply_at()));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.sai_ll_service).getLayoutParams();
                // The bottom margin is reset on every bind to the value from g_2.c(15.0F).
                layoutParams.bottomMargin = g_2.c(15.0F);
                helper.getView(R.id.sai_tv_service_content).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        f_2.a(item.getReply());
                        ToastUtils.v("已复制到剪切板");
                        return true;
                    }
                });
            }
        }
    }
}
