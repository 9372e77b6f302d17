// Stand-in for the MagicIndicator library (not served): only what the app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/** A round dot under the middle of the marked title, taking the colours in turn. */
public class BezierPagerIndicator extends LinePagerIndicator {

    public BezierPagerIndicator(Context context) {
        super(context);
        int size = UIUtil.dip2px(context, 6);
        setMode(MODE_EXACTLY);
        setLineWidth(size);
        setLineHeight(size);
        setRoundRadius(size / 2f);
    }
}
