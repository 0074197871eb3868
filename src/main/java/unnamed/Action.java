/*
 * Declares a no-argument callback run only for its side effects.
 */
package unnamed;

public interface Action {
    void call();
}
