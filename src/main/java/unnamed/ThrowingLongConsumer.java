/*
 * Accepts a primitive long and lets implementations throw any checked exception.
 */
package unnamed;

public interface ThrowingLongConsumer {
    /**
     * Callers must catch or declare Exception.
     */
    void accept(long v)throws Exception;
}
