/*
 * Shows the user's feedback history in a pull-to-refresh list and lets them pick a picture for new
 * feedback. On start, initParam makes the status bar transparent. Then initData builds the list,
 * the empty view and the listeners in setupViews before asking the view model to load, handing it
 * this activity. The header button opens a FeedbackDialog. Picking a picture goes through a
 * storage permission check, then the gallery opened by PhotoPicker, then onActivityResult, which
 * posts the chosen file on RxBus as a ZdzFeedbackFileEvent. FeedBackAdapter binds each row's user
 * message, optional image and service reply.
 */
package com.garvinex.zdzact.zdzfeedback;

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

import shared.app.databinding.FeedbackListBinding;
import app.feedback.ui.FeedbackDialog;
import app.ads.AccountManager;
import app.ads.ImageLoader;
import app.ads.PhotoPicker;
import com.garlabex.bus.RxBus;
import lib.mvvm.utils.StatusBarUtil;
import shared.common.android.util.ClipboardHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.BarUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzact.zdzphotoview.ZdzPhotoActivity;
import com.garvinex.zdzbeans.ZdzFeedBackListResp;
import com.garvinex.zdzbeans.ZdzFeedbackFileEvent;

import java.io.File;

public class ZdzFeedbackActivity extends BaseAt<FeedbackListBinding, ZdzFeedbackViewModel> {
    /**
     * Last picked picture, set in onActivityResult just before it is posted on the bus; null until
     * the user picks one.
     */
    public File imageFile;
    // request code used when asking for storage access
    public int permissionRequestCode = 1;

