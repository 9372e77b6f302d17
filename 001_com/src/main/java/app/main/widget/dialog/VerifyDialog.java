package app.main.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Shown while a play address is being checked; the check's outcome goes to an OnResultListener
 * (100 is a pass).
 */
public class VerifyDialog extends Dialog {

    public interface OnResultListener {
        void onResult(int res);
    }

    public VerifyDialog(Context context) {
        super(context);
        TextView message = new TextView(context);
        message.setPadding(48, 48, 48, 48);
        message.setText("正在校验播放地址…");
        setContentView(message);
        setCancelable(false);
    }
}
