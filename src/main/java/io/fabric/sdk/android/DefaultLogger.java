package io.fabric.sdk.android;

import android.util.Log;

public class DefaultLogger implements Logger {
    private int logLevel;

    /**
     * 4 is Android's INFO priority, so debug and verbose messages are dropped by default.
     */
    public DefaultLogger() {
        this.logLevel = 4;
    }

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void d(String tag, String text) {
        d(tag, text, null);
    }

    @Override
    public void d(String tag, String text, Throwable throwable) {
        if (isLoggable(tag, 3)) {
            Log.d(tag, text, throwable);
        }
    }

    @Override
    public void e(String tag, String text) {
        e(tag, text, null);
    }

    @Override
    public void e(String tag, String text, Throwable throwable) {
        if (isLoggable(tag, 6)) {
            Log.e(tag, text, throwable);
        }
    }

    @Override
    public int getLogLevel() {
        return this.logLevel;
    }

    @Override
    public void i(String tag, String text) {
        i(tag, text, null);
    }

    @Override
    public void i(String tag, String text, Throwable throwable) {
        if (isLoggable(tag, 4)) {
            Log.i(tag, text, throwable);
        }
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        // Levels are Android Log priorities, from 2 (verbose) to 6 (error). A message passes when
        // its level is at or above logLevel, and the tag is ignored. For example, at level 4, d
        // (3) is dropped and w (5) is kept.
        return this.logLevel <= level;
    }

    @Override
    public void log(int priority, String tag, String msg) {
        log(priority, tag, msg, false);
    }

    @Override
    public void log(int priority, String tag, String msg, boolean forceLog) {
        // forceLog prints regardless of the current level.
        if (forceLog || isLoggable(tag, priority)) {
            Log.println(priority, tag, msg);
        }
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void v(String tag, String text) {
        v(tag, text, null);
    }

    @Override
    public void v(String tag, String text, Throwable throwable) {
        if (isLoggable(tag, 2)) {
            Log.v(tag, text, throwable);
        }
    }

    @Override
    public void w(String tag, String text) {
        w(tag, text, null);
    }

    @Override
    public void w(String tag, String text, Throwable throwable) {
        if (isLoggable(tag, 5)) {
            Log.w(tag, text, throwable);
        }
    }
}
