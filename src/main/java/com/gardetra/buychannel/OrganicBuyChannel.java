/*
 * Base for organic results: it fixes the user type to organic, which BuyChannelManager saves with
 * OrganicChannelSaver, and leaves the second user type to subclasses.
 */
package com.gardetra.buychannel;

import com.gardetra.buychannel.bean.UserTypeInfo;

/**
 * 自然购买渠道
 */

abstract class OrganicBuyChannel extends BaseBuyChannel {

    public OrganicBuyChannel(String utmSource, String associatedObj) {
        super(utmSource, associatedObj);
    }

    @Override
    public UserTypeInfo.UserType getUserType() {
        return UserTypeInfo.UserType.organic;
    }
}
