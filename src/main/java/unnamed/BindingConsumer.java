/*
 * A callback that receives one value of type T.
 */
package unnamed;

public interface BindingConsumer<T> {

    void call(T value);
}
