// Stand-in for the unserved androidx.databinding runtime (no registry serves it).
package androidx.databinding;

/**
 * One observable value; set tells the callbacks only when another value arrives.
 */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
