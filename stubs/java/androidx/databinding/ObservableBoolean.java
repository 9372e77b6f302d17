// Stand-in for the unserved androidx.databinding runtime (no registry serves it).
package androidx.databinding;

/**
 * An observable boolean; set tells the callbacks only when the value turns.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
