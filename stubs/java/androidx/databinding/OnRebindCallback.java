// Stand-in for the unserved androidx.databinding runtime (no registry serves it).
package androidx.databinding;

/**
 * Told around each pending rebind of a binding. onPreBind returning false cancels that rebind
 * (onCanceled follows); otherwise onBound follows the bind.
 */
public abstract class OnRebindCallback {

    public boolean onPreBind(ViewDataBinding binding) {
        return true;
    }

    public void onCanceled(ViewDataBinding binding) {
    }

    public void onBound(ViewDataBinding binding) {
    }
}
