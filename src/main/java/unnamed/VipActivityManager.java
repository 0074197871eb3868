/*
 * Keeps a static, process-wide list of open VIP activities that add and remove calls maintain.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP screens that are open.
 */
public class VipActivityManager {
    /**
     * Static, so it outlives any single activity; remove drops one equal entry.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivityOfVip(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivityOfVip(Activity activity) {
        activities.remove(activity);
    }
}
