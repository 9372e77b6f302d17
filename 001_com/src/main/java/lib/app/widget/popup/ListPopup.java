/*
 * Builds a full-width popup whose content is a vertical column of TextView rows inside a
 * ScrollView, so long lists scroll. Subclasses call addRow after super, and the title is always
 * the first row.
 */
package lib.app.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.violetele.zdvod.R;

/**
 * Base of the detail screen's popups: a titled list of text rows on white; a selected row shows in
 * the primary colour.
 */
public class ListPopup extends PopupWindow {
    public final Activity activity;
    public final LinearLayout rows;

    public ListPopup(Activity activity, String title) {
        super(activity);
        this.activity = activity;
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(rows);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable with outside touches allowed, so a tap outside dismisses the popup and it
        // receives key events such as back.
        setFocusable(true);
        setOutsideTouchable(true);
        // The title row has no listener and uses the unselected colour.
        addRow(title, false, null).setTextSize(16);
    }

    public TextView addRow(CharSequence text, boolean selected, View.OnClickListener click) {
        TextView row = new TextView(activity);
        // Padding is in raw pixels, not dp.
        row.setPadding(40, 24, 40, 24);
        row.setText(text);
        row.setTextColor(ContextCompat.getColor(activity, selected ? R.color.colorPrimary : R.color.color_title));
        // A null listener leaves the row as plain text. The row is returned so callers can style
        // it.
        if (click != null) {
            row.setOnClickListener(click);
        }
        rows.addView(row);
        return row;
    }
}
