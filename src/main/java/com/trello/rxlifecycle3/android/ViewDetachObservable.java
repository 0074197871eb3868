/*
 * Turns a View's detach-from-window events into an RxJava Observable source. Each subscription
 * registers a listener that emits the shared DETACH_VALUE marker whenever the view detaches.
 * Disposing the subscription removes that listener.
 */
package com.trello.rxlifecycle3.android;

import android.view.View;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.android.MainThreadDisposable;

final class ViewDetachObservable implements ObservableOnSubscribe<Object> {

    final View view;

    public ViewDetachObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        // Fails the subscription when called off the main thread, where View listeners must be
        // changed.
        MainThreadDisposable.verifyMainThread();

        DetachListener listener = new DetachListener(emitter);
        // Registering the listener as the emitter's disposable means disposal runs onDispose,
        // which unregisters it from the view.
        emitter.setDisposable(listener);
        view.addOnAttachStateChangeListener(listener);
    }

    final static Object DETACH_VALUE = new Object();

    class DetachListener extends MainThreadDisposable implements View.OnAttachStateChangeListener {
        final ObservableEmitter<Object> observer;

        public DetachListener(ObservableEmitter<Object> observer) {
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            observer.onNext(DETACH_VALUE);
        }

        @Override
        public void onViewAttachedToWindow(View view) {

        }
    }
}
