/*
 * Drives the lie detector screen: a held touch on the fingerprint starts the heartbeat, and the
 * result with its text colour and light order shows about 6 s later. The main looper is run task
 * by task and the lights are read back by the drawable resources they were made from.
 */
package com.ag.module_liedetector.ui.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.module_liedetector.R;
import com.ag.module_liedetector.ui.customize.HeartBeatView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DetectorActivityTest {

    private static DetectorActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetectorActivity.class);
        // setup creates, starts and resumes the screen, so its views are laid out and listeners
        // set.
        return Robolectric.buildActivity(DetectorActivity.class, intent).setup().get();
    }

    private static void touchFingerprint(DetectorActivity activity, int action) {
        long now = SystemClock.uptimeMillis();
        // A touch at (10, 10) with no meta state, sent straight to the fingerprint view.
        activity.findViewById(R.id.fingerprint).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /**
     * Runs the main looper task by task (each animation frame moves the clock on) until ms have
     * passed or the result shows; returns the time that passed.
     */
    private static long hold(DetectorActivity activity, long ms) {
        long start = SystemClock.uptimeMillis();
        View result = activity.findViewById(R.id.monitor_text);
        // Stops as soon as the result shows, so the time returned can stay under ms; one task may
        // move the clock past ms.
        while (SystemClock.uptimeMillis() - start < ms && result.getVisibility() != View.VISIBLE) {
            ShadowLooper.shadowMainLooper().runOneTask();
        }
        return SystemClock.uptimeMillis() - start;
    }

    private static List<Integer> lights(DetectorActivity activity) {
        Integer[] lights = new Integer[3];
        int[] ids = {R.id.lie_imageview, R.id.lie_imageview2, R.id.lie_imageview3};
        for (int i = 0; i < 3; i++) {
            ImageView light = activity.findViewById(ids[i]);
            // The mipmap each light was created from, in the order left, middle, right.
            lights[i] = shadowOf(light.getDrawable()).getCreatedFromResId();
        }
        return Arrays.asList(lights);
    }

    @Test
    public void holdingTheFingerprintShowsTruthInGreenOrLieInRed() {
        DetectorActivity activity = start();
        touchFingerprint(activity, MotionEvent.ACTION_DOWN);
        long shownAfter = hold(activity, 10_000);
        // The result is drawn at random, so either branch may run; both require it after 5.5 to
        // 6.5 s.
        assertTrue("shown after " + shownAfter + " ms", shownAfter > 5_500 && shownAfter < 6_500);
        TextView result = activity.findViewById(R.id.monitor_text);
        if (result.getText().toString().equals(activity.getString(R.string.truth))) {
            assertEquals(Color.parseColor("#7ED321"), result.getCurrentTextColor());
            assertEquals(Arrays.asList(R.mipmap.lie_light_green, R.mipmap.lie_light_yellow, R.mipmap.lie_light_red), lights(activity));
        } else {
            assertEquals(activity.getString(R.string.lie), result.getText().toString());
            assertEquals(Color.parseColor("#E32F45"), result.getCurrentTextColor());
            assertEquals(Arrays.asList(R.mipmap.lie_light_red, R.mipmap.lie_light_green, R.mipmap.lie_light_yellow), lights(activity));
        }
    }

    @Test
    public void releasingBeforeTheHeartbeatEndsShowsNoResult() {
        DetectorActivity activity = start();
        touchFingerprint(activity, MotionEvent.ACTION_DOWN);
        hold(activity, 3_000);
        touchFingerprint(activity, MotionEvent.ACTION_UP);
        // 3 s held plus 7 s idle is well past the 6 s the result needs, yet it stays hidden.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.monitor_text).getVisibility());
    }

    @Test
    public void aHeartbeatOfTwoRepeatsEndsAndShowsTheResult() {
        DetectorActivity activity = start();
        HeartBeatView heart = activity.findViewById(R.id.heart_beat_view);
        // Started directly with 2 repeats, no touch involved: the result follows the heartbeat's
        // end.
        heart.startAnimate(2);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(heart.isAnimating());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.monitor_text).getVisibility());
    }

    @Test
    public void tappingTheCloseIconFinishesTheScreen() {
        DetectorActivity activity = start();
        ViewGroup toolbar = activity.findViewById(R.id.lie_detector_toolbar);
        // The first toolbar child is the close icon.
        toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
