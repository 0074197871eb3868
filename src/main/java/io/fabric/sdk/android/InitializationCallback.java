/*
 * Reports an initialization's outcome through success with a result or failure with an exception;
 * the shared NO_OP callback ignores both.
 */
package io.fabric.sdk.android;

public interface InitializationCallback<T> {

    InitializationCallback NO_OP = new NoOpCallback();

    void success(T result);

    void failure(Exception exception);

    class NoOpCallback implements InitializationCallback<Object> {
        /**
         * The private constructor limits creation to code inside the interface, such as NO_OP.
         */
        private NoOpCallback() {
        }

        public void success(Object result) {
        }

        public void failure(Exception exception) {
        }
    }
}
