package io.fabric.sdk.android;

public interface Callback2<T> {

    /**
     * Shared callback that ignores both outcomes, for callers needing no result.
     */
    Callback2 NO_OP = new NoOpCallback();

    void success(T result);

    void failure(Exception exception);

    class NoOpCallback implements Callback2<Object> {
        private NoOpCallback() {
        }

        public void success(Object result) {
        }

        public void failure(Exception exception) {
        }
    }
}
