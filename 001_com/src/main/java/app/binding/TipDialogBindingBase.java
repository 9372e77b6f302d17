package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the tip (no-network) layout: its root and four text views, fixed at
 * construction in the order the subclass passes them.
 */
public abstract class TipDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvAppTip;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvbg;
    @NonNull
    public final TextView zdztvbutton;

    public TipDialogBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout rlRoot,
            TextView tvAppTip, TextView tvTips, TextView tvbg, TextView zdztvbutton) {
        super(bindingComponent, root, localFieldCount);
        this.rlRoot = rlRoot;
        this.tvAppTip = tvAppTip;
        this.tvTips = tvTips;
        this.tvbg = tvbg;
        this.zdztvbutton = zdztvbutton;
    }
}
