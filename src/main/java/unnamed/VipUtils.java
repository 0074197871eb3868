package unnamed;

import android.content.Context;

/**
 * Whether the user is VIP, and whether the rate-for-VIP screen is offered.
 */
public class VipUtils {
    /** How long VIP earned by rating the app lasts. */
    private static final int RATE_VIP_DAYS = 5;

    public static boolean rateVipExpired;

    /**
     * VIP by a completed purchase, or by rating the app within the last five days.
     */
    public static boolean isVip(Context context) {
        if (SpUtil.get(context, "subs", false)) {
            return true;
        }
        long rateTime = SpUtil.get(context, "KEY_GET_VIP_BY_RATE_TIME", 0L);
        return SpUtil.get(context, "KEY_IS_VIP_BY_RATE", false)
                && TimeUtil.getNetTime().getTime() - rateTime <= TimeUtil.getTotalMillisecondByDays(RATE_VIP_DAYS);
    }

    /**
     * The server has switched the rate offer on and the user has not rated yet.
     */
    public static boolean needShowRateVipActivity() {
        return SpUtil.get(VipManager.context, "KEY_OPEN_RATE_VIP_FUNCTION", false)
                && !SpUtil.<Boolean>get(VipManager.context, "KEY_RATE_ALREADY", false)
                && AppState.rateEnabled;
    }
}
