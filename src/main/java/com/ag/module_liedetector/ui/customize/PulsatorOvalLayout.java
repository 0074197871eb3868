/*
 * Draws pulses of expanding, fading filled ovals beneath the layout's other children. Settings
 * come from styled attributes, then build adds count child views, each drawing the same shared
 * oval with the shared paint, plus one AnimatorSet that grows each view's scale from 0 to 1 while
 * fading its alpha from 1 to 0, with start delays spread evenly across one duration. onMeasure
 * recomputes the oval as a centred ellipse three quarters as wide as it is tall. Changing count,
 * duration or interpolator rebuilds views and animators through reset and restarts them if they
 * were running; the started flag follows the set's listener callbacks.
 */
package com.ag.module_liedetector.ui.customize;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.ag.module_liedetector.R;

import java.util.ArrayList;
import java.util.List;

public class PulsatorOvalLayout extends RelativeLayout {

    private float centerX;
    private float centerY;
    /**
     * Half of the smaller padded side; the oval reaches radius vertically and three quarters of it
     * horizontally.
     */
    private float radius;

    private final static int DEFAULT_COLOR = Color.rgb(0, 116, 193);

    // Members
    private final List<View> pulseViews = new ArrayList<>();
    /**
     * Replaced by each build; it owns all child animators of the current pulse views.
     */
    private AnimatorSet animatorSet;

    private int count;
    private int duration;
    private int repeatCount;
    private boolean startFromScratch;
    private int color;
    private int interpolatorType;
    /**
     * Written only by animatorListener, so it tracks whether the set is actually running.
     */
    private boolean started;

    private Paint paint;
    private RectF ovalBounds;

    public PulsatorOvalLayout(Context context) {
        this(context, null, 0);
    }

