/*
 * Animates a looping sweep by sliding four stacked images horizontally with TranslateAnimations,
 * all sized and timed from the screen width and a 3000 ms base duration. startAnimate starts three
 * chains at once: the second image plays a short lead-in and then loops a full pass, the third
 * image loops its own pass, and the fourth image slides out. The second and third loops share
 * remainingRepeats and decrement it each time either one ends; when it reaches zero the fourth
 * image slides back in with fifthAnimation, whose end clears animating and notifies the
 * AnimationFinishedListener. The animating flag gates every restart, so stopAnimate stops the
 * chains at their next end.
 */
package com.ag.module_liedetector.ui.customize;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ag.module_liedetector.R;

public class HeartBeatView extends RelativeLayout {
    private int screenWidth;
    private ImageView firstImage, secondImage, thirdImage, fourthImage;
    private TranslateAnimation firstAnimation, secondAnimation, thirdAnimation, fourthAnimation, fifthAnimation;
    /**
     * Base time in ms; every length and offset is a fraction of it fixed in the constructor: with
     * 3000, 9/14 gives 1928, 1/7 gives 428, 3/14 gives 642 and 4/7 gives 1714.
     */
    private int duration = 3000;
    private AnimationFinishedListener animationFinishedListener;
    private boolean animating;
    /**
     * Shared by the second and third loops; a negative start value only moves further from zero,
     * so such runs loop until stopped.
     */
    private int remainingRepeats = -1;

    public interface AnimationFinishedListener {
        void onAnimationFinished();
    }

