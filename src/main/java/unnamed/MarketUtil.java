package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the app store.
 */
public class MarketUtil {
    private static final String GOOGLE_PLAY = "com.android.vending";

    /**
     * Shows the store page of packageName, in Google Play only when googlePlayOnly; false when no
     * store can show it.
     */
    public static boolean gotoGoogleMarket(Context context, String packageName, boolean googlePlayOnly) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (googlePlayOnly) {
            intent.setPackage(GOOGLE_PLAY);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
