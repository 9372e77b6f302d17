/*
 * Builds a one-line barrage input entirely in code, with a text field beside a send button. Each
 * click trims the text and passes it to whatever listener setOnSendListener last stored.
 */
package app.main.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Writing a barrage comment: a non-empty text is handed to the OnSendListener.
 */
public class BarrageDialog extends Dialog {
    private OnSendListener onSendListener;

    public interface OnSendListener {
        void onSend(String text);
    }

    public BarrageDialog(Activity context, Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setPadding(24, 24, 24, 24);
        EditText input = new EditText(activity);
        input.setHint("发个弹幕吧");
        // Width 0 with weight 1 lets the field take all the room the button leaves, because a
        // LinearLayout is horizontal by default.
        root.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Text that is empty or all whitespace, or a missing listener, makes the click do
            // nothing. The dialog is not dismissed here.
            if (!TextUtils.isEmpty(text) && onSendListener != null) {
                onSendListener.onSend(text);
            }
        });
        root.addView(send);
        setContentView(root);
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }
}
