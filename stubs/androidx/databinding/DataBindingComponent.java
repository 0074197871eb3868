package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding:
 * databinding-runtime, not served). A compiler would generate its getters for instance binding
 * adapters; this project's adapters are static, so it has none.
 */
public interface DataBindingComponent {
}
