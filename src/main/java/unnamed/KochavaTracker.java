/*
 * Configures the attribution tracker library with the given context and app id, and registers a
 * listener that turns each attribution update into a buy-channel object and stores it through
 * BuyChannelManager.
 */
package unnamed;

import android.content.Context;

import com.kochava.base.AttributionUpdateListener;
import com.kochava.base.Tracker;
import com.gardetra.buychannel.BuyChannelManager;
import com.gardetra.buychannel.IBuyChannel;

public class KochavaTracker {

    public static void init(Context context, String appGuid) {
        Tracker.configure(new Tracker.Configuration(context)
                .setAppGuid(appGuid)
                .setLogLevel(5)
                .setAttributionUpdateListener(new AttributionUpdateListener() {
                    @Override
                    public void onAttributionUpdated(String attribution) {

                        DebugLogger.d("wzKochava onAttributionUpdated time" + System.currentTimeMillis());

                        Logger.d("buychannel", "onAttributionUpdated:" + attribution);
                        // The raw attribution string is parsed into a buy channel, then handed to
                        // the manager instance for the context captured from init.
                        IBuyChannel buyChannel = BuyChannelParser.createBuychannel(attribution);
                        BuyChannelManager.getInstance(context).setBuyChannel(buyChannel);
                    }
                })
        );
    }


}
