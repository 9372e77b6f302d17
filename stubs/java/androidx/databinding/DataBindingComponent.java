// Stand-in for the unserved androidx.databinding runtime (no registry serves it).
package androidx.databinding;

/**
 * The per-app component type that binding classes take and pass on. The code names no adapter
 * through it, so it declares nothing.
 */
public interface DataBindingComponent {
}
