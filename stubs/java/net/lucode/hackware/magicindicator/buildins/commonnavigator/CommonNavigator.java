// Stand-in for the MagicIndicator library (not served): only what the app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A row of titles that scrolls sideways, with the indicator drawn under them; the selected title
 * is kept in sight.
 */
public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scroll;
    private final FrameLayout content;
    private final LinearLayout titles;
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        super(context);
        scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titles = new LinearLayout(context);
        scroll.addView(content, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(scroll, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        content.removeAllViews();
        titles.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView((View) adapter.getTitleView(getContext(), i), LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) content.addView((View) indicator, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        content.addView(titles, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        onPageSelected(0);
    }

    /**
     * The leftToRight flag is always passed as true here, whatever way the pager moves, unlike the
     * library, whose navigator works the direction out by comparing successive scroll offsets.
     */
    public void onPageScrolled(int position, float positionOffset) {
        int count = titles.getChildCount();
        if (position >= count) return;
        ((IPagerTitleView) titles.getChildAt(position)).onLeave(position, count, positionOffset, true);
        if (position + 1 < count) {
            ((IPagerTitleView) titles.getChildAt(position + 1)).onEnter(position + 1, count, positionOffset, true);
        }
        if (indicator != null) indicator.onPageScrolled(titles, position, positionOffset);
    }

    /** Every title settles: the selected one fully entered, the others fully left. */
    public void onPageSelected(int position) {
        int count = titles.getChildCount();
        if (position >= count) return;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) title.onEnter(i, count, 1f, true);
            else title.onLeave(i, count, 1f, true);
        }
        if (indicator != null) indicator.onPageScrolled(titles, position, 0f);
        View selected = titles.getChildAt(position);
        scroll.smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
    }
}