    public PulsatorOvalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PulsatorOvalLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Pulsator4Droid, 0, 0);

        // Defaults are assigned before the reads so the fields stay set even if a read throws;
        // recycle in finally releases the TypedArray either way.
        count = 4;
        duration = 7000;
        repeatCount = 0;
        startFromScratch = true;
        color = DEFAULT_COLOR;
        interpolatorType = 0;
        try {
            count = a.getInteger(R.styleable.Pulsator4Droid_pulse_count, 4);
            duration = a.getInteger(R.styleable.Pulsator4Droid_pulse_duration, 7000);
            repeatCount = a.getInteger(R.styleable.Pulsator4Droid_pulse_repeat, 0);
            startFromScratch = a.getBoolean(R.styleable.Pulsator4Droid_pulse_startFromScratch, true);
            color = a.getColor(R.styleable.Pulsator4Droid_pulse_color, DEFAULT_COLOR);
            interpolatorType = a.getInteger(R.styleable.Pulsator4Droid_pulse_interpolator, 0);
        } finally {
            a.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        ovalBounds = new RectF(0, 0, 0, 0);

        build();
    }

    private void build() {
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // a repeat value of 0 means repeat forever
        int runCount = repeatCount == 0 ? -1 : repeatCount;
        List<Animator> animators = new ArrayList<>();
        // A count of 0 skips the loop, so the delay division never sees a zero count and the set
        // stays empty.
        for (int i = 0; i < count; i++) {
            View view = new PulseView(getContext());
            // Each view starts at the animators' start values: no size and fully opaque.
            view.setScaleX(0.0f);
            view.setScaleY(0.0f);
            view.setAlpha(1.0f);
            // Inserting at index i puts the pulse views first in child order, so they draw beneath
            // any other children.
            addView(view, i, rlp);
            pulseViews.add(view);

            // With count 4 and duration 7000 the delays are 0, 1750, 3500 and 5250 ms, evenly
            // spacing the pulses.
            long delay = i * duration / count;

            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "ScaleX", 0.0f, 1.0f);
            // -1 is ValueAnimator.INFINITE; any other value N plays each pulse N + 1 times, so
            // repeat 2 gives three pulses per view.
            scaleXAnimator.setRepeatCount(runCount);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setStartDelay(delay);
            animators.add(scaleXAnimator);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "ScaleY", 0.0f, 1.0f);
            scaleYAnimator.setRepeatCount(runCount);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(delay);
            animators.add(scaleYAnimator);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "Alpha", 1.0f, 0.0f);
            alphaAnimator.setRepeatCount(runCount);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(delay);
            animators.add(alphaAnimator);
        }

        // Setting duration and interpolator on the set applies them to every child animator, so
        // all pulses share one timing curve.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setInterpolator(createInterpolator(interpolatorType));
        animatorSet.setDuration(duration);
        // The listener keeps started in step with the set; isStarted, start and stop all depend on
        // it.
        animatorSet.addListener(animatorListener);
    }

    private void clear() {
        // Stopping first means no animator still drives views that are about to be removed.
        stop();
        for (View view : pulseViews) {
            removeView(view);
        }
        pulseViews.clear();
    }

    private static Interpolator createInterpolator(int interpolatorType) {
        switch (interpolatorType) {
            case 1:
                return new AccelerateInterpolator();
            case 2:
                return new DecelerateInterpolator();
            case 3:
                return new AccelerateDecelerateInterpolator();
            default:
                // Type 0 and any unknown value give a linear curve.
                return new LinearInterpolator();
        }
    }

    public int getColor() {
        return color;
    }

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    public int getInterpolator() {
        return interpolatorType;
    }

    public synchronized boolean isStarted() {
        return animatorSet != null && started;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken inside the padding, matching the MATCH_PARENT pulse views laid out
        // within it. For 400 by 600 with no padding: centre (200, 300), radius 200, bounds 50..350
        // by 100..500, an oval 300 wide and 400 tall.
        int w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int h = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        centerX = w * 0.5f;
        centerY = h * 0.5f;
        radius = Math.min(w, h) * 0.5f;
        ovalBounds.left = centerX - radius * 3 / 4;
        ovalBounds.top = centerY - radius;
        ovalBounds.right = centerX + radius * 3 / 4;
        ovalBounds.bottom = centerY + radius;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void reset() {
        // Read before clear, because clear ends the set and the end callback resets started.
        boolean started = isStarted();
        clear();
        build();
        if (started) {
            start();
        }
    }

    public void setColor(int color) {
        if (color != this.color) {
            this.color = color;
            // Color changes do not rebuild: the shared paint is updated and pulse views show the
            // new color when they next draw.
            if (paint != null) {
                paint.setColor(color);
            }
        }
    }

    public void setCount(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Count cannot be negative");
        }
        // Only a real change rebuilds, so setting the same count keeps running pulses undisturbed.
        if (count != this.count) {
            this.count = count;
            reset();
            invalidate();
        }
    }

    public void setDuration(int duration) {
        if (duration < 0) {
            throw new IllegalArgumentException("Duration cannot be negative");
        }
        if (duration != this.duration) {
            this.duration = duration;
            reset();
            invalidate();
        }
    }

    public void setInterpolator(int interpolatorType) {
        if (interpolatorType != this.interpolatorType) {
            this.interpolatorType = interpolatorType;
            reset();
            invalidate();
        }
    }

    public synchronized void start() {
        // Calling start while already running does nothing.
        if (animatorSet != null && !started) {
            animatorSet.start();
            // When not starting from scratch each child loses its delay and jumps ahead by
            // duration minus that delay; with count 4 and 7000 ms the view delayed 1750 ms jumps
            // to 5250 ms, already three quarters grown, so every pulse is visible at once. The
            // cast holds because build adds only ObjectAnimators.
            if (!startFromScratch) {
                for (ObjectAnimator objectAnimator: (ArrayList<ObjectAnimator>)(ArrayList<?>)animatorSet.getChildAnimations()) {
                    long delay = objectAnimator.getStartDelay();
                    objectAnimator.setStartDelay(0);
                    objectAnimator.setCurrentPlayTime(duration - delay);
                }
            }
        }
    }

    public synchronized void stop() {
        if (animatorSet != null && started) {
            // end() sends the animators to their end values and fires onAnimationEnd, which resets
            // started.
            animatorSet.end();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the set from animating views that are no longer shown.
        stop();
        super.onDetachedFromWindow();
    }

    private class PulseView extends View {

        public PulseView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Every pulse view draws the same oval with the same paint; only each view's scale and
            // alpha differ, and scaling is about the view centre by default.
            canvas.drawOval(ovalBounds, paint);
        }
    }

    /**
     * Built by a field initializer, which runs before the constructor body, so it exists when the
     * constructor's build call attaches it.
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationCancel(Animator animation) {
            // Cancel resets the flag as end does, so start can run again.
            started = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            started = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
            started = true;
        }
    };
}
