/*
 * Result produced by ClickIdStrategy for a user-buy channel, with user type userbuy, which
 * BuyChannelManager saves through ChannelCoverChecker, and second type GA_USERBUY.
 */
package com.gardetra.buychannel;

import com.gardetra.buychannel.bean.UserTypeInfo;

import unnamed.ChannelConfig;

public class UserBuyChannel extends BaseBuyChannel {

    public UserBuyChannel(String utmSource, String associatedObj) {
        super(utmSource, associatedObj);
    }

    @Override
    public UserTypeInfo.SecondUserType getSecondUserType() {
        return UserTypeInfo.SecondUserType.GA_USERBUY;
    }

    @Override
    public UserTypeInfo.UserType getUserType() {
        return UserTypeInfo.UserType.userbuy;
    }
    /**
     * Returning null here makes createBuyChannelBean leave campaign and campaign id unset for
     * user-buy channels.
     */
    @Override
    public  ChannelConfig getAppflyerConversionDataBean(){
        return null;
    }

}
