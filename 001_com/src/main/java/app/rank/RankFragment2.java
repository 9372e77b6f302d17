/*
 * Shows a paged, ranked list of videos for one channel inside a pull-to-refresh layout, with each
 * page fetched from ApiClient by channel id and page number. initView wires the list, the
 * refresh/load-more listener and a retry view. readArguments reads the values that newInstance put
 * in the bundle and loads at once only for position 0; other positions wait until
 * setUserVisibleHint reports them visible. loadVideos shares curPage with its callbacks: a refresh
 * resets it to 1, each page with a non-null result moves it forward, and a page with fewer than 10
 * items turns load-more off. RankAdapter draws each video with a rank number, a tag, a score or
 * episode text, and a type label.
 */
package app.rank;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppLog;
import app.ads.ImageLoader;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import app.ui.BaseFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvinex.zdzutils.ZdzAppUtils;
import com.garlabex.utils.ToastUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzbeans.ZdzMultiVideosResp;
import com.garvinex.zdzbeans.ZdzVideosEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RankFragment2 extends BaseFragment {

    public SmartRefreshLayout refreshLayout;
    public RankAdapter adapter = null;
    public View emptyView;
    /**
     * Tab index from the arguments. Only index 0 loads eagerly in readArguments; every other index
     * loads lazily on first visibility.
     */
    public int position = 0;
    public String channelName = "";
    public int channelId = 0;
    /**
     * The next page to request, starting at 1. Only a successful page with a non-null result
     * advances it, so a failed load-more asks for the same page again.
     */
    public int curPage = 1;

    @Override
    @SuppressLint("MissingPermission")
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.zdzrecyclerView);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankAdapter();
        recyclerView.setAdapter(adapter);
        // Clicks go to onItemClick, which drops rapid repeats before opening the detail screen.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.zdzsrlayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadVideos(false);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1 and replaces the list, while load-more
                // appends the page held in curPage.
                loadVideos(true);
                // A short page may have switched load-more off, so a refresh switches it back on.
                // This uses the fragment's field, not the listener's parameter.
                RankFragment2.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        //空布局
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.zdz_vw_no_net, null);
        emptyView.findViewById(R.id.zdztvbutton).setOnClickListener(view -> onRetryClick(view));
    }

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle bundle = getArguments();
        // The bundle is not null-checked, so the fragment expects arguments set the way
        // newInstance sets them.
        position = bundle.getInt("position");
        channelId = bundle.getInt("channel_id");
        channelName = bundle.getString("channel_name");
        if (position == 0) {
            // Here isRefresh is false, but curPage is still 1, so page 1 is appended to the
            // adapter, which is still empty at this point.
            loadVideos(false);
        } else {
            // Clearing the inherited flag lets setUserVisibleHint trigger the first load when this
            // tab becomes visible.
            dataLoaded = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zdz_fg_home_item;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!ZdzAppUtils.isFastClick()) {
            // The position is the adapter's position, so the item is the exact entity that was
            // tapped; its vod_id opens the detail activity.
            ZdzVideosEntity item = (ZdzVideosEntity) adapter.getItem(position);
            ZdzDetailActivity.invoke(getActivity(), item.getVod_id());
        }
    }

    private void onRetryClick(View view) {
        // Without a connection the retry only shows a toast and sends no request.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络不可用，请检查网络");
            return;
        }
        // The retry reloads as a refresh, so a successful result replaces whatever is in the list.
        loadVideos(true);
    }

    /**
     * 获取影视数据
     */
    public final void loadVideos(final boolean isRefresh) {
        if (isRefresh) {
            // A load-more keeps curPage, which the last successful page already advanced. For
            // example, after page 1 it is 2.
            curPage = 1;
        }
        // The loading dialog appears only when the host is MainActivity; onFinish dismisses it
        // under the same check.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showLoaddingDialog();
        }
        AppLog.log("==========>>>> $isRefresh $itemFgIndex  $channelName $channelId curPage $curPage");
        // Requests page curPage of channelId. Each callback below reads isRefresh and the
        // fragment's fields as they are when the callback runs.
        ApiClient.getInstance().getBookTypeList(channelId, curPage).subscribe(new SimpleDataSubscriber<ZdzMultiVideosResp>() {
            @NonNull
            @Override
            public Class<ZdzMultiVideosResp> getDataClass() {
                return ZdzMultiVideosResp.class;
            }

            @Override
            public void onFinish(boolean success, @Nullable ZdzMultiVideosResp t, @Nullable Throwable throwable) {
                super.onFinish(success, t, throwable);
                // Stops both the refresh and the load-more indicators before the dialog is
                // dismissed.
                finishRefreshing();
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).dismissDialog();
                }
            }

            @Override
            public void onData(ZdzMultiVideosResp resp) {
                super.onData(resp);
                AppLog.log("==========>>>> curPage $curPage  count ${t.result?.size}");
                // A null result leaves the list, load-more and curPage unchanged.
                if (resp.getResult() != null) {
                    int itemIndex = position;
                    List<ZdzVideosEntity> videosList = resp.getResult();
                    if (isRefresh) {
                        // A refresh replaces the list with the new page; a load-more appends the
                        // page after the existing rows.
                        adapter.replaceData(videosList);
                    } else {
                        adapter.addData(videosList);
                    }
                    // Fewer than 10 items counts as the last page. For example, 7 items turn
                    // load-more off until the next refresh turns it back on.
                    if (videosList.size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // Advanced only after the page is applied. A refresh that loads page 1 leaves
                    // curPage at 2.
                    curPage++;
                }
            }

            @Override
            public void onError(@Nullable Throwable e) {
                super.onError(e);
                // The empty view is shown only when nothing is displayed. A failed load-more keeps
                // the rows already loaded.
                if (adapter.getData().size() == 0) {
                    adapter.replaceData(new ArrayList<>());
                    adapter.setEmptyView(emptyView);
                }
            }
        });
    }

    //结束刷新
    public final void finishRefreshing() {
        // Read into a local first because refreshLayout stays null until initView has run.
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Non-zero tabs load once, on first visibility. Setting dataLoaded before the request
        // stops later visibility changes from reloading.
        if (isVisibleToUser && !dataLoaded && position != 0) {
            dataLoaded = true;
            loadVideos(true);
        }
    }

    /**
     * Builds the fragment with the three argument keys that readArguments reads.
     */
    public static RankFragment2 newInstance(int position, int channelId, String channelName) {
        RankFragment2 fragment2 = new RankFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("channel_id", channelId);
        bundle.putString("channel_name", channelName);
        fragment2.setArguments(bundle);
        return fragment2;
    }


    /**
     * An inner (non-static) adapter that binds ZdzVideosEntity rows to zdz_it_rank. Rank colors
     * and numbers come from each row's adapter position.
     */
    public class RankAdapter extends BaseQuickAdapter<ZdzVideosEntity, BaseViewHolder> {
        public RankAdapter() {
            super(R.layout.zdz_it_rank);
        }

        @Override
        public void convert(BaseViewHolder holder, ZdzVideosEntity data) {
            ImageView imageView = (ImageView) holder.getView(R.id.ivImg);
            ImageLoader.INSTANCE.load(imageView, data.getPic());
            TextView tvTags = (TextView) holder.getView(R.id.tvTags);
            // An empty or null mark hides the tag view. Because the checks run in order, a mark
            // containing both characters takes the first style.
            if (!TextUtils.isEmpty(data.getMark())) {
                String tag = data.getMark();
                int color = 0;
                int background =  0;
                tvTags.setVisibility(View.VISIBLE);
                if (tag.contains("热")) {
                    color = ContextCompat.getColor(BaseApp.getInstance(), com.moqi.sdk.R.color.white);
                    background = R.drawable.zdz_shape_video_tag_1;
                } else if (tag.contains("新")) {
                    color = ContextCompat.getColor(BaseApp.getInstance(), com.moqi.sdk.R.color.white);
                    background = R.drawable.zdz_shape_video_tag_2;
                } else {
                    color = ContextCompat.getColor(BaseApp.getInstance(), R.color._846643);
                    background = R.drawable.zdz_shape_video_tag_3;
                }
                tvTags.setBackgroundResource(background);
                tvTags.setTextColor(color);
                tvTags.setText(tag);
            } else {
                tvTags.setVisibility(View.GONE);
            }
            // Type_pid 1 shows the score view; every other type shows the episode-count view
            // instead.
            holder.setVisible(R.id.tvScore, data.getType_pid() == 1);
            holder.setVisible(R.id.tvNum, data.getType_pid() != 1);
            String num = "";
            if (data.getType_pid() == 1) {
                // A score of exactly "0.0" is shown as blank text rather than a zero rating.
                if (Objects.equals(data.getScore(), "0.0")) {
                    holder.setText(R.id.tvScore, "");
                } else {
                    holder.setText(R.id.tvScore, data.getScore());
                }
            } else {
                // For types 2 and 4, a finished series shows total + "集全" and an ongoing one shows
                // "更新至" + serial + "集". For example, total 40 gives "40集全". Any other non-1 type
                // shows collection_new_title.
                if (data.getType_pid() == 2 || data.getType_pid() == 4) {
                    if (data.getVod_isend() == 1) {
                        num = data.getTotal() + "集全";
                    } else {
                        num = "更新至" + data.getSerial() + "集";
                    }
                } else {
                    num = data.getCollection_new_title();
                }
            }
            holder.setText(R.id.tvNum, num);
            TextView tvSort = (TextView) holder.getView(R.id.tvSort);
            // The first three positions get their own colors and all later rows share one color.
            // The number shown is the position plus 1, so position 0 reads "1.".
            if (holder.getAdapterPosition() == 0) {
                tvSort.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color._D63888));
            } else if (holder.getAdapterPosition() == 1) {
                tvSort.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color._5756F3));
            } else if (holder.getAdapterPosition() == 2) {
                tvSort.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color._846643));
            } else {
                tvSort.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.common_h0));
            }
            tvSort.setText((holder.getAdapterPosition() + 1) + ".");
            holder.setText(R.id.tvName, data.getTitle());
            holder.setText(R.id.tvYear, data.getYear());
            String type = "";
            // Only type_pid values 1 to 4 get a label; any other value leaves the type text empty.
            if (data.getType_pid() == 1) {
                type = "电影";
            } else if (data.getType_pid() == 2) {
                type = "电视剧";
            } else if (data.getType_pid() == 3) {
                type = "综艺";
            } else if (data.getType_pid() == 4) {
                type = "动漫";
            }
            holder.setText(R.id.tvType, type);
            holder.setText(R.id.tvArea, data.getArea());
            // Director and actor values get label prefixes, so a null value is shown as the text
            // "null" after the label.
            holder.setText(R.id.tvDirector, "导演：" + data.getDirector());
            holder.setText(R.id.tvActor, "主演：" + data.getActor());
        }
    }
}