    /**
     * Opens the gallery at once when read-storage access is already granted. Otherwise it asks for
     * access, and onRequestPermissionsResult opens the gallery after a grant. Both places compare
     * against permissionRequestCode, so the two must stay the same value.
     */
    public void requestStoragePermission() {
        int requestCode = permissionRequestCode;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        } else {
            PhotoPicker.getInstance().openGallery(this);
        }
    }

    private void showOptionsDialog(View view) {
        new FeedbackDialog(this).show();
    }

    public ZdzFeedbackActivity() {
    }


    public int pageIndex = 0;
    public RecyclerView zdzmRecyclerView;
    public SmartRefreshLayout zdzmRefresh;


    public void loadFeedbacks(boolean isRefresh, boolean loadMore) {
        viewModel.loadFeedback(this, isRefresh, loadMore);
    }


    /**
     * Static entry point, so other screens can open this page with only a Context; the intent
     * carries no extras.
     */
    public static void invoke(@NonNull Context context) {
        context.startActivity(new Intent(context, ZdzFeedbackActivity.class));
    }

    private void closePage() {
        finish();
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.zdz_at_feedbacklist;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public ZdzFeedbackViewModel initViewModel() {
        return new ZdzFeedbackViewModel(BaseApp.getInstance());
    }

    @Override
    public void initParam() {
        super.initParam();
        // The transparent status bar lets content draw beneath it, which is why setupViews pads
        // the top view by the status bar height.
        StatusBarUtil.setLightMode(this, true);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Views and the adapter must exist before the first load, which passes true for both
        // isRefresh and loadMore. A later pull-to-refresh passes loadMore false.
        setupViews();
        viewModel.loadFeedback(this, true, true);
    }

    public void setupViews() {
        dataBinding.topView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        dataBinding.feedbackButton.setOnClickListener(view -> showOptionsDialog(view));
        dataBinding.titleBar.setOnClickLeftListener(this::closePage);

        // The adapter shows this view whenever the list holds no rows; it is inflated without a
        // parent because the adapter attaches it.
        View empty = LayoutInflater.from(this).inflate(R.layout.zdz_recycler_empty_view, null);
        ((TextView) empty.findViewById(R.id.tv_empty)).setText("\u6682\u65f6\u8fd8\u6ca1\u6709\u53cd\u9988\u54e6~");
        ((ImageView) empty.findViewById(R.id.iv_empty)).setImageResource(R.drawable.zdz_no_data);
        FeedBackAdapter feedBackAdapter = new FeedBackAdapter();
        // Assigned to the public field before the first load is requested, so the field is
        // non-null by then.
        adapter = feedBackAdapter;
        feedBackAdapter.setEmptyView(empty);

        zdzmRecyclerView = dataBinding.recyclerView;
        zdzmRefresh = dataBinding.refreshLayout;
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.recyclerView.setAdapter(adapter);
        // Only the row image is registered for child clicks, so this opens the photo view with
        // that row's image URL. The cast holds because the list binds only feedback list beans.
        adapter.setOnItemChildClickListener((adapter1, view, position) ->
                ZdzPhotoActivity.invoke(view.getContext(), ((ZdzFeedBackListResp.FeedBackListResult.FeedBackListBean) adapter1.getItem(position)).getImg()));
        // Pull-to-refresh reloads with loadMore false; the load-more callback does nothing.
        dataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadFeedback(ZdzFeedbackActivity.this, true, false);
            }
        });

        AccountManager formatter = AccountManager.INSTANCE;
        // Fills the header text view from the tip data held by the shared AccountManager instance,
        // through the same showTip call that rows use for replies.
        formatter.showTip(formatter.tipData, dataBinding.textView);
    }

    public FeedBackAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // PhotoPicker decides whether this result belongs to it and reports a chosen path through
        // the callback; only the success path changes any state.
        PhotoPicker.getInstance().handleActivityResult(this, requestCode, resultCode, data, new PhotoPicker.Callback() {
            @Override
            public void onGalleryResult(final String filePath) {
                imageFile = new File(filePath);
                // The file reaches any subscriber of ZdzFeedbackFileEvent through RxBus; this
                // activity keeps no reference to those subscribers.
                RxBus.getDefault().post(new ZdzFeedbackFileEvent(imageFile));
            }

            @Override
            public void onFail(String error) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The gallery opens only when the request code matches permissionRequestCode and the first
        // result is a grant. A denial, an empty result from a cancelled request, or any other
        // request code shows the failure toast instead.
        if (requestCode == permissionRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PhotoPicker.getInstance().openGallery(this);
        } else {
            ToastUtils.showShort("\u624b\u673asd\u5361\u6743\u9650\u6388\u4e88\u5931\u8d25 ");
        }
    }


    /**
     * Binds each feedback bean to the item layout. Row views are reused, so each bind sets
     * visibility, margins and long-click listeners for both the shown and hidden states instead of
     * relying on layout defaults.
     */
    public static class FeedBackAdapter extends BaseQuickAdapter {
        // Top margin of the reply block as inflated from the layout, read before any bind changes it.
        private Integer defaultReplyTopMargin;


        public FeedBackAdapter() {
            super(R.layout.zdz_item_feedback);
            // The image opens the photo view; rows without an image keep it hidden.
            addChildClickViewIds(R.id.iv);
        }

        @Override
        public void convert(BaseViewHolder viewHolder, Object item1) {
            // The raw BaseQuickAdapter passes items as Object; each one is a feedback list bean.
            ZdzFeedBackListResp.FeedBackListResult.FeedBackListBean item = (ZdzFeedBackListResp.FeedBackListResult.FeedBackListBean) item1;
            bindItem(viewHolder, item);
        }

        public void bindItem(BaseViewHolder helper, ZdzFeedBackListResp.FeedBackListResult.FeedBackListBean item) {
            boolean emptyContent = TextUtils.isEmpty(item.getContent());

            // setGone(id, false) here means shown: the user block and image are made visible when
            // there is content or an image, and hidden otherwise.
            if (!emptyContent) {
                helper.setGone(R.id.ll_user, false);
                helper.setText(R.id.tv_contents, item.getContent());
                helper.setText(R.id.tv_contents_time, AccountManager.INSTANCE.formatTime(item.getCreate_time()));
                // A new listener is set on each bind so that a long press copies the message of
                // the row now shown, not one the view held before.
                helper.getView(R.id.tv_contents).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardHelper.copy(item.getContent());
                        ToastUtils.showShort("\u5df2\u590d\u5236\u5230\u526a\u5207\u677f");
                        return true;
                    }
                });

                // Image visibility is set only here, inside the branch for non-empty content.
                if (!TextUtils.isEmpty(item.getImg())) {
                    helper.setGone(R.id.iv, false);
                    ImageView imageView = (ImageView) helper.getView(R.id.iv);
                    ImageLoader.INSTANCE.load(imageView, item.getImg());
                } else {
                    helper.setGone(R.id.iv, true);
                }

                // The user avatar comes from the app's system config, so it is the same for every
                // row.
                ImageLoader.INSTANCE.load((ImageView) helper.getView(R.id.iv_user), BaseApp.getInstance().getSysInitBean().getSys_conf().getUser_avatar());
            } else {
                helper.setGone(R.id.ll_user, true);
            }

            LinearLayout replyLayout = (LinearLayout) helper.getView(R.id.ll_reply_contents);
            LinearLayout noReplyLayout = (LinearLayout) helper.getView(R.id.ll_no_reply);
            boolean emptyReply = TextUtils.isEmpty(item.getReply());

            // With no reply, the placeholder block is shown and binding stops, leaving the reply
            // views and margins as they were.
            if (emptyReply) {
                noReplyLayout.setVisibility(View.VISIBLE);
                replyLayout.setVisibility(View.GONE);
                return;
            }

            noReplyLayout.setVisibility(View.GONE);
            replyLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams replyParams = (LinearLayout.LayoutParams) replyLayout.getLayoutParams();
            // Cached from the first row bound with a reply. The zero margin is written only after
            // this line, so the cached value is the layout's own margin and can be restored on
            // reused views.
            if (defaultReplyTopMargin == null) {
                defaultReplyTopMargin = replyParams.topMargin;
            }
            // A reply with no user message drops the divider and the top margin, so the reply sits
            // at the top of the row. With a message, the divider returns and the cached margin is
            // put back. For example, a view zeroed for a reply-only row gets its original spacing
            // back when it is reused for a row with both parts.
            if (TextUtils.isEmpty(item.getContent())) {
                helper.setGone(R.id.view_divider, true);
                ((LinearLayout.LayoutParams) ((LinearLayout) helper.getView(R.id.ll_reply_contents)).getLayoutParams()).topMargin = 0;
                ((LinearLayout.LayoutParams) ((LinearLayout) helper.getView(R.id.ll_reply_contents)).getLayoutParams()).topMargin = 0;
            } else {
                helper.setGone(R.id.view_divider, false);
                replyParams.topMargin = defaultReplyTopMargin;
            }

            // The service avatar also comes from the system config, so it is the same for every
            // replied row.
            ImageLoader.INSTANCE.load((ImageView) helper.getView(R.id.iv_service), BaseApp.getInstance().getSysInitBean().getSys_conf().getService_avatar());
            AccountManager formatter = AccountManager.INSTANCE;
            String reply = item.getReply();
            // Reply text goes through showTip, like the header tip, not a plain setText.
            formatter.showTip(reply, (TextView) helper.getView(R.id.tv_reply));
            helper.setText(R.id.tv_reply_time, formatter.formatTime(item.getReply_at()));
            ((LinearLayout.LayoutParams) ((LinearLayout) helper.getView(R.id.ll_reply_contents)).getLayoutParams()).bottomMargin = SizeUtils.dp2px(15.0F);

            // As with the message text, the listener is replaced on each bind so the copied reply
            // matches the row now bound.
            helper.getView(R.id.tv_reply).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardHelper.copy(item.getReply());
                    ToastUtils.showShort("\u5df2\u590d\u5236\u5230\u526a\u5207\u677f");
                    return true;
                }
            });
        }
    }


}
