/*
 * A single-choice dialog built in code and anchored to the bottom of the window. setItems must
 * come before the dialog is first shown, because onCreate turns each item into a TextView then.
 * select records the position and recolours the rows, and confirm dismisses the dialog and reports
 * that position as options1 with 0 for the other two.
 */
package app.picker.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker dialog at the bottom of the screen: a title, the options (a tap selects one) and
 * cancel / confirm; confirm hands the selected position to the listener.
 */
public class OptionPicker extends Dialog {
    public final Builder builder;
    /**
     * The rows are built from items only when onCreate runs. A later setItems call resets selected
     * but does not change the rows shown.
     */
    public List<String> items = new ArrayList<>();
    public int selected;
    /**
     * Filled in onCreate in item order, so index i is the row for items.get(i).
     */
    public final List<TextView> optionViews = new ArrayList<>();

    public OptionPicker(Builder builder) {
        super(builder.activity);
        this.builder = builder;
    }

    public void setItems(List<String> items) {
        this.items = items;
        // A new list starts with its first item selected.
        this.selected = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(getContext());
        TextView cancel = text("取消", builder.cancelColor, builder.buttonTextSize);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = text(builder.title, Color.BLACK, builder.buttonTextSize);
        TextView confirm = text("确定", builder.confirmColor, builder.buttonTextSize);
        confirm.setOnClickListener(v -> {
            dismiss();
            // The listener always receives 0 for options2 and options3, and v is the confirm view.
            // With no items, position 0 is still reported.
            builder.listener.onOptionsSelect(selected, 0, 0, v);
        });
        bar.addView(cancel);
        // -2 is WRAP_CONTENT. Zero width with weight 1 gives the title all the space between the
        // two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1f));
        bar.addView(confirm);
        content.addView(bar);
        for (int i = 0; i < items.size(); i++) {
            // A per-iteration copy so the click lambda captures a fixed position.
            int position = i;
            TextView option = text(items.get(i), Color.GRAY, builder.contentTextSize);
            option.setOnClickListener(v -> select(position));
            optionViews.add(option);
            content.addView(option);
        }
        // Colours the row of the starting selection. With no items, nothing is coloured.
        select(selected);
        setContentView(content);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width, with height wrapped to the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void select(int position) {
        selected = position;
        for (int i = 0; i < optionViews.size(); i++) {
            // Every other row goes back to gray. A position outside the list still sets selected
            // but leaves all rows gray.
            optionViews.get(i).setTextColor(i == position ? builder.selectedTextColor : Color.GRAY);
        }
    }

    private TextView text(String text, int color, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        // 12 dp is converted to pixels by the screen density. For example, density 3 gives 36 px
        // on each side.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public interface OnSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Holds the activity, the listener and the look of the dialog. The defaults are black text, 15
     * sp buttons, 18 sp options and an empty title.
     */
    public static class Builder {
        public final Activity activity;
        public final OnSelectListener listener;
        public String title = "";
        public int confirmColor = Color.BLACK;
        public int cancelColor = Color.BLACK;
        public int buttonTextSize = 15;
        public int contentTextSize = 18;
        public int selectedTextColor = Color.BLACK;

        public Builder(Activity activity, OnSelectListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmColor(int color) {
            this.confirmColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setButtonTextSize(int sizeSp) {
            this.buttonTextSize = sizeSp;
            return this;
        }

        public Builder setContentTextSize(int sizeSp) {
            this.contentTextSize = sizeSp;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            this.selectedTextColor = color;
            return this;
        }

        /**
         * Each build makes a new dialog sharing this Builder, so changes made to the Builder
         * afterwards show in dialogs created before them.
         */
        public OptionPicker build() {
            return new OptionPicker(this);
        }
    }
}
