/*
 * Groups ViewPropertyAnimatorCompat animations so they start together with a shared duration and
 * interpolator and report as one. A single inner listener on every animator forwards one start and
 * one end to the set's listener. While running, play and the setters are ignored; running clears
 * on cancel or after the last end.
 */
package unnamed;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class ViewPropertyAnimatorCompatSet {

    /**
     * -1 keeps each animator's own duration; start applies any value of 0 or more.
     */
    private long duration = -1;
    private Interpolator interpolator;
    private boolean running;

    ViewPropertyAnimatorListener listener;

    void resetRunning() {
        running = false;
    }

    /**
     * Shared by all animators: only the first start is forwarded, and the end is forwarded once
     * the end count reaches the number of animators, e.g. on the third end with 3 animators. Both
     * pass a null view, then reset clears the count and the set's running flag.
     */
    private final ViewPropertyAnimatorListenerAdapter listenerProxy = new ViewPropertyAnimatorListenerAdapter() {

        private boolean started = false;
        private int endCount = 0;

        void reset() {
            endCount = 0;
            started = false;
            ViewPropertyAnimatorCompatSet.this.resetRunning();
        }

        @Override
        public void onAnimationEnd(View view) {
            endCount++;
            if (endCount == animators.size()) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
                reset();
            }
        }

        @Override
        public void onAnimationStart(View view) {
            if (started) {
                return;
            }
            started = true;
            if (listener != null) {
                listener.onAnimationStart(null);
            }
        }
    };

    final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<>();

    public void cancel() {
        if (!running) {
            return;
        }

        for (ViewPropertyAnimatorCompat animator : animators) {
            animator.cancel();
        }
        running = false;
    }

    public ViewPropertyAnimatorCompatSet play(ViewPropertyAnimatorCompat anim) {
        // An animator added while running would never be started and would change the end count
        // the proxy waits for.
        if (!running) {
            animators.add(anim);
        }
        return this;
    }

    /**
     * 先执行a再执行b
     */
    public ViewPropertyAnimatorCompatSet playSequentially(ViewPropertyAnimatorCompat a, ViewPropertyAnimatorCompat b) {
        animators.add(a);
        // b's delay is a's duration at this call, so b starts as a ends; a duration set on the
        // whole set is applied only in start.
        b.setStartDelay(a.getDuration());
        animators.add(b);
        return this;
    }

    public ViewPropertyAnimatorCompatSet setDuration(long durationTime) {
        if (!running) {
            duration = durationTime;
        }
        return this;
    }

    public ViewPropertyAnimatorCompatSet setInterpolator(Interpolator interpolator) {
        if (!running) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public ViewPropertyAnimatorCompatSet setListener(ViewPropertyAnimatorListener listener) {
        if (!running) {
            this.listener = listener;
        }
        return this;
    }

    public void start() {
        if (running) {
            return;
        }

        for (ViewPropertyAnimatorCompat animator : animators) {
            if (duration >= 0) {
                animator.setDuration(duration);
            }
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.setListener(listenerProxy);
            animator.start();
        }
        // Set last, so a second start does nothing until the set ends or is cancelled.
        running = true;
    }
}
