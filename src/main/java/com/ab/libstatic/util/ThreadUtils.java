/*
 * Gives app code places to run work on or off the main thread. A dedicated HandlerThread, started
 * when the class loads, runs tasks posted through post one after another; postOnUIThread queues
 * onto the main looper. Two lazily created executors run tasks either in parallel or strictly one
 * at a time. getCurrentProcessName finds this process's name by matching its pid against the
 * running processes.
 */
package com.ab.libstatic.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Started in the static block below, before subHandler is built, because a HandlerThread has
     * no looper until it is started; getLooper then waits until the looper is ready.
     */
    private static final HandlerThread subThread = new HandlerThread("com.code.sub_thread");

    static {
        subThread.start();
    }

    /**
     * Declared after the static block so that start() has already run when this initializer asks
     * for the looper.
     */
    private static final Handler subHandler = new Handler(subThread.getLooper());

    private static ExecutorService cachedPool;

    /**
     * Creates the cached pool on first use; it reuses idle threads and adds new ones when all are
     * busy, so tasks may run in parallel.
     */
    public static void executeMore(Runnable runnable) {
        if (cachedPool == null) {
            cachedPool = Executors.newCachedThreadPool();
        }
        cachedPool.execute(runnable);
    }

    private static ExecutorService singleThreadPool;

    /**
     * Synchronized so the pool is created once; its single worker runs tasks in submission order.
     */
    public static synchronized void executeOnlyOne(Runnable runnable) {
        if (singleThreadPool == null) {
            singleThreadPool = Executors.newFixedThreadPool(1);
        }
        singleThreadPool.execute(runnable);
    }

    public static String getCurrentProcessName(Context context) {
        try {
            // 当前进程id
            int pid = android.os.Process.myPid();
            // 获取进程的管理者，可以管理进程
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // 获得正在运行的进程的一个集合
            List<ActivityManager.RunningAppProcessInfo> infos = activityManager
                    .getRunningAppProcesses();
            if (infos != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : infos) {
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty string when the list is null, no entry has this pid, or the lookup throws.
        return "";
    }

    public static boolean post(Runnable runnable) {
        // Tasks posted here run one at a time on the sub thread in posting order; false means the
        // Handler did not queue the task.
        return subHandler.post(runnable);
    }

    public static boolean postOnUIThread(Runnable runnable) {
        return mainHandler.post(runnable);
    }

    /**
     * The delay counts in uptime, so time spent in deep sleep does not count toward it.
     */
    public static boolean post(Runnable runnable, long delayInMillis) {
        return subHandler.postDelayed(runnable, delayInMillis);
    }

    public static boolean postOnUIThread(Runnable runnable, long delayInMillis) {
        return mainHandler.postDelayed(runnable, delayInMillis);
    }
}
