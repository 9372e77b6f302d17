package androidx.databinding;

/**
 * Stand-in for the unserved androidx.databinding runtime: the per-app component type that binding
 * classes take and pass on. The code names no adapter through it, so it declares nothing.
 */
public interface DataBindingComponent {
}