    public HeartBeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.heart_beat_view_layout, this);

        //获取手机屏幕宽度
        Display dis = ((AppCompatActivity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        dis.getSize(point);
        screenWidth = point.x;

        firstImage = (ImageView) findViewById(R.id.img1);
        secondImage = (ImageView) findViewById(R.id.img2);
        thirdImage = (ImageView) findViewById(R.id.img3);
        fourthImage = (ImageView) findViewById(R.id.img4);

        // On a 1080 px wide screen the first and fourth images become 1080 by 270 and the middle
        // two 810 by 270.
        firstImage.getLayoutParams().width = screenWidth;
        firstImage.getLayoutParams().height = screenWidth / 4;
        secondImage.getLayoutParams().width = screenWidth * 3 / 4;
        secondImage.getLayoutParams().height = screenWidth / 4;
        thirdImage.getLayoutParams().width = screenWidth * 3 / 4;
        thirdImage.getLayoutParams().height = screenWidth / 4;
        fourthImage.getLayoutParams().width = screenWidth;
        fourthImage.getLayoutParams().height = screenWidth / 4;

        // Played once on secondImage as a lead-in: from -77 to 1080 px on a 1080 px screen over
        // 1928 ms, without fill after, and its end hands the same image to secondAnimation.
        firstAnimation = new TranslateAnimation(-screenWidth / 14, screenWidth, 0, 0);
        firstAnimation.setDuration(duration * 9 / 14);
        firstAnimation.setInterpolator(new LinearInterpolator());
        firstAnimation.setFillAfter(false);
        firstAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without this check a stopped view would still chain into the loop.
                if (animating) {
                    secondImage.startAnimation(secondAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Each pass starts one image width off the left edge (-810 px at 1080) and ends past the
        // right; the 428 ms offset applies to every restart.
        secondAnimation = new TranslateAnimation(-screenWidth * 3 / 4, screenWidth, 0, 0);
        secondAnimation.setDuration(duration);
        secondAnimation.setStartOffset(duration / 7);
        secondAnimation.setInterpolator(new LinearInterpolator());
        secondAnimation.setFillAfter(true);
        secondAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the counter reaches zero, neither loop restarts again. The loop that brings
                // it to zero still plays one more pass and starts fifthAnimation, while the other
                // loop stops at its next end.
                if (animating && remainingRepeats != 0) {
                    remainingRepeats--;
                    if (remainingRepeats == 0) {
                        fourthImage.startAnimation(fifthAnimation);
                    }
                    secondImage.startAnimation(secondAnimation);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        thirdAnimation = new TranslateAnimation(-screenWidth * 3 / 4, screenWidth, 0, 0);
        thirdAnimation.setDuration(duration);
        thirdAnimation.setStartOffset(duration * 3 / 14);
        thirdAnimation.setInterpolator(new LinearInterpolator());
        thirdAnimation.setFillAfter(true);
        thirdAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animating && remainingRepeats != 0) {
                    // The first pass used a 642 ms offset to stagger this image behind
                    // secondImage; later passes use 428 ms like secondAnimation, and startAnimate
                    // restores 642 for the next run.
                    thirdAnimation.setStartOffset(duration / 7);
                    remainingRepeats--;
                    if (remainingRepeats == 0) {
                        fourthImage.startAnimation(fifthAnimation);
                    }
                    thirdImage.startAnimation(thirdAnimation);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Moves the fourth image from a quarter width right to past the right edge; fillAfter
        // keeps it there until fifthAnimation brings it back.
        fourthAnimation = new TranslateAnimation(screenWidth / 4, screenWidth * 5 / 4, 0, 0);
        fourthAnimation.setDuration(duration * 4 / 7);
        fourthAnimation.setFillAfter(true);
        fourthAnimation.setInterpolator(new LinearInterpolator());

        // Slides the fourth image in from one full width left to its laid-out place, after 642 ms;
        // this is the only end listener that clears animating and notifies.
        fifthAnimation = new TranslateAnimation(-screenWidth, 0, 0, 0);
        fifthAnimation.setDuration(duration * 4 / 7);
        fifthAnimation.setStartOffset(duration * 3 / 14);
        fifthAnimation.setFillAfter(true);
        fifthAnimation.setInterpolator(new LinearInterpolator());
        fifthAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag check keeps the listener silent after stopAnimate, since this end still
                // fires for a pass already in flight.
                if (animating) {
                    animating = false;
                    if (animationFinishedListener != null) {
                        animationFinishedListener.onAnimationFinished();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public boolean isAnimating() {
        return this.animating;
    }

    public void setAnimationFinishedListener(AnimationFinishedListener listener) {
        this.animationFinishedListener = listener;
    }

    /**
     * Trace for repeatCount 3: the counter starts at 1. The third image's first pass ends first,
     * at 642 + 3000 = 3642 ms; it drops the counter to 0, starts fifthAnimation and plays once
     * more. The second image's loop first ends at 1928 + 428 + 3000 = 5356 ms, finds 0 and stops.
     * fifthAnimation ends at 3642 + 642 + 1714 = 5998 ms and the listener fires.
     */
    public void startAnimate(final int repeatCount) {
        // With repeatCount 2 the counter starts at 0, so neither image restarts and fifthAnimation
        // starts here in place of fourthAnimation. Lower values loop until stopped.
        this.remainingRepeats = repeatCount - 2;
        this.animating = true;
        // Reset because the third loop's end listener shortened the offset to 428 ms during any
        // earlier run.
        thirdAnimation.setStartOffset(duration * 3 / 14);
        // Shown again because stopAnimate(false) hides it.
        firstImage.setVisibility(VISIBLE);
        secondImage.startAnimation(firstAnimation);
        thirdImage.startAnimation(thirdAnimation);
        fourthImage.startAnimation(remainingRepeats == 0 ? fifthAnimation : fourthAnimation);
    }

    public void stopAnimate(boolean keepLastScreen) {
        // With keepLastScreen true nothing is cancelled: passes in flight run to their end and
        // fill after, but the cleared flag stops every end listener from chaining or notifying.
        this.animating = false;
        //是否保留最后一帧
        if (!keepLastScreen) {
            firstImage.setVisibility(GONE);
            firstAnimation.cancel();
            secondAnimation.cancel();
            thirdAnimation.cancel();
            fourthAnimation.cancel();
        }
    }
}
