/*
 * Static helpers that read device facts through Android system services and return them as
 * strings: an identifier, the screen size, the density and a country code. Each call asks the
 * services afresh through the given Context, and a missing value becomes fixed text, so callers
 * get a non-null string.
 */
package com.ab.libstatic.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

public  class DeviceInfo {
    /**
     * Computed once when the class loads: true on API 21 or newer.
     */
    public static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            // A null or empty id becomes this fixed marker, so callers never see null or "".
            androidId = "UNABLE-TO-RETRIEVE";
        }
        return androidId;
    }

    public static String getDisplay(Context context) {
        //屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();

        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // A 1080 by 1920 screen gives "1080*1920".
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        //分辨率像素
        return screenWidth + "*" + screenHeight;
    }

    public static String getDpi(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return String.valueOf(dm.densityDpi);
    }

    /**
     * Sim/Local
     *
     */
    public static String getLocal(Context context) {
        String local = null;

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (null != tm) {
                // Catching Throwable lets a missing service or permission fall through to the
                // locale, as an empty ISO code also does; toUpperCase turns "us" into "US".
                local = tm.getSimCountryIso().toUpperCase();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(local)) {
            local = Locale.getDefault().getCountry().toUpperCase();
        }

        if (TextUtils.isEmpty(local)) {
            // Used only when neither the SIM nor the default locale gives a country.
            local = "ZZ";
        }

        return null == local ? "error" : local;
    }

    public static int getEntranceId() {
        return 1;
    }
}
