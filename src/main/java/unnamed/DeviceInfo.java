/*
 * Static helpers that read device properties from an Android Context and return each as a string:
 * the secure Android ID, the default display's pixel size and density, and an upper-case country
 * code. Each lookup substitutes a fixed value when its source comes back empty.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

public class DeviceInfo {
    /**
     * Evaluated once, when the class loads.
     */
    public static final boolean SDK_AT_LEAST_LOLLIPOP = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);

    // 替代唯一标识
    public static String getAndroidId(Context context) {
        // A null or empty ID is replaced by the fallback literal below, so callers never receive
        // an empty string.
        String srcAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return !TextUtils.isEmpty(srcAndroidId) ? srcAndroidId : "UNABLE-TO-RETRIEVE";
    }

    public static String getDisplay(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Width then height in pixels of the default display, e.g. "1080*1920".
        return dm.widthPixels + "*" + dm.heightPixels ;
    }

    public static String getDpi(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return String.valueOf(dm.densityDpi);
    }

    /**
     * 根据本地信息,得到用户的国家
     */
    public static String getLocal(Context context) {
        String simCountry = null;
        // Any exception from the telephony lookup is printed and swallowed. simCountry then stays
        // null, so the default locale's country is tried next, and then "ZZ".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                simCountry = tm.getSimCountryIso().toUpperCase();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (TextUtils.isEmpty(simCountry)) {
            simCountry = Locale.getDefault().getCountry().toUpperCase();
        }

        if (TextUtils.isEmpty(simCountry)) {
            simCountry = "ZZ";
        }

        return simCountry == null ? "error" : simCountry;
    }


    public static int getEntranceId() {
        return 1;
    }
}
