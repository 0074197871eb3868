/*
 * Checks how much of the first day TimeUtil says is left and how it turns days into milliseconds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void theFirstDayLastsUntilTheEndOfTodayAndDaysAreCountedInLongs() {
        Application app = RuntimeEnvironment.getApplication();
        Calendar tenPm = Calendar.getInstance();
        tenPm.set(Calendar.HOUR_OF_DAY, 22);
        tenPm.set(Calendar.MINUTE, 0);
        tenPm.set(Calendar.SECOND, 0);
        tenPm.set(Calendar.MILLISECOND, 0);
        TimeUtil.setFirstTomorrowStartTimeMilli(app, tenPm.getTime());
        long untilMidnight = TimeUtil.getFirstTomorrowStartTimeMilli(app);
        // From 22:00 the first day has two hours less a second left, 7,199,000 ms, allowing 999 ms
        // either way.
        assertEquals(7199000L, untilMidnight, 999);
        // 25 × 86,400,000 = 2,160,000,000, which is above int's 2,147,483,647, so the product must
        // be computed in long.
        assertEquals(2160000000L, TimeUtil.getTotalMillisecondByDays(25));
    }
}
