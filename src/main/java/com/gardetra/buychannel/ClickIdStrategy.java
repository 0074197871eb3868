/*
 * Classifies a channel as user-buy when a utm source is known and the string mentions ab_clickid;
 * in every other case it defers to the strategy from getStrategy().
 */
package com.gardetra.buychannel;

import android.content.Context;
import android.text.TextUtils;

public class ClickIdStrategy extends ChannelAnalyzer implements ChannelStrategy {

    public ClickIdStrategy(Context context) {
        super(context);
    }

    @Override
    IBuyChannel analyseChannel(String associatedObj) {
        // Both conditions are required: utmSource "x" with "ab_clickid=1" yields UserBuyChannel,
        // while an empty utmSource falls through even if a click id is present.
        if (!TextUtils.isEmpty(utmSource) && associatedObj.contains("ab_clickid")) {
            return new UserBuyChannel(utmSource, associatedObj);
        }
        return getStrategy().analyseUtmSource(associatedObj);
    }

}
