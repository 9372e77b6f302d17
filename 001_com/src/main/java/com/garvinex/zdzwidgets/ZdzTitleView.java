/*
 * Builds a title bar by inflating a layout into this RelativeLayout and keeping handles to its
 * title text, left and right icons and texts, the two tap areas and a bottom divider. The one- and
 * two-argument constructors chain to the three-argument one, which inflates the layout, looks up
 * every child view and then applies any XML attributes by styleable index. The public setters
 * later rewrite those same child views directly. Taps on the left or right area reach onClick,
 * which forwards them to whichever no-argument listener was registered for that side.
 */
package com.garvinex.zdzwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.violetele.zdvod.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZdzTitleView extends RelativeLayout implements View.OnClickListener {
    public ImageView rightIcon;
    public ImageView leftIcon;
    public View leftArea;
    public View rightArea;
    public TextView titleText;
    public TextView leftText;
    public TextView rightText;
    public View divider;
    public RightClickListener rightClickListener;
    public LeftClickListener leftClickListener;
    /**
     * Accepts exactly four whole-number dp values separated by commas with no spaces, for example
     * "4dp,8dp,4dp,8dp"; decimals such as "1.5dp" do not match, so the padding is left as the
     * layout set it.
     */
    public static final Pattern PADDING_PATTERN = Pattern.compile("^([0-9]+)dp,([0-9]+)dp,([0-9]+)dp,([0-9]+)dp$");

    public ZdzTitleView(Context context) {
        this(context, null);
    }

    public ZdzTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZdzTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The cast truncates rather than rounds, so 3dp at density 1.5 gives 4.5 and then 4px.
     */
    public final int dpToPx(float dp) {

        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Inflation must come before the lookups below, because those ids only exist once the
        // layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_title, this, true);
        titleText = findViewById(R.id.text_title);
        leftIcon = findViewById(R.id.img_left);
        leftText = findViewById(R.id.txt_left);
        rightIcon = findViewById(R.id.img_right);
        rightText = findViewById(R.id.txt_right);
        divider = findViewById(R.id.divider_shadow);
        leftArea = findViewById(R.id.rectLeft);
        rightArea = findViewById(R.id.rectRight);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.garvinex.R.styleable.TitleView);
            // index 6: whether the bottom line is shown
            if (typedArray.hasValue(6)) {
                boolean showDivider = typedArray.getBoolean(6, false);
                divider.setVisibility(showDivider ? VISIBLE : GONE);
            }

            // index 0: left icon padding as "Ldp,Tdp,Rdp,Bdp"
            String padding = null;
            if (typedArray.hasValue(0)) {
                padding = typedArray.getString(0);
            }
            try {
                // When index 0 is absent, padding is still null and matcher throws a
                // NullPointerException, which the catch below absorbs. Worked example:
                // "4dp,8dp,4dp,8dp" at density 2.0 gives a left, top, right and bottom padding of
                // 8, 16, 8 and 16 pixels.
                Matcher matcher = PADDING_PATTERN.matcher(padding);
                if (matcher.find()) {
                    leftIcon.setPadding(dpToPx(Float.valueOf(matcher.group(1))),
                            dpToPx(Float.valueOf(matcher.group(2))),
                            dpToPx(Float.valueOf(matcher.group(3))),
                            dpToPx(Float.valueOf(matcher.group(4))));
                }
            } catch (Exception e) {
                // a missing or malformed padding value is ignored
            }
            // index 1: left icon
            if (typedArray.hasValue(1)) {
                setLeftSrc(typedArray.getResourceId(1, 0));
            }

            // index 2: right text
            if (typedArray.hasValue(2)) {
                String rightContent = typedArray.getString(2);
                rightText.setText(rightContent);
            }
            // index 3: right icon
            if (typedArray.hasValue(3)) {
                int resId = typedArray.getResourceId(3, 0);
                rightIcon.setImageResource(resId);
            }

            // index 4: title text
            if (typedArray.hasValue(4)) {
                String text = typedArray.getString(4);
                titleText.setText(text);
            }

            // index 7: title text color
            if (typedArray.hasValue(7)) {
                // The fallback color is only read if the attribute cannot be resolved, since
                // hasValue has already confirmed an entry exists.
                int color = typedArray.getColor(7, getResources().getColor(R.color.color_title));
                titleText.setTextColor(color);
            }

            // index 5: right text color
            if (typedArray.hasValue(5)) {
                int color = typedArray.getColor(5, getResources().getColor(R.color.color_title));
                rightText.setTextColor(color);
            }
            // Recycling is the last use of the TypedArray; reading it after this point is not
            // allowed.
            typedArray.recycle();
        }
        // These listeners are attached even when attrs is null, so title bars created in code
        // still dispatch taps.
        leftArea.setOnClickListener(this);
        rightArea.setOnClickListener(this);

    }


    public TextView getContentView() {
        return titleText;
    }


    public interface LeftClickListener {
        void onClick();
    }

    public interface RightClickListener {
        void onClick();
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Only leftArea and rightArea register this class as their listener, so the default branch
        // covers nothing those two areas send. A tap on either side is silently dropped while its
        // listener is null.
        switch (v.getId()) {
            case R.id.rectLeft:
                if (null != leftClickListener) {
                    leftClickListener.onClick();
                }
                break;
            case R.id.rectRight:
                if (null != rightClickListener) {
                    rightClickListener.onClick();
                }
                break;

            default:
                break;
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setLeftSrc(@DrawableRes int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setLeftContent(String content) {
        leftText.setText(content);
    }

    public void setRightSrc(final @DrawableRes int resId) {
        rightIcon.setImageResource(resId);
    }

    public void setRightContent(final String content) {
        rightText.setText(content);
    }

    /**
     * Only the icon is affected; leftText and the left tap area keep their own visibility and stay
     * clickable.
     */
    public void setLeftVisiable(int visibility) {
        leftIcon.setVisibility(visibility);
    }

    /**
     * Passing false uses GONE rather than INVISIBLE, so the icon stops taking up layout space.
     */
    public void setLeftSrcVisiable(boolean visibility) {
        int vis = View.VISIBLE;
        if (visibility) {
            vis = View.VISIBLE;
        } else {
            vis = View.GONE;
        }
        leftIcon.setVisibility(vis);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    /**
     * This does the same job as the index 6 XML attribute, and false removes the divider from
     * layout instead of just hiding it.
     */
    public void setShowLine(boolean showLine) {
        int vis = View.VISIBLE;
        if (showLine) {
            vis = View.VISIBLE;
        } else {
            vis = View.GONE;
        }
        divider.setVisibility(vis);
    }

    /**
     * Registering again replaces the previous listener, and passing null turns off left taps.
     */
    public void setOnClickLeftListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setOnClickRightListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }
}
