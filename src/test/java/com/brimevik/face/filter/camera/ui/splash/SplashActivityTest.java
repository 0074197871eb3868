/*
 * Launches SplashActivity through the launcher intent against a local subscription-score server,
 * checking which screens follow, when, and which preferences are set. The choreographer is paused,
 * so the icon's animation moves only as far as a test advances frames. The server's rule or its
 * silence decides whether the rate offer is switched on. Saved rating time decides whether VIP
 * from rating lasts, and a push extra can replace the whole flow. started() reduces recorded
 * starts to simple class names in order.
 */
package com.brimevik.face.filter.camera.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.brimevik.face.filter.camera.data.source.net.requestbody.SubsScoreRequestBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import standin.LocalServer;
import standin.SubscriptionScoreServer;
import standin.TestSupport;
import unnamed.DeviceInfo;
import unnamed.SpUtil;
import unnamed.TimeUtil;
import unnamed.VipUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    private SubscriptionScoreServer scores;

    @Before
    public void serve() throws Exception {
        server = TestSupport.serve();
        // Records each score request the splash sends, so a test can check the fields it carried.
        scores = new SubscriptionScoreServer(server);
        // the icon's 5 s animation runs only as far as a test moves the clock
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        TestSupport.stop(server);
    }

    /** Starts what the launcher starts, with the given extras. */
    private SplashActivity launch(String... extras) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms the launcher entry is the splash, so these tests start the app the way a user
        // does.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // Extras come as alternating keys and values, so the count must be even.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** The screens started since the last call, in the order they were started. */
    private static List<String> started() {
        List<String> screens = new ArrayList<>();
        for (Intent intent : TestSupport.started()) {
            // The greedy regex removes everything up to the last dot, so "a.b.CaptureActivity"
            // becomes "CaptureActivity".
            screens.add(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return screens;
    }

    /** Lets the clock run on, a frame at a time so the icon's animation moves with it, until done (10 s at most). */
    private static void runClockUntil(Callable<Boolean> done) throws Exception {
        // At most 500 frames of 20 ms each, which is 10 s. The loop stops early once done is true
        // and never fails by itself; the assertions that follow catch a timeout.
        for (int frame = 0; frame < 500 && !done.call(); frame++) {
            TestSupport.frames(20);
        }
    }

    @Test
    public void theServerSwitchingTheRateOfferOnLetsTheSplashLeaveEarlyForCaptureWithTheRateOfferOnTop() throws Exception {
        // The score server is given a rule carrying the country and user type the request below is
        // checked for, and its answer switches the rate offer on.
        scores.rule(1, "US", "800", 1, 5, 1);
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = launch();
        TestSupport.untilFramed(splash::isFinishing);
        // Leaving in under 5000 ms shows the server's answer, not the end of the five-second
        // animation, let the splash go.
        assertTrue(SystemClock.uptimeMillis() - start < 5000);
        // Capture opens first and the rate offer after it, so the offer sits on top.
        assertEquals(Arrays.asList("CaptureActivity", "RateVipActivity"), started());
        assertTrue(SpUtil.get(app, "KEY_OPEN_RATE_VIP_FUNCTION", false));

        // The first recorded request must carry the package, Android id, country, user type and
        // version code.
        SubsScoreRequestBody request = scores.requests.get(0);
        assertEquals(app.getPackageName(), request.getPackageName());
        assertEquals(DeviceInfo.getAndroidId(app), request.getUserId());
        assertEquals("US", request.getCountry());
        assertEquals("800", request.getUserType());
        assertEquals("1", request.getVersionCode());
    }

    @Test
    public void withoutAnAnswerTheOfferIsOffAndTheSplashLeavesWhenItsAnimationEndsWithTheFirstOffer() throws Exception {
        // The flag is set to true first, so turning it off is visible.
        SpUtil.put(app, "KEY_OPEN_RATE_VIP_FUNCTION", true);
        // With the server stopped there is no answer, and the offer must be switched off.
        server.stop();
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = launch();
        TestSupport.untilFramed(() -> !SpUtil.get(app, "KEY_OPEN_RATE_VIP_FUNCTION", true));
        runClockUntil(splash::isFinishing);
        // At least 5000 ms passed, so the splash waited for its full animation.
        assertTrue(SystemClock.uptimeMillis() - start >= 5000);
        assertEquals(Arrays.asList("CaptureActivity", "FirstVipActivity"), started());
        assertTrue(SpUtil.get(app, "KEY_HAS_SHOWED_VIP_GUIDE", false));
    }

    @Test
    public void vipByRatingLastsFiveDaysAndIsThenCleared() throws Exception {
        long now = TimeUtil.getNetTime().getTime();
        SpUtil.put(app, "KEY_IS_VIP_BY_RATE", true);
        SpUtil.put(app, "KEY_RATE_ALREADY", true);
        // Four days ago is inside the five-day window, so the user stays VIP and no offer opens.
        SpUtil.put(app, "KEY_GET_VIP_BY_RATE_TIME", now - TimeUtil.getTotalMillisecondByDays(4));
        SplashActivity splash = launch();
        runClockUntil(splash::isFinishing);
        assertEquals(Collections.singletonList("CaptureActivity"), started());
        assertTrue(VipUtils.isVip(app));

        // Six days ago is past five days, so the next launch should clear VIP from rating.
        SpUtil.put(app, "KEY_GET_VIP_BY_RATE_TIME", now - TimeUtil.getTotalMillisecondByDays(6));
        splash = launch();
        // The expiry is handled during launch itself, before any frame runs. All three saved
        // values are reset: both flags to false and the time to 0.
        assertTrue(VipUtils.rateVipExpired);
        assertFalse(SpUtil.get(app, "KEY_IS_VIP_BY_RATE", true));
        assertFalse(SpUtil.get(app, "KEY_RATE_ALREADY", true));
        assertEquals(0L, (long) SpUtil.get(app, "KEY_GET_VIP_BY_RATE_TIME", -1L));
        runClockUntil(splash::isFinishing);
        // Once VIP from rating is cleared, the first offer opens over capture again.
        assertEquals(Arrays.asList("CaptureActivity", "FirstVipActivity"), started());
    }

    @Test
    public void thePushExtraOpensThePushOfferInsteadOfCapture() throws Exception {
        scores.rule(1, "US", "800", 1, 5, 1);
        SplashActivity splash = launch("click_action", "open_push_vip");
        // With the push extra the splash finishes at once, before any animation frame.
        assertTrue(splash.isFinishing());
        TestSupport.untilFramed(() -> SpUtil.get(app, "KEY_OPEN_RATE_VIP_FUNCTION", false));
        // Ten seconds of frames, well past the animation, still start only the push offer; capture
        // never opens.
        TestSupport.frames(10000);
        assertEquals(Collections.singletonList("FcmRecActivity"), started());

        // Any other click_action value falls back to the normal path: capture first, then the rate
        // offer.
        splash = launch("click_action", "other");
        TestSupport.untilFramed(splash::isFinishing);
        assertEquals(Arrays.asList("CaptureActivity", "RateVipActivity"), started());
    }
}
