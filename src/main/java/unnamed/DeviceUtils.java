package unnamed;

import android.content.Context;

/**
 * The device's and the app's ids under one name: the Android id here, the version code from AppUtils.
 */
public class DeviceUtils extends AppUtils {

    public static String getAndroidId(Context context) {
        return DeviceInfo.getAndroidId(context);
    }
}
