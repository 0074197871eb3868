package me.goldze.mvvmhabit.base;

import android.app.Application;

/**
 * Stand-in for MVVMHabit's BaseApplication (not served): the application class that the app's
 * own extends, reachable from anywhere once it is created.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
