/*
 * Binds the rows of a home-page feed list: the constructor picks a layout for each item type, and
 * convert picks a bind method for each row. Rows can be a title bar, a watch-history strip, a
 * banner carousel that may hold a feed-ad page, cards with one, two or three videos, or a ranking
 * block with its own tab and list adapters. Every video tap ends in openVideoDetail. Feed ads go
 * through loadFeedAd, whose failure callbacks call it again; adShownCount is shared by every ad
 * container of this adapter and bounds those retries. The banner and rank rows bind only once per
 * adapter, guarded by bannerLoaded and rankInitialized.
 */
package com.garvinex.zdzact.zdzhomepage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlabex.bus.RxBus;
import app.home.item.HomeItemEntity;
import app.home.item.HomeItemFragment;
import app.ads.AccountManager;
import app.ads.AppLog;
import app.ads.CsjAdLoader;
import app.ads.DurationFormatter;
import app.ads.FeedAdManager;
import app.ads.GdtAdLoader;
import app.ads.GroMoreAdManager;
import app.ads.ImageLoader;
import com.blankj.utilcode.util.ScreenUtils;
import app.ads.TaoDouAdManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stx.xhb.xbanner.XBanner;
import com.violetele.zdvod.R;
import com.garvinex.zdzact.zdzmine.zdzhistory.ZdzRecordActivity;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdResp;
import com.garvinex.zdzbeans.ZdzBlockBean;
import com.garvinex.zdzbeans.ZdzHomeTabEvent;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.garvinex.zdzbeans.zdztable.ZdzVideoLookHistoryEntry;
import com.garvinex.zdzutils.ZdzAppUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ZdzHomeItemAdp  extends BaseMultiItemQuickAdapter<HomeItemEntity, BaseViewHolder> {

    /**
     * The list passed to the constructor, which is also handed to the base adapter.
     */
    public List<HomeItemEntity> items;
    /**
     * Taken from the fragment once, at construction. Ad loading, starting screens and the rank
     * lists' layout managers all use it, so the fragment must be attached by then; getActivity()
     * returns null otherwise.
     */
    public Activity activity;

    /**
     * Set by the first bindBanner call. Later binds of a banner row return at once, so the
     * carousel data and the inserted ad page are not set up again.
     */
    public boolean bannerLoaded = false;
    // Stops after two failed loads in a row; a successful load resets the count.
    public int adShownCount = 0;
    /**
     * Once-only guard for bindRankTabs, which works the same way as bannerLoaded.
     */
    public boolean rankInitialized = false;

    /**
     * Each item type needs a registered layout before the base adapter can inflate rows of that
     * type. The empty type gets a footer layout, and convert never binds it.
     */
    public ZdzHomeItemAdp(HomeItemFragment fragment, List<HomeItemEntity> items){
        super( items);
        this.items = items;
        this.activity = fragment.getActivity();
        addItemType(HomeItemEntity.types.getTitleType(), R.layout.zdz_it_home_title);
        addItemType(HomeItemEntity.types.getEmptyType(), R.layout.zdz_vw_footer_bottomline);
        // Only the adapter for the fragment at position 0 registers the history row layout.
        if(fragment.position==0){
            addItemType(HomeItemEntity.types.getHistoryType(), R.layout.zdz_it_video_history);
        }
        addItemType(HomeItemEntity.types.getBlockHeaderType(), R.layout.zdz_it_home_banner);
        addItemType(HomeItemEntity.types.getSingleVideoType(), R.layout.zdz_it_home_videoone);
        addItemType(HomeItemEntity.types.getSingleRowType(), R.layout.zdz_it_home_videoone2);
        addItemType(HomeItemEntity.types.getDoubleVideoType(), R.layout.zdz_it_home_videotwo);
        addItemType(HomeItemEntity.types.getPairVideoType(), R.layout.zdz_it_home_videotwo_big);
        addItemType(HomeItemEntity.types.getTripleVideoType(), R.layout.zdz_it_video_three);
        addItemType(HomeItemEntity.types.getTemplateBlockType(), R.layout.zdz_it_home_hot_search);
    }

    private void onVideoTitleClicked(ZdzVideosEntity item, View v) {
        openVideoDetail(item.getVod_id());
    }

    private void onVideoCoverTwoClicked(ZdzVideosEntity item, View v) {
        openVideoDetail(item.getVod_id());
    }

    private void onVideoSecondClicked(ZdzVideosEntity item, View v) {
        openVideoDetail(item.getVod_id());
    }

    private void onVideoThirdClicked(ZdzVideosEntity item, View v) {
        openVideoDetail(item.getVod_id());
    }

    private void onTypeOneVideoClicked(ZdzVideosEntity item, View v) {
        openVideoDetail(item.getVod_id());
    }

    private void onTypeTwoVideoClicked(ZdzVideosEntity item, View v) {
        openVideoDetail(item.getVod_id());
    }

    /**
     * On success the shared retry count resets and the ad view replaces whatever the container
     * held. On failure loadFeedAd runs again and counts one more attempt.
     */
    private void onCsjAdLoaded(RelativeLayout container, Boolean success, View view) {
        if (success) {
            adShownCount = 0;
            container.removeAllViews();
            container.addView(view);
            AppLog.log("================>>>> loadFeedAd csj");
        } else {
            loadFeedAd(container);
        }
    }

    /**
     * Same handling as onCsjAdLoaded, for GdtAdLoader, whose load call is not given the container.
     */
    private void onGdtAdLoaded(RelativeLayout container, Boolean success, View view) {
        if (success) {
            adShownCount = 0;
            container.removeAllViews();
            container.addView(view);
            AppLog.log("================>>>> loadFeedAd gdt");
        } else {
            loadFeedAd(container);
        }
    }

    /**
     * Same handling as onCsjAdLoaded, for TaoDouAdManager, without the log line.
     */
    private void onTaoDouAdLoaded(RelativeLayout container, Boolean success, View view) {
        if (success) {
            adShownCount = 0;
            container.removeAllViews();
            container.addView(view);
        } else {
            loadFeedAd(container);
        }
    }

    /**
     * position indexes the same list given to the banner, so it counts any ad page inserted at
     * index 1.
     */
    private void onBannerItemClick(List<ZdzBlockBean> mTips, XBanner banner, Object model, View view, int position) {
        int jump_id = mTips.get(position).getJump_id();
        int block_id = mTips.get(position).getBlock_id();
        String jump_url = mTips.get(position).getJump_url();
        AccountManager.INSTANCE.openBlock(activity, jump_id, block_id, jump_url);
    }

    /**
     * XBanner calls this for each page view. A page whose bean has feedAd set gets a feed ad
     * loaded into its container instead of a cover image and description.
     */
    private void bindBannerItem(XBanner banner, Object model, View view, int position) {
        ZdzBlockBean bannerBean = (ZdzBlockBean) model;
        if (bannerBean.getFeedAd()) {
            RelativeLayout container = view.findViewById(R.id.zdzlayout_adcontainer);
            loadFeedAd(container);
        } else {
            ImageView imageView = view.findViewById(R.id.zdzbannerIv);
            ImageLoader.INSTANCE.loadCover(imageView, bannerBean.getBlock_pic());
            TextView mTitleTv = view.findViewById(R.id.zdztvTitle);
            mTitleTv.setText(bannerBean.getDesc());
        }
    }

    /**
     * Opens the detail screen for the tapped entry of the rank list, using its getId() value.
     */
    private void onHotSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        ZdzVideosEntity item = (ZdzVideosEntity) adapter.getItem(position);
        openVideoDetail(item.getId());
    }

    private void onHistoryClicked(ZdzVideoLookHistoryEntry record, View v) {
        openVideoDetail(record.getId());
    }

    private void onHistorySecondClicked(ZdzVideoLookHistoryEntry record, View v) {
        openVideoDetail(record.getId());
    }

    private void onHistoryThirdClicked(ZdzVideoLookHistoryEntry record, View v) {
        openVideoDetail(record.getId());
    }

    /**
     * The "more" link in the history row opens the full history screen.
     */
    private void onMoreClicked(View v) {
        activity.startActivity(new Intent(activity, ZdzRecordActivity.class));
    }

    private void onListVideoClicked(ZdzVideosEntity item, View v) {
        openVideoDetail(item.getVod_id());
    }

    /**
     * Each call that finds an ad bean counts one attempt, then dispatches on the bean's sdk id to
     * one of four loaders. An sdk id that matches none of them still counts the attempt but loads
     * nothing, and a missing bean counts nothing. Trace from 0: the first load fails (count 1),
     * the retry fails (count 2), and the third call returns at the guard. Any success resets the
     * count to 0.
     */
    public void loadFeedAd(RelativeLayout container) {
        if (adShownCount >= 2) {
            return;
        }
        // Ad slot key, passed as a string to getAdBean and to each loader. bindBanner checks the
        // same "5" key before inserting its ad page.
        int nameId = 5;
        ZdzAdResp.AdBean adBean = AccountManager.INSTANCE.getAdBean(Integer.toString(nameId), "", false);
        if (adBean != null) {
            adShownCount++;
            // The sdk id is turned into a string and compared by equals against the Constant
            // values.
            String adSdk = String.valueOf(adBean.getSdk_id());
            Constant temp = Constant.INSTANCE;

            if (adSdk.equals(temp.CSJ)) {
                // Of the four loaders, only this one and the GroMore one receive the container
                // itself.
                CsjAdLoader.INSTANCE.loadFeedAd(activity, adBean, Integer.toString(nameId), container, (success, view) -> onCsjAdLoaded(container, success, view));
            } else if (adSdk.equals(temp.GDT)) {
                GdtAdLoader.INSTANCE.loadFeedAd(activity, adBean, Integer.toString(nameId), (success, view) -> onGdtAdLoaded(container, success, view));
            } else if (adSdk.equals(temp.TaoDou)) {
                TaoDouAdManager.INSTANCE.loadFeedAd(activity, adBean, Integer.toString(nameId), (success, view) -> onTaoDouAdLoaded(container, success, view));
            } else if (adSdk.equals(temp.GroMore)) {
                // The anonymous callback has the same success and retry logic as the other three
                // handlers. The final argument is one third of the screen width, truncated: a 1080
                // px screen gives 360.
                GroMoreAdManager.INSTANCE.loadNativeAd(activity, adBean, Integer.toString(nameId), container, new FeedAdManager.FeedAdCallback() {
                    @Override
                    public void onFeedLoaded(Boolean success, View view) {
                        if (success) {
                            adShownCount = 0;
                            container.removeAllViews();
                            container.addView(view);
                        } else {
                            loadFeedAd(container);
                        }
                    }
                }, (int) (ScreenUtils.getScreenWidth() / 3.0f));
            }
        }
    }

    /**
     * A mark containing 热 is checked first, so a mark with both 热 and 新 gets the first style.
     * Empty or null marks hide the tag, which a recycled view needs because an earlier row may
     * have shown it.
     */
    public final void bindVideoTag(TextView tag, String raw) {
        if (!TextUtils.isEmpty(raw)) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(raw);
            if (raw.contains("热")) {
                tag.setBackgroundResource(R.drawable.zdz_shape_video_tag_1);
                tag.setTextColor(ContextCompat.getColor(getContext(), com.moqi.sdk.R.color.white));
            } else if (raw.contains("新")) {
                tag.setBackgroundResource(R.drawable.zdz_shape_video_tag_2);
                tag.setTextColor(ContextCompat.getColor(getContext(), com.moqi.sdk.R.color.white));
            } else {
                tag.setBackgroundResource(R.drawable.zdz_shape_video_tag_3);
                tag.setTextColor(ContextCompat.getColor(getContext(), R.color._846643));
            }
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    /**
     * The ad page is inserted into the item's own block list at index 1, so it follows the first
     * real banner. For example, one banner plus the ad page makes two pages, and autoplay turns
     * on.
     */
    public final void bindBanner(BaseViewHolder helper, HomeItemEntity item) {
        if (bannerLoaded) return;
        // The flag is set before the empty-list check, so a first bind with no banners also blocks
        // every later bind.
        bannerLoaded = true;
        List<ZdzBlockBean> banners = item.getBlocks();
        XBanner mBanner = helper.getView(R.id.zdzxBanner);
        if (banners.size() == 0) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);

        // Insert a feed ad slot as the second banner page when an ad is configured.
        if (AccountManager.INSTANCE.getAdBean("5") != null) {
            ZdzBlockBean feedAdBean = new ZdzBlockBean();
            feedAdBean.setFeedAd(true);
            banners.add(1, feedAdBean);
        }

        // Autoplay runs only with more than one page, counting the inserted ad page.
        mBanner.setAutoPlayAble(banners.size() > 1);
        mBanner.setBannerData(R.layout.zdz_item_banner_item, banners);
        // The click listener captures the list that may include the ad page, matching the
        // positions XBanner reports.
        mBanner.setOnItemClickListener((banner, model, view, position) -> {
            onBannerItemClick(banners, banner, model, view, position);
        });
        mBanner.loadImage((banner, model, view, position) -> {
            bindBannerItem(banner, model, view, position);
        });
    }

    /**
     * The block list must have at least one tab, since index 0 is read directly. checkedPos is an
     * AtomicInteger so the tab click lambda can update a value that the method's own locals
     * cannot.
     */
    public final void bindRankTabs(BaseViewHolder helper, HomeItemEntity item) {
        if (rankInitialized) return;
        rankInitialized = true;
        AtomicInteger checkedPos = new AtomicInteger();
        List<ZdzBlockBean> tabs = item.getBlocks();
        // The first tab starts checked, which matches checkedPos starting at 0, so the initial
        // rank list shown belongs to that tab.
        tabs.get(0).setChecked(true);
        TabRankAdapter tabRankAdapter = new TabRankAdapter();
        HotRankAdapter hotSearchAdp = new HotRankAdapter();
        RecyclerView tabRank = helper.getView(R.id.rvRankTab);
        tabRank.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        tabRank.setAdapter(tabRankAdapter);
        tabRankAdapter.replaceData(tabs);
        tabRankAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clearing every flag before checking the tapped tab leaves exactly one tab checked.
            // notifyDataSetChanged then redraws all tabs so the old selection loses its checked
            // look.
            for (ZdzBlockBean tab : tabs) tab.setChecked(false);
            tabs.get(position).setChecked(true);
            checkedPos.set(position);
            tabRankAdapter.notifyDataSetChanged();
            // The ranking list is replaced with the tapped tab's videos, and its rows renumber
            // from 1.
            hotSearchAdp.replaceData(tabs.get(position).getVod_list());
        });
        RecyclerView hotSearch = helper.getView(R.id.rvHotSearch);
        hotSearch.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        hotSearch.setAdapter(hotSearchAdp);
        hotSearchAdp.replaceData(tabs.get(checkedPos.get()).getVod_list());
        hotSearchAdp.setOnItemClickListener((adapter, view, position) -> {
            onHotSearchItemClick(adapter, view, position);
        });
    }

    /**
     * The tip listener is set again on each bind so it reads the current item's template id. A tap
     * posts the rank-tab event only when that id is 9; otherwise it does nothing.
     */
    public final void bindTitle(BaseViewHolder helper, HomeItemEntity item) {
        helper.setText(R.id.zdztvTitle, item.getTitle());
        helper.setText(R.id.zdztvTitleTip, item.getRightName());
        TextView tip = helper.getView(R.id.zdztvTitleTip);
        tip.setOnClickListener(v -> {
            if (item.getTemplateId() == 9) {
                RxBus.getDefault()
                        .post(new ZdzHomeTabEvent(ZdzHomeTabEvent.Companion.getTAB_RANK()));
            }
        });
    }

    /**
     * Reads entries 0, 1 and 2 directly, so the history list must hold at least three. For
     * videoType 1 the line shows the watched duration from the content position; for any other
     * type it shows a 1-based episode, so current 0 reads "看至1集".
     */
    public final void bindVideoList(BaseViewHolder helper, HomeItemEntity item) {
        List<ZdzVideoLookHistoryEntry> records = item.getHistories();
        ZdzVideoLookHistoryEntry record1 = records.get(0);
        if (record1.getVideoType() == 1) {
            helper.setText(R.id.tvDes, "已看" + DurationFormatter.format(record1.getContentPosition()));
        } else {
            helper.setText(R.id.tvDes, "看至" + (record1.getCurrent() + 1) + "集");
        }
        helper.setText(R.id.tvTitle, record1.getName());
        helper.getView(R.id.layoutVideo).setOnClickListener(v -> onHistoryClicked(record1, v));
        ImageView cover1 = helper.getView(R.id.ivCover);
        ImageLoader.INSTANCE.loadRounded(cover1, record1.getCoverUrl(), 0, true);

        // Same binding as the first entry, using the views with suffix 2.
        ZdzVideoLookHistoryEntry record2 = records.get(1);
        if (record2.getVideoType() == 1) {
            helper.setText(R.id.tvDes2, "已看" + DurationFormatter.format(record2.getContentPosition()));
        } else {
            helper.setText(R.id.tvDes2, "看至" + (record2.getCurrent() + 1) + "集");
        }
        helper.setText(R.id.tvTitle2, record2.getName());
        helper.getView(R.id.layoutVideo2).setOnClickListener(v -> onHistorySecondClicked(record2, v));
        ImageView cover2 = helper.getView(R.id.ivCover2);
        ImageLoader.INSTANCE.loadRounded(cover2, record2.getCoverUrl(), 0, true);

        // Same binding as the first entry, using the views with suffix 3.
        ZdzVideoLookHistoryEntry record3 = records.get(2);
        if (record3.getVideoType() == 1) {
            helper.setText(R.id.tvDes3, "已看" + DurationFormatter.format(record3.getContentPosition()));
        } else {
            helper.setText(R.id.tvDes3, "看至" + (record3.getCurrent() + 1) + "集");
        }
        helper.setText(R.id.tvTitle3, record3.getName());
        helper.getView(R.id.layoutVideo3).setOnClickListener(v -> onHistoryThirdClicked(record3, v));
        ImageView cover3 = helper.getView(R.id.ivCover3);
        ImageLoader.INSTANCE.loadRounded(cover3, record3.getCoverUrl(), 0, true);

        helper.getView(R.id.layoutMore).setOnClickListener(v -> onMoreClicked(v));
    }

    /**
     * The wide cover comes from pic_slide through loadCover, and the second image from pic through
     * loadPic. The type name is looked up from the video's type_pid.
     */
    public final void bindVideoSingle(BaseViewHolder helper, HomeItemEntity item) {
        ZdzVideosEntity v = item.getVideo();
        helper.setText(R.id.zdztvTitle, v.getTitle());
        helper.setText(R.id.zdztvIntro, v.getIntro());
        helper.setText(R.id.zdztvDes, AccountManager.INSTANCE.buildDesc(v));
        helper.setText(R.id.zdztvPid, AccountManager.INSTANCE.getTypeName(v.getType_pid()));

        TextView tag = helper.getView(R.id.zdztvTags);
        bindVideoTag(tag, v.getMark());

        helper.getView(R.id.zdzlayoutVideo).setOnClickListener(vv -> onListVideoClicked(v, vv));
        ImageLoader.INSTANCE.loadCover(helper.getView(R.id.zdzivCover), v.getPic_slide());
        ImageLoader.INSTANCE.loadPic(helper.getView(R.id.zdzivCover1), v.getPic());
    }

    /**
     * Fills the same fields as bindVideoSingle, except that title and intro go to tvTitle and
     * tvIntro in this row's layout.
     */
    public final void bindVideoSimple(BaseViewHolder helper, HomeItemEntity item) {
        ZdzVideosEntity v = item.getVideo();
        helper.setText(R.id.tvTitle, v.getTitle());
        helper.setText(R.id.tvIntro, v.getIntro());
        helper.setText(R.id.zdztvDes, AccountManager.INSTANCE.buildDesc(v));
        helper.setText(R.id.zdztvPid, AccountManager.INSTANCE.getTypeName(v.getType_pid()));
        TextView tag = helper.getView(R.id.zdztvTags);
        bindVideoTag(tag, v.getMark());
        helper.getView(R.id.zdzlayoutVideo).setOnClickListener(vv -> onVideoTitleClicked(v, vv));
        ImageLoader.INSTANCE.loadCover(helper.getView(R.id.zdzivCover), v.getPic_slide());
        ImageLoader.INSTANCE.loadPic(helper.getView(R.id.zdzivCover1), v.getPic());
    }

    /**
     * Reads videos 0, 1 and 2 directly, so the item must hold at least three. Each slot fills its
     * title, description, tag and cover, and gets its own tap listener.
     */
    public final void bindVideoTriple(BaseViewHolder helper, HomeItemEntity item) {
        ZdzVideosEntity v1 = item.getVideos().get(0);
        helper.setText(R.id.zdztvTitle, v1.getTitle());
        helper.setText(R.id.zdztvDes, AccountManager.INSTANCE.buildDesc(v1));
        TextView tags1 = helper.getView(R.id.zdztvTags);
        bindVideoTag(tags1, v1.getMark());
        helper.getView(R.id.zdzlayoutVideo).setOnClickListener(vv -> onVideoCoverTwoClicked(v1, vv));
        ImageLoader.INSTANCE.loadPic(helper.getView(R.id.zdzivCover), v1.getPic());

        ZdzVideosEntity v2 = item.getVideos().get(1);
        helper.setText(R.id.zdztvTitle2, v2.getTitle());
        helper.setText(R.id.zdztvDes2, AccountManager.INSTANCE.buildDesc(v2));
        TextView tags2 = helper.getView(R.id.zdztvTags2);
        bindVideoTag(tags2, v2.getMark());
        helper.getView(R.id.zdzlayoutVideo2).setOnClickListener(vv -> onVideoSecondClicked(v2, vv));
        ImageLoader.INSTANCE.loadPic(helper.getView(R.id.zdzivCover2), v2.getPic());

        ZdzVideosEntity v3 = item.getVideos().get(2);
        helper.setText(R.id.zdztvTitle3, v3.getTitle());
        helper.setText(R.id.zdztvDes3, AccountManager.INSTANCE.buildDesc(v3));
        TextView tags3 = helper.getView(R.id.zdztvTags3);
        bindVideoTag(tags3, v3.getMark());
        helper.getView(R.id.zdzlayoutVideo3).setOnClickListener(vv -> onVideoThirdClicked(v3, vv));
        ImageLoader.INSTANCE.loadPic(helper.getView(R.id.zdzivCover3), v3.getPic());
    }

    /**
     * Serves both the double and pair types and reads two videos, so the item must hold at least
     * two. The double type loads pic_slide posters into both slots. The pair type loads pic, with
     * the first slot through loadPoster and the second through loadPic.
     */
    public final void bindBlocks(BaseViewHolder helper, HomeItemEntity item) {
        ZdzVideosEntity v1 = item.getVideos().get(0);
        helper.setText(R.id.zdztvTitle, v1.getTitle());
        helper.setText(R.id.zdztvDes, AccountManager.INSTANCE.buildDesc(v1));
        TextView tags1 = helper.getView(R.id.zdztvTags);
        bindVideoTag(tags1, v1.getMark());
        helper.getView(R.id.zdzlayoutVideo).setOnClickListener(vv -> onTypeOneVideoClicked(v1, vv));
        if (item.getItemType() == HomeItemEntity.types.getDoubleVideoType()) {
            ImageLoader.INSTANCE.loadPoster(helper.getView(R.id.zdzivCover), v1.getPic_slide());
        } else {
            ImageLoader.INSTANCE.loadPoster(helper.getView(R.id.zdzivCover), v1.getPic());
        }

        ZdzVideosEntity v2 = item.getVideos().get(1);
        helper.setText(R.id.zdztvTitle2, v2.getTitle());
        helper.setText(R.id.zdztvDes2, AccountManager.INSTANCE.buildDesc(v2));
        TextView tags2 = helper.getView(R.id.zdztvTags2);
        bindVideoTag(tags2, v2.getMark());
        helper.getView(R.id.zdzlayoutVideo2).setOnClickListener(vv -> onTypeTwoVideoClicked(v2, vv));
        if (item.getItemType() == HomeItemEntity.types.getDoubleVideoType()) {
            ImageLoader.INSTANCE.loadPoster(helper.getView(R.id.zdzivCover2), v2.getPic_slide());
        } else {
            ImageLoader.INSTANCE.loadPic(helper.getView(R.id.zdzivCover2), v2.getPic());
        }
    }

    /**
     * Dispatches on item type to one bind method. The empty type matches no branch, so its footer
     * layout is shown as inflated.
     */
    @Override
    public void convert(BaseViewHolder helper, HomeItemEntity item) {
        int itemType = item.getItemType();
        if (itemType == HomeItemEntity.types.getTitleType()) {
            bindTitle(helper, item);
        } else if (itemType == HomeItemEntity.types.getHistoryType()) {
            bindVideoList(helper, item);
        } else if (itemType == HomeItemEntity.types.getBlockHeaderType()) {
            bindBanner(helper, item);
        } else if (itemType == HomeItemEntity.types.getSingleVideoType()) {
            bindVideoSingle(helper, item);
        } else if (itemType == HomeItemEntity.types.getSingleRowType()) {
            bindVideoSimple(helper, item);
        } else if (itemType == HomeItemEntity.types.getDoubleVideoType() || itemType == HomeItemEntity.types.getPairVideoType()) {
            bindBlocks(helper, item);
        } else if (itemType == HomeItemEntity.types.getTripleVideoType()) {
            bindVideoTriple(helper, item);
        } else if (itemType == HomeItemEntity.types.getTemplateBlockType()) {
            bindRankTabs(helper, item);
        }
    }

    /**
     * Starts the detail screen only when ZdzAppUtils.isFastClick() returns false. Every video tap
     * in this adapter and its inner adapters passes through here.
     */
    public void openVideoDetail(int id) {
        if (!ZdzAppUtils.isFastClick()) {
            ZdzDetailActivity.invoke(activity, id);
        }
    }

    /**
     * An inner, non-static class, so its rows can call the outer adapter's openVideoDetail and
     * reach its activity.
     */
    public class HotRankAdapter extends BaseQuickAdapter<ZdzVideosEntity, BaseViewHolder> {
        public HotRankAdapter() {
            super(R.layout.zdz_it_home_hot_rank);
        }

        private void onRankVideoClicked(ZdzVideosEntity item, View v) {
            openVideoDetail(item.getVod_id());
        }

        @Override
        public void convert(BaseViewHolder helper, ZdzVideosEntity item) {
            View layoutMore = helper.getView(R.id.layoutMore);
            // Only the row at adapter position 9, the tenth, shows the more link, which posts the
            // rank-tab event. Every other row hides it, because a recycled view may have shown it
            // before.
            if (helper.getAdapterPosition() == 9) {
                layoutMore.setVisibility(View.VISIBLE);
                layoutMore.setOnClickListener(v -> {
                    RxBus.getDefault()
                            .post(new ZdzHomeTabEvent(ZdzHomeTabEvent.Companion.getTAB_RANK()));
                });
            } else {
                layoutMore.setVisibility(View.GONE);
            }
            helper.setText(R.id.tvTitle, item.getTitle());
            helper.setText(R.id.tvDes, AccountManager.INSTANCE.buildDesc(item));
            helper.getView(R.id.layoutVideo).setOnClickListener(v -> onRankVideoClicked(item, v));
            ImageLoader.INSTANCE.loadPic(helper.getView(R.id.ivCover), item.getPic());

            TextView tvTags = helper.getView(R.id.tvTags);
            // Rank labels are 1-based: position 0 shows "1" and position 9 shows "10".
            tvTags.setText(String.valueOf(helper.getAdapterPosition() + 1));
            // The top three positions get separate gradient backgrounds. Lower ranks set the label
            // INVISIBLE rather than GONE, so it keeps its layout space.
            if (helper.getAdapterPosition() == 0) {
                tvTags.setVisibility(View.VISIBLE);
                tvTags.setBackgroundResource(R.drawable.zdz_shape_home_gradient_1);
            } else if (helper.getAdapterPosition() == 1) {
                tvTags.setVisibility(View.VISIBLE);
                tvTags.setBackgroundResource(R.drawable.zdz_shape_home_gradient_2);
            } else if (helper.getAdapterPosition() == 2) {
                tvTags.setVisibility(View.VISIBLE);
                tvTags.setBackgroundResource(R.drawable.zdz_shape_home_gradient_3);
            } else tvTags.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Draws each tab's checked look from the checked flag that bindRankTabs sets on the beans.
     */
    public class TabRankAdapter extends BaseQuickAdapter<ZdzBlockBean, BaseViewHolder> {
        public TabRankAdapter() {
            super(R.layout.zdz_it_home_tab_rank);
        }

        @Override
        public void convert(BaseViewHolder helper, ZdzBlockBean item) {
            CheckedTextView tab = helper.getView(R.id.tvRankTab);
            tab.setText(item.getBlock_name());
            tab.setChecked(item.getChecked());
            // The checked tab is also drawn with fake bold text, and this is reset on every bind
            // so recycled tabs lose it.
            tab.getPaint().setFakeBoldText(item.getChecked());
        }
    }

}
