/*
 * Builds one settings-style row as a RelativeLayout. It inflates a child layout into itself and
 * binds title, description, icon, right-icon, divider and badge views. When attrs is given, it
 * fills those views from the SettingsItemView styled attributes. The constructor and each setter
 * run a loop that looks up a state key with StringLookup.lookup, XORs it with a per-method
 * constant and switches on the result; helper check results pick the next key, and only the case
 * that returns exits. initView must finish before any setter or getDesc, since they use the view
 * fields without null checks.
 */
package com.garvinex.zdzwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garvinex.R;
import com.garvinex.StringCodec;
import com.garvinex.zdzact.provider.ProviderHelper;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzdownlaod.DownloadHelper;
import com.garvinex.zdzact.zdzhomepage.HomepageHelper;
import com.garvinex.zdzact.zdzmine.zdzcollection.CollectionHelper;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzact.zdzrank.RankHelper;
import com.garvinex.zdzutils.StringDecoder;
import com.garvinex.zdzutils.StringHelper;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

/**
 * The view fields are null until initView assigns them through findViewById after inflation.
 */
public class ZdzMineItemView extends RelativeLayout {
    public TextView descView;
    public View divider;
    public ImageView iconView;
    public ImageView rightIcon;
    public TextView titleView;
    public View badgeView;

    /**
     * Passes null attrs, which initView checks before it reads any styled attributes, so the row
     * starts with the layout's own content.
     */
    public ZdzMineItemView(Context context) {
        this(context, null);
    }

    public ZdzMineItemView(Context context, @Nullable AttributeSet attrs) {
        // Uses a default style attribute of 0, so only attrs and the theme supply values.
        this(context, attrs, 0);
    }

