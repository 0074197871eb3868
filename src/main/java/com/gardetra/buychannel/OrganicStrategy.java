/*
 * Classifies every input as organic and returns an OrganicChannel built from the inherited
 * utmSource, without inspecting the associated string at all.
 */
package com.gardetra.buychannel;

import android.content.Context;

/**
 * 购买自然渠道的策略
 */

public class OrganicStrategy extends ChannelAnalyzer implements ChannelStrategy {

    public OrganicStrategy(Context context) {
        super(context);
    }


    @Override
    IBuyChannel analyseChannel(String associatedObj) {
       return new OrganicChannel(utmSource, associatedObj);
    }


}
