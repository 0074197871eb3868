/*
 * Time helpers: store and read one millisecond value through SpUtil, return the current time, and
 * convert days to milliseconds.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtil {

    public static long getFirstTomorrowStartTimeMilli(Context context) {
        return SpUtil.<Long>get(context, "KEY_TOMORROW_START_TIMEMILL", 0L);
    }

    public static void setFirstTomorrowStartTimeMilli(Context context, Date now) {
        Calendar tomorrow = new GregorianCalendar();
        tomorrow.set(Calendar.HOUR_OF_DAY, 23);
        tomorrow.set(Calendar.MINUTE, 59);
        tomorrow.set(Calendar.SECOND, 59);
        Date date = tomorrow.getTime();
        // Stores a duration, not a timestamp: the milliseconds from now until 23:59:59 on the
        // calendar's current day. For example, now at 22:00:00.000 stores about 7,199,000, give or
        // take the calendar's own milliseconds.
        long timeMilli = date.getTime() - now.getTime();
        SpUtil.put(context, "KEY_TOMORROW_START_TIMEMILL", timeMilli);
    }

    public static Date getNetTime() {
        return new Date();
    }

    public static long getTotalMillisecondByDays(int days) {
        // The 24L literal makes the product a long, so 30 days gives 2,592,000,000 without int
        // overflow.
        return days * 24L * 60 * 60 * 1000;
    }
}
