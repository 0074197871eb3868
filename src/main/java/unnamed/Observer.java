/*
 * Callbacks a value source invokes on subscription, for each value, on failure and on completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface Observer<T> {

    void onSubscribe(Disposable disposable);

    void onNext(T value);

    void onError(Throwable throwable);

    void onComplete();
}
