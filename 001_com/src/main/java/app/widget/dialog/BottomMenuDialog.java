/*
 * A titleless dialog pinned to the bottom at full width. Its layout and clickable view ids are
 * fixed when it is built. In onCreate every listed view gets this dialog as its click handler, and
 * onClick passes the dialog and the tapped view to the registered listener.
 */
package app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A menu dialog at the bottom of the screen showing layoutRes; a click on one of the given view
 * ids is handed to the listener with that view.
 */
public class BottomMenuDialog extends Dialog implements View.OnClickListener {
    public final int layoutRes;
    public final int[] clickableIds;
    public OnMenuItemClickListener listener;

    public BottomMenuDialog(Activity activity, int layoutRes, int[] clickableIds) {
        super(activity);
        this.layoutRes = layoutRes;
        this.clickableIds = clickableIds;
    }

    /**
     * The listener can be set before or after showing, because onClick reads it at the time of the
     * click.
     */
    public void zdzsetOnBottomMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView; the platform refuses window features once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        Window window = getWindow();
        // Gravity and layout are applied after the content is set, so the window sits at the
        // bottom and spans the full width with its content's height.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        for (int id : clickableIds) {
            // Each id must exist in layoutRes; otherwise findViewById returns null and this line
            // throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing. The dialog never dismisses itself, so the
        // listener must close it if needed.
        if (listener != null) {
            listener.zdzonBottomMenuItemClick(this, v);
        }
    }

    public interface OnMenuItemClickListener {
        void zdzonBottomMenuItemClick(BottomMenuDialog dialog, View itemView);
    }
}
