package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Base binding for the clear-cache dialog layout: its button row and message.
 */
public abstract class BaseSettingBinding extends ViewDataBindingBase0 {

    // views
    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final TextView tvMessage;

    /**
     * Views arrive already resolved by the subclass; the order here must match the subclass call.
     */
    public BaseSettingBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout ll
        , TextView tvMessage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ll = ll;
        this.tvMessage = tvMessage;
    }
}
