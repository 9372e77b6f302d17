// Stand-in for the MagicIndicator library (not served): only what the app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom under the marked title: as wide as the title, or lineWidth wide in its
 * middle with MODE_EXACTLY; its colour is colors[position % colors.length].
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The library's MODE_WRAP_CONTENT (1) has no constant here; any mode other than MODE_EXACTLY
     * draws the line from edge to edge under the title.
     */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<Integer> colors = Arrays.asList(Color.WHITE);
    private ViewGroup titles;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPageScrolled(ViewGroup titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.getChildCount() || colors.isEmpty()) return;
        View from = titles.getChildAt(position);
        View to = titles.getChildAt(Math.min(position + 1, titles.getChildCount() - 1));
        float left = edge(from, -1) + (edge(to, -1) - edge(from, -1)) * startInterpolator.getInterpolation(positionOffset);
        float right = edge(from, 1) + (edge(to, 1) - edge(from, 1)) * endInterpolator.getInterpolation(positionOffset);
        // One colour is chosen per position, with no blend while the pager is between pages,
        // unlike the library's LinePagerIndicator, which blends the colours of position and
        // position + 1 by positionOffset.
        paint.setColor(colors.get(position % colors.size()));
        canvas.drawRoundRect(left, getHeight() - lineHeight, right, getHeight(), roundRadius, roundRadius, paint);
    }

    /** The left (side -1) or right (side 1) end of the line under a title. */
    private float edge(View title, int side) {
        if (mode == MODE_EXACTLY) return (title.getLeft() + title.getRight()) / 2f + side * lineWidth / 2;
        return side < 0 ? title.getLeft() : title.getRight();
    }
}
