package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The versionCode of the given package, or 0 when it is not installed.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
