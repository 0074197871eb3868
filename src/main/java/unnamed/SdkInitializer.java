package unnamed;

import android.app.Application;

import com.gardetra.buychannel.BuyChannelApi;
import com.gardetra.buychannel.InitConfig;

/**
 * Starts the outside SDKs at the application's start: the buy-channel library, which reads the
 * install referrer, has the server correct the user type once and starts Kochava's attribution.
 */
public class SdkInitializer {
    /**
     * No store hands this build an install referrer (there is no referrer client in the app), so the
     * channel is read from an empty one: organic, until the server or Kochava says otherwise.
     */
    private static final String INSTALL_REFERRER = "";
    /** The app's Kochava GUID is not in the sources; the Kochava stand-in needs none. */
    private static final String KOCHAVA_APP_GUID = "";

    public static void init(Application application) {
        BuyChannelApi.init(application, new InitConfig(INSTALL_REFERRER, KOCHAVA_APP_GUID));
    }
}
