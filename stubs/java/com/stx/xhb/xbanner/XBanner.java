// Stand-in for the XBanner library (not served): only what the app calls, written from its callers.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged banner: one page per item, inflated from the layout given with the items and filled by
 * the loadImage adapter; with auto play on and two or more pages it turns to the next page every
 * five seconds.
 */
public class XBanner extends FrameLayout {
    private final ViewPager pager;
    private List<?> items = new ArrayList<>();
    private int layoutRes;
    private boolean autoPlay = true;
    private OnItemClickListener clickListener;
    private XBannerAdapter bannerAdapter;
    private final Runnable next = this::turn;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Only the pager is added here: no indicator points are drawn, unlike XBanner, which shows
        // them by default.
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setAutoPlayAble(boolean autoPlay) {
        this.autoPlay = autoPlay;
        play();
    }

    public void setBannerData(int layoutRes, List<? extends BaseBannerInfo> items) {
        this.layoutRes = layoutRes;
        this.items = items;
        pager.setAdapter(new Pages());
        play();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void loadImage(XBannerAdapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
        if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
    }

    private void turn() {
        pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
        play();
    }

    private void play() {
        removeCallbacks(next);
        if (autoPlay && items.size() > 1) postDelayed(next, 5000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(getContext()).inflate(layoutRes, container, false);
            Object model = items.get(position);
            if (bannerAdapter != null) bannerAdapter.loadBanner(XBanner.this, model, page, position);
            page.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onItemClick(XBanner.this, model, v, position);
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
