/*
 * Builds a tab entirely in code: a centred vertical column holding a 24dp icon over an 11sp title,
 * and an 8dp oval dot pinned to the top centre that stays hidden until setFlag shows it. The
 * constructor reads android:src and android:text from the layout and passes them to setTab. setTab
 * stores both icon resources and then calls setonSelected with the current selected state.
 * setonSelected is the only place that picks the icon and title colour, so switch tabs with it
 * rather than with setSelected alone.
 */
package com.garvinex.zdzwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.violetele.zdvod.R;

/**
 * A tab of the main screen's bar: an icon over a title, the selected icon and colour while
 * selected, and a red dot (setFlag). A tab given android:text and android:src in its layout
 * shows them from the start.
 */
public class ZdzTabView extends FrameLayout {
    public ImageView iconView;
    public TextView titleView;
    public View flagView;
    public int iconRes;
    public int selectedIconRes;

    public ZdzTabView(Context context) {
        this(context, null);
    }

    public ZdzTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        content.addView(iconView, new LinearLayout.LayoutParams(SizeUtils.dp2px(24), SizeUtils.dp2px(24)));
        titleView = new TextView(context);
        titleView.setTextSize(11);
        content.addView(titleView);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        flagView = new View(context);
        flagView.setBackground(dot);
        flagView.setVisibility(GONE);
        addView(flagView, new LayoutParams(SizeUtils.dp2px(8), SizeUtils.dp2px(8), Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        // the attribute ids in ascending order, as obtainStyledAttributes needs
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        // Gives 0 when the layout sets no src.
        int src = a.getResourceId(0, 0);
        CharSequence text = a.getText(1);
        a.recycle();
        // The layout supplies a single icon, so the same resource serves both states until setTab
        // is called with a distinct selected icon; a missing text becomes an empty title.
        setTab(text == null ? "" : text.toString(), src, src);
    }

    public void setTab(String title, int iconRes, int selectedIconRes) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        titleView.setText(title);
        // Reapplies the current selection, so a tab that is set again while selected shows its new
        // selected icon at once.
        setonSelected(isSelected());
    }

    public void setonSelected(boolean selected) {
        setSelected(selected);
        iconView.setImageResource(selected ? selectedIconRes : iconRes);
        // A selected title uses colorPrimary, the same colour as the dot; an unselected title uses
        // common_h2.
        titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.common_h2));
    }

    /** Shows or hides the red dot. */
    public void setFlag(boolean show) {
        flagView.setVisibility(show ? VISIBLE : GONE);
    }
}
