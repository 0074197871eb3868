package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    /**
     * The date as the clock in toZone shows it. A Date is an instant, so fromZone changes nothing.
     */
    public static String dateTransformBetweenTimeZone(Date date, SimpleDateFormat format, TimeZone fromZone, TimeZone toZone) {
        format.setTimeZone(toZone);
        return format.format(date);
    }
}
