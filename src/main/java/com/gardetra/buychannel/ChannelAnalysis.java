package com.gardetra.buychannel;

import android.app.Application;
import android.content.Context;

/**
 * Reads the install referrer (a UTM string) into a buy channel and saves it.
 */
public class ChannelAnalysis {

    /**
     * DefaultStrategy passes the referrer to ClickIdStrategy, which takes a referrer with a click
     * id and leaves every other to OrganicStrategy.
     */
    static ChannelStrategy strategies(Context context) {
        return new DefaultStrategy(context).setStrategy(
                new ClickIdStrategy(context).setStrategy(new OrganicStrategy(context)));
    }

    public static void analyseChannel(String channelParam, Application application) {
        IBuyChannel buyChannel = strategies(application).analyseUtmSource(channelParam);
        BuyChannelManager.getInstance(application).setBuyChannel(buyChannel);
    }
}
