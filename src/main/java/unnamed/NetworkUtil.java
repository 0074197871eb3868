package unnamed;

import android.content.Context;

/**
 * Whether the device is online.
 */
public class NetworkUtil {
    public static boolean isConnect(Context context) {
        return me.goldze.mvvmhabit.http.NetworkUtil.isNetworkAvailable(context);
    }
}