    public ZdzMineItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Control flow runs through state keys resolved by StringLookup
        String state = "\u06e5\u06e4\u06e1";
        while (true) {
            // The lookup of the current key XOR 0xdc40 selects the case. One case calls initView
            // and moves on, one only returns to the first key when lookupCheck() is positive, and
            // only the returning case ends construction. A result that matches no case leaves the
            // key unchanged and loops again.
            switch (StringLookup.lookup(state) ^ 0xdc40) {
                case 1729122:
                    initView(context, attrs);
                    state = "\u06e0\u06e7\u06e6";
                    continue;
                case 1734471:
                    if (StringLookup.lookupCheck() > 0) {
                        state = "\u06e5\u06e4\u06e1";
                    }
                    continue;
                case 1734655:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Each ids slot must be stored by an earlier state before a case unboxes it; ids starts null,
     * so reading it first throws NullPointerException. The same holds for typedArray, which must
     * come from obtainStyledAttributes before any read and must not be read after recycle().
     */
    public final void initView(Context context, @Nullable AttributeSet attrs) {
        // Holds encoded layout/view ids and attribute indexes, each XOR-masked at use
        Object[] ids = null;
        TypedArray typedArray = null;
        int titleIndex = 0;
        String title = null;
        int colorIndex = 0;
        boolean hasColor = false;
        int color = 0;
        int rightRes = 0;
        String desc = null;
        boolean showBadge = false;
        int badgeVisibility = 0;
        // pendingVisibility takes a copy of hiddenVisibility and later moves into badgeVisibility,
        // which the setVisibility case applies to the badge view.
        int pendingVisibility = 0;
        String state = "\u06e6\u06e8\u06e5";
        int hiddenVisibility = 0;
        View view = null;
        while (true) {
            // The key's lookup value XOR 0xdcdc picks the case. Cases that end without continue
            // fall into the next label, which is how a failed hasValue or flag check reaches its
            // alternative.
            switch (StringLookup.lookup(state) ^ 0xdcdc) {
                // Leaving the switch by break reaches the assignment after it, where the sign of
                // flagValue() chooses the next key.
                case 131:
                    break;
                case 216:
                    {
                        // attachToRoot is true, so the inflated children become children of this
                        // RelativeLayout; every findViewById in later states needs this step to
                        // have run first.
                        LayoutInflater.from(context).inflate(((Integer) ids[1]).intValue() ^ 0x13efe0, this, true);
                        iconView = (ImageView) findViewById(((Integer) ids[2]).intValue() ^ 0x754e05);
                        if (StringDecoderLite.liteCheck() > 0) {
                            state = "\u06e7\u06e5\u06e5";
                        }
                        continue;
                    }
                case 1709111:
                    // The description comes from attribute index 0; without a value, control falls
                    // into the next case.
                    if (typedArray.hasValue(0)) {
                        desc = typedArray.getString(0);
                        state = "\u06e0\u06e2\u06e0";
                        continue;
                    }
                case 1730140:
                    if (StringCodec.codecCheck() > 0) {
                        state = "\u06e3\u06e2\u06e8";
                    }
                    continue;
                case 1709398:
                    {
                        // The right-icon attribute index comes from ids[9], which the case storing
                        // ids[8], ids[6] and ids[9] must have filled; rightRes stays 0 when the
                        // attribute is absent.
                        int index = ((Integer) ids[9]).intValue() ^ 0x2a8c7b;
                        if (typedArray.hasValue(index)) {
                            rightRes = typedArray.getResourceId(index, 0);
                            if (StringCodec.codecCheck() > 0) {
                                state = "\u06e1\u06e0\u06e6";
                            }
                            continue;
                        }
                    }
                case 1729144:
                    state = "\u06e2\u06e3\u06e4";
                    continue;
                case 1710363:
                    // Each cast throws ClassCastException if the inflated view with that id has
                    // another type.
                    titleView = (TextView) findViewById(((Integer) ids[11]).intValue() ^ 0x71f790);
                    divider = findViewById(((Integer) ids[7]).intValue() ^ 0x26063c);
                    rightIcon = (ImageView) findViewById(((Integer) ids[4]).intValue() ^ 0x328fb0);
                    if (StringCodec.codecCheck() > 0) {
                        state = "\u06e4\u06e1\u06e4";
                    }
                    continue;
                case 1710452:
                    // With showBadge true, badgeVisibility becomes 0 (View.VISIBLE) on both
                    // branches; otherwise control falls into the next case.
                    view = badgeView;
                    if (showBadge) {
                        if (HomepageHelper.homepageCheck() >= 0) {
                            StringCodec.codecCheck();
                            badgeVisibility = 0;
                            continue;
                        }
                        state = "\u06e6\u06e0\u06e3";
                        badgeVisibility = 0;
                        continue;
                    }
                case 1711515:
                    state = "\u06e1\u06e5\u06df";
                    continue;
                case 1710845:
                    if (hasColor) {
                        // The color is read as a raw int and applied to the title here; a later
                        // case applies the same value to the description.
                        color = typedArray.getInt(colorIndex, 0);
                        titleView.setTextColor(color);
                        state = "\u06e5\u06e1\u06e2";
                        continue;
                    }
                case 1710518:
                    if (CollectionHelper.collectionCheck() >= 0) {
                        ProviderHelper.providerCheck();
                        continue;
                    }
                    state = "\u06e8\u06e0\u06e3";
                    continue;
                case 1711421:
                    // These slots feed later work: ids[8] gives the color index, ids[6] gives
                    // hiddenVisibility and ids[9] gives the right-icon index.
                    ids[8] = new Integer(4175800);
                    ids[6] = new Integer(4601820);
                    ids[9] = new Integer(2788473);
                    state = StringDecoder.flagValue() >= 0 ? "\u06e3\u06df\u06e2" : "\u06e4\u06e7\u06e7";
                    continue;
                case 1730267:
                    descView = (TextView) findViewById(((Integer) ids[10]).intValue() ^ 0x798ea8);
                    badgeView = findViewById(((Integer) ids[0]).intValue() ^ 0x4ee300);
                    // Without attrs, no styled attribute is read; control falls into the next case
                    // instead.
                    if (attrs != null) {
                        state = "\u06e3\u06e3\u06e0";
                        continue;
                    }
                case 1711511:
                    state = "\u06e6\u06e6\u06e5";
                    continue;
                case 1711541:
                    state = StringHelper.checkValue() <= 0 ? "\u06e3\u06e6\u06e8" : "\u06e0\u06e3\u06e0";
                    continue;
                case 1711807:
                    // Creates the 12-slot array; slots 1 and 2 hold the values that the inflate
                    // case turns into the layout and icon view ids.
                    ids = new Object[12];
                    ids[1] = new Integer(2132798930);
                    ids[2] = new Integer(2138853263);
                    state = "\u06e1\u06e1\u06e5";
                    continue;
                case 1711865:
                    return;
                case 1728790:
                    titleView.setText(title);
                    if (StringCodec.codecCheck() > 0) {
                        state = "\u06e1\u06df\u06e5";
                    }
                    continue;
                case 1728794:
                    descView.setTextColor(color);
                    if (RankHelper.rankCheck() < 0) {
                        state = "\u06e8\u06e0\u06e3";
                    }
                    continue;
                case 1728823:
                    if (CollectionHelper.collectionCheck() >= 0) {
                        StringLookup.lookupCheck();
                        // Copies the pending value into badgeVisibility on both branches, so only
                        // the next key differs.
                        badgeVisibility = pendingVisibility;
                        continue;
                    }
                    state = "\u06e5\u06e8\u06e8";
                    badgeVisibility = pendingVisibility;
                    continue;
                case 1728888:
                case 1734625:
                    if (HomepageHelper.homepageCheck() >= 0) {
                        DownloadHelper.downloadCheck();
                        state = "\u06e5\u06e4";
                        continue;
                    }
                    state = "\u06e5\u06e8\u06e8";
                    continue;
                case 1729145:
                    // view was set to badgeView earlier, so this applies either 0 from the
                    // showBadge branch or the value taken from pendingVisibility.
                    view.setVisibility(badgeVisibility);
                    if (StringDecoderLite.liteCheck() <= 0) {
                        StringCodec.codecCheck();
                        continue;
                    }
                    state = "\u06e0\u06df\u06e5";
                    continue;
                case 1729176:
                case 1735677:
                    state = "\u06e8\u06e5\u06e7";
                    continue;
                case 1730072:
                    ids[5] = new Integer(6928119);
                    state = "\u06e0\u06e4";
                    continue;
                case 1730104:
                    // titleIndex must already come from ids[3] in the obtainStyledAttributes case.
                    title = typedArray.getString(titleIndex);
                    if (ProviderHelper.providerCheck() >= 0) {
                        StringDecoderLite.liteCheck();
                        continue;
                    }
                    state = "\u06e5\u06e1\u06e6";
                    continue;
                case 1732127:
                    {
                        int index = ((Integer) ids[5]).intValue() ^ 0x69b6f4;
                        if (typedArray.hasValue(index)) {
                            // getBoolean defaults to false. The index comes from ids[5], which the
                            // case that sets ids[5] must have stored first.
                            showBadge = typedArray.getBoolean(index, false);
                            if (StringHelper.checkValue() <= 0) {
                                state = "\u06e1\u06e4\u06e8";
                                continue;
                            }
                            state = "\u06e7\u06e4\u06e5";
                            continue;
                        }
                    }
                case 1730236:
                    if (StringCodec.codecCheck() <= 0) {
                        ProviderHelper.providerCheck();
                        continue;
                    }
                    state = "\u06e0\u06df\u06e5";
                    continue;
                case 1731072:
                    state = "\u06df\u06e0\u06e2";
                    continue;
                case 1731105:
                    iconView.setVisibility(hiddenVisibility);
                    if (HomepageHelper.homepageCheck() >= 0) {
                        ProviderHelper.providerCheck();
                        continue;
                    }
                    state = "\u06e8\u06e5\u06e7";
                    continue;
                case 1731164:
                    // This TypedArray is paired with the recycle() in a later state. The title
                    // index is ids[3] XOR a mask, and a missing title falls into the next case.
                    typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemView);
                    titleIndex = 0x5cf137 ^ ((Integer) ids[3]).intValue();
                    if (typedArray.hasValue(titleIndex)) {
                        if (HomepageHelper.homepageCheck() < 0) {
                            state = "\u06e4\u06e8\u06e8";
                        }
                        continue;
                    }
                case 1735460:
                    state = "\u06e1\u06df\u06e5";
                    continue;
                case 1731253:
                    {
                        boolean hasIcon = typedArray.hasValue(1);
                        // hiddenVisibility is computed whether or not the icon attribute exists;
                        // without one, the switch is left by break.
                        hiddenVisibility = 0x4637d4 ^ ((Integer) ids[6]).intValue();
                        if (hasIcon) {
                            state = "\u06df\u06e0\u06e1";
                            continue;
                        }
                        break;
                    }
                case 1731317:
                    state = StringDecoder.flagValue() >= 0 ? "\u06e0\u06e6\u06df" : "\u06e6\u06e8\u06e5";
                    continue;
                case 1733145:
                    ids[11] = new Integer(2138632811);
                    ids[7] = new Integer(2133786712);
                    ids[4] = new Integer(2134609453);
                    if (ClassifyStringDecoder.classifyCheck() <= 0) {
                        RankHelper.rankCheck();
                        continue;
                    }
                    state = "\u06df\u06e3\u06e5";
                    continue;
                case 1733211:
                    // The color index is ids[8] XOR a mask; hasColor records whether the attribute
                    // is present so that getInt is only called when it is.
                    colorIndex = ((Integer) ids[8]).intValue() ^ 0x3fb7bd;
                    hasColor = typedArray.hasValue(colorIndex);
                    state = "\u06e7\u06e8\u06e2";
                    continue;
                case 1733243:
                    // rightRes is 0 when the attribute was absent, and setImageResource(0) leaves
                    // the right icon without an image.
                    rightIcon.setImageResource(rightRes);
                    state = "\u06e2\u06e3\u06e4";
                    continue;
                case 1733607:
                    if (StringDecoderAlt.altCheck() <= 0) {
                        CollectionHelper.collectionCheck();
                        pendingVisibility = hiddenVisibility;
                        continue;
                    }
                    state = "\u06e5\u06e2\u06e8";
                    pendingVisibility = hiddenVisibility;
                    continue;
                case 1734170:
                    // After recycle() the TypedArray goes back to the system and must not be read
                    // again.
                    typedArray.recycle();
                    if (StringCodec.codecCheck() <= 0) {
                        ProviderHelper.providerCheck();
                        continue;
                    }
                    state = "\u06e6\u06e6\u06e5";
                    continue;
                case 1734594:
                    descView.setText(desc);
                    if (StringDecoderLite.liteCheck() > 0) {
                        state = "\u06e3\u06e2\u06e8";
                    }
                    continue;
                case 1735517:
                    ids[10] = new Integer(2138082117);
                    ids[0] = new Integer(2135418241);
                    ids[3] = new Integer(6091059);
                    if (StringHelper.checkValue() > 0) {
                        state = "\u06e6\u06e4\u06df";
                    }
                    continue;
                case 1735676:
                    {
                        // Index 1 is the icon attribute whose presence the earlier hasValue(1)
                        // check confirmed.
                        int resourceId = typedArray.getResourceId(1, 0);
                        iconView.setImageResource(resourceId);
                        if (StringDecoderLite.liteCheck() <= 0) {
                            RankHelper.rankCheck();
                            continue;
                        }
                        state = "\u06e3\u06e6\u06df";
                        continue;
                    }
                default:
                    continue;
            }
            // Reached only by break; a non-negative flagValue() and a negative one lead to
            // different keys.
            state = StringDecoder.flagValue() >= 0 ? "\u06e1\u06e6" : "\u06e3\u06e7\u06e1";
        }
    }

    /**
     * One case sets the image, another returns to the first key when classifyCheck() is positive,
     * and one returns. iconView must already be bound by initView.
     */
    public void setIcon(int icon) {
        String state = "\u06e0\u06e6\u06e7";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ab360) {
                case 6337:
                    iconView.setImageResource(icon);
                    if (ProviderHelper.providerCheck() < 0) {
                        state = "\u06e8\u06df\u06e4";
                    }
                    continue;
                case 30254:
                    if (ClassifyStringDecoder.classifyCheck() > 0) {
                        state = "\u06e0\u06e6\u06e7";
                    }
                    continue;
                case 31661:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Reads descView directly with no state loop; this throws NullPointerException if initView
     * never bound descView.
     */
    public String getDesc() {
        return descView.getText().toString();
    }

    /**
     * After the text is set, the sign of BannerViewHelper.bannerCheck() picks the next key;
     * another case only returns to the first key.
     */
    public void setDesc(String desc) {
        String state = "\u06e8\u06e6\u06df";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0xdce0) {
                case 1709377:
                    descView.setText(desc);
                    state = BannerViewHelper.bannerCheck() <= 0 ? "\u06e7\u06e5\u06e7" : "\u06e2\u06e3\u06e0";
                    continue;
                case 1710570:
                    state = "\u06e8\u06e6\u06df";
                    continue;
                case 1732191:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * The typeface is applied in one case. lookupCheck() decides whether the key advances, and one
     * case returns to the first key when homepageCheck() is negative.
     */
    public void setDescTypeface(Typeface typeface) {
        String state = "\u06e8\u06df\u06e2";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ab9e8) {
                case 2764:
                    if (HomepageHelper.homepageCheck() < 0) {
                        state = "\u06e8\u06df\u06e2";
                    }
                    continue;
                case 28963:
                    descView.setTypeface(typeface);
                    if (StringLookup.lookupCheck() <= 0) {
                        ClassifyStringDecoder.classifyCheck();
                        continue;
                    }
                    state = "\u06e6\u06e4\u06e8";
                    continue;
                case 30722:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * The image is set in one case, which then moves to a fixed key. Another case resets to the
     * first key, and one returns.
     */
    public void setRightSrc(int iconRes) {
        String state = "\u06e7\u06e5\u06e0";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ab9c8) {
                case 5838:
                    state = "\u06e7\u06e5\u06e0";
                    continue;
                case 31754:
                    rightIcon.setImageResource(iconRes);
                    state = "\u06e5\u06e4";
                    continue;
                case 1729879:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * titleView.setText runs in one case, and a negative flagValue() moves to another key. Another
     * case resets to the first key when providerCheck() is negative, and one returns.
     */
    public void setTitle(String title) {
        String state = "\u06e8\u06e4\u06e6";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ac602) {
                case 3944:
                    titleView.setText(title);
                    if (StringDecoder.flagValue() < 0) {
                        state = "\u06e0\u06e5\u06e3";
                    }
                    continue;
                case 28028:
                    return;
                case 31749:
                    if (ProviderHelper.providerCheck() < 0) {
                        state = "\u06e8\u06e4\u06e6";
                    }
                    continue;
                default:
                    continue;
            }
        }
    }
}
