/*
 * Classifies nothing itself and always defers to the strategy returned by getStrategy().
 */
package com.gardetra.buychannel;

import android.content.Context;

public class DefaultStrategy extends ChannelAnalyzer {

    public DefaultStrategy(Context context) {
        super(context);
    }


    @Override
    IBuyChannel analyseChannel(String associatedObj) {
        return getStrategy().analyseUtmSource(associatedObj);
    }
}
