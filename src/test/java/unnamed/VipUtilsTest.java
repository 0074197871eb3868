/*
 * Tests the two ways VipUtils.isVip grants VIP, and when the rate-for-VIP screen is offered, all
 * driven by SpUtil preferences.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VipUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Marks VIP as earned by rating, with the rating made the given number of days before now.
     */
    private boolean vipByRatingDaysAgo(int days) {
        SpUtil.put(app, "KEY_IS_VIP_BY_RATE", true);
        SpUtil.put(app, "KEY_GET_VIP_BY_RATE_TIME", System.currentTimeMillis() - TimeUtil.getTotalMillisecondByDays(days));
        return VipUtils.isVip(app);
    }

    @Test
    public void vipComesFromAPurchaseOrFromRatingWithinFiveDays() {
        assertFalse(VipUtils.isVip(app));
        // 4 days ago is inside the five-day window, and 6 days ago is past it.
        assertTrue(vipByRatingDaysAgo(4));
        assertFalse(vipByRatingDaysAgo(6));
        // The subs flag is enough on its own, whatever the rating time.
        SpUtil.put(app, "subs", true);
        assertTrue(VipUtils.isVip(app));
    }

    @Test
    public void theRateScreenIsOfferedWhileTheSwitchIsOnAndTheUserHasNotRated() {
        AppState.rateEnabled = true;
        VipManager.initVip(app);
        // The switch key is unset here, so nothing is offered even with rateEnabled on.
        assertFalse(VipUtils.needShowRateVipActivity());
        SpUtil.put(app, "KEY_OPEN_RATE_VIP_FUNCTION", true);
        assertTrue(VipUtils.needShowRateVipActivity());
        SpUtil.put(app, "KEY_RATE_ALREADY", true);
        assertFalse(VipUtils.needShowRateVipActivity());
    }
}
