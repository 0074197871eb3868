/*
 * Emits a view's touch events as an RxJava Observable, passing on only events the predicate
 * accepts. Subscribing installs a Listener as the view's touch listener and gives it to the
 * observer as its disposable; disposing removes the touch listener again.
 */
package unnamed;

import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;
import android.view.MotionEvent;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;

final class TouchEventObservable extends Observable<MotionEvent> {

    private final View view;
    private final Predicate<? super MotionEvent> predicate;

    TouchEventObservable(View view, Predicate<? super MotionEvent> predicate) {
        this.view = view;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(Observer<? super MotionEvent> observer) {
        // Subscription must happen on the main thread; if the check fails the method returns
        // without touching the view.
        if (!com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(view, predicate, observer);
        observer.onSubscribe(listener);
        view.setOnTouchListener(listener);
    }

    static final class Listener extends MainThreadDisposable implements View.OnTouchListener {

        private final View view;
        private final Predicate<? super MotionEvent> predicate;
        private final Observer<? super MotionEvent> downstream;

        Listener(View view, Predicate<? super MotionEvent> predicate, Observer<? super MotionEvent> downstream) {
            this.view = view;
            this.predicate = predicate;
            this.downstream = downstream;
        }

        @Override
        protected void onDispose() {
            view.setOnTouchListener(null);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isDisposed()) {
                try {
                    // Accepted events are marked consumed by returning true; rejected ones return
                    // false so the view handles them normally.
                    if (predicate.test(event)) {
                        downstream.onNext(event);
                        return true;
                    }
                } catch (Exception e) {
                    // A throwing predicate ends the stream with onError and disposes the listener,
                    // so no further events are sent.
                    downstream.onError(e);
                    dispose();
                }
            }
            return false;
        }
    }
}
