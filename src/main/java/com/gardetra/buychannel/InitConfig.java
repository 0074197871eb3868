package com.gardetra.buychannel;

/**
 * What the app hands BuyChannelApi.init: the install referrer (a UTM string) and the Kochava app
 * GUID.
 */
public class InitConfig {

    public final String channelParam;
    public final String kochavaParam;

    public InitConfig(String channelParam, String kochavaParam) {
        this.channelParam = channelParam;
        this.kochavaParam = kochavaParam;
    }
}
