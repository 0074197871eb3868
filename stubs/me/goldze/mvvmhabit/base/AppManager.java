package me.goldze.mvvmhabit.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MVVMHabit's AppManager (not served): the screens made by BaseActivity that are not
 * finished yet, the newest last.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    void addActivity(Activity activity) {
        activities.add(activity);
    }

    void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The newest screen, or null when there is none. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes the newest screen. */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            removeActivity(activity);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** The oldest unfinished screen of class cls, or null. */
    public Activity getActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }
}
