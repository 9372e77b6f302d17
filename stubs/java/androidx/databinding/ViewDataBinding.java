// Stand-in for the unserved androidx.databinding runtime (no registry serves it).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of every binding class. It finds the views of a layout by their tags and ids, watches
 * the observables that the subclass registers and runs the subclass's executeBindings on the main
 * looper when one of them changes.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    // per local field id: the watched Observable or ObservableList, and the callback put on it
    private final Object[] watched;
    private final Object[] callbacks;
    private final List<OnRebindCallback> rebindCallbacks = new ArrayList<>();
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPosted;
    private boolean executing;
    private final Runnable rebind = () -> {
        synchronized (this) {
            rebindPosted = false;
        }
        executePendingBindings();
    };

    /**
     * The bindingComponent argument is dropped in this stub, while the library stores it as the
     * binding's DataBindingComponent.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.watched = new Object[localFieldCount];
        this.callbacks = new Object[localFieldCount];
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * The owner is only stored here; the library also observes the owner's lifecycle and holds
     * rebinds back until it is at least started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void addOnRebindCallback(OnRebindCallback callback) {
        rebindCallbacks.add(callback);
    }

    /** Binds now what is pending; a callback's onPreBind may put it off (it is then canceled). */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            List<OnRebindCallback> told = new ArrayList<>(rebindCallbacks);
            boolean go = true;
            for (OnRebindCallback callback : told) {
                go &= callback.onPreBind(this);
            }
            if (!go) {
                for (OnRebindCallback callback : told) {
                    callback.onCanceled(this);
                }
                return;
            }
            executeBindings();
            for (OnRebindCallback callback : told) {
                callback.onBound(this);
            }
        } finally {
            executing = false;
        }
    }

    /** Drops every observable registration, so no later change rebinds this binding. */
    public void unbind() {
        for (int i = 0; i < watched.length; i++) {
            unregister(i);
        }
    }

    protected void requestRebind() {
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        // This stub posts to a main-looper Handler whatever the lifecycle state is, while the
        // library on current API levels posts a Choreographer frame callback instead.
        MAIN.post(rebind);
    }

    protected void setRootTag(View view) {
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        return register(localFieldId, observable);
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(androidx.databinding.library.R.id.dataBinding);
    }

    /**
     * Slot i of the result holds the view tagged "binding_i", the root tagged "layout/<name>_0"
     * goes to slot 0, and an untagged view whose id viewsWithIds maps to i goes to slot i.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // The includes argument is ignored here, so no included layout gets bound into its slot as
        // the library does.
        mapView(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapView(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String name = (String) tag;
            if (isRoot && name.startsWith("layout")) {
                index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
            } else if (name.startsWith("binding_")) {
                index = Integer.parseInt(name.substring("binding_".length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private boolean register(int localFieldId, Object observable) {
        if (watched[localFieldId] == observable) {
            return false;
        }
        unregister(localFieldId);
        watched[localFieldId] = observable;
        if (observable instanceof Observable) {
            // The callback holds this binding strongly, so the observable keeps the binding alive
            // until unregister runs; the library's listeners reach the binding through a weak
            // reference.
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    fieldChanged(localFieldId, sender, propertyId);
                }
            };
            ((Observable) observable).addOnPropertyChangedCallback(callback);
            callbacks[localFieldId] = callback;
        } else if (observable instanceof ObservableList) {
            ObservableList.OnListChangedCallback callback = new ObservableList.OnListChangedCallback() {
                @Override
                public void onChanged(ObservableList sender) {
                    fieldChanged(localFieldId, sender, 0);
                }

                @Override
                public void onItemRangeChanged(ObservableList sender, int start, int count) {
                    fieldChanged(localFieldId, sender, 0);
                }

                @Override
                public void onItemRangeInserted(ObservableList sender, int start, int count) {
                    fieldChanged(localFieldId, sender, 0);
                }

                @Override
                public void onItemRangeMoved(ObservableList sender, int from, int to, int count) {
                    fieldChanged(localFieldId, sender, 0);
                }

                @Override
                public void onItemRangeRemoved(ObservableList sender, int start, int count) {
                    fieldChanged(localFieldId, sender, 0);
                }
            };
            ((ObservableList) observable).addOnListChangedCallback(callback);
            callbacks[localFieldId] = callback;
        }
        return true;
    }

    private void unregister(int localFieldId) {
        Object observable = watched[localFieldId];
        Object callback = callbacks[localFieldId];
        if (observable instanceof Observable) {
            ((Observable) observable).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) callback);
        } else if (observable instanceof ObservableList) {
            ((ObservableList) observable).removeOnListChangedCallback((ObservableList.OnListChangedCallback) callback);
        }
        watched[localFieldId] = null;
        callbacks[localFieldId] = null;
    }

    private void fieldChanged(int localFieldId, Object sender, int fieldId) {
        if (watched[localFieldId] == sender && onFieldChange(localFieldId, sender, fieldId)) {
            requestRebind();
        }
    }

    /** Layouts included into a binding's layout; the code passes none. */
    protected static class IncludedLayouts {
    }
}
