package com.gardetra.buychannel;

import com.gardetra.buychannel.bean.UserTypeInfo;

import unnamed.ChannelConfig;

/**
 * A user's buy channel, as read from the install referrer or from attribution data.
 */
public interface IBuyChannel {

    /**
     * Where the channel was found. The value is kept with the stored channel and sent by the
     * statistics as their channel number.
     */
    enum ChannelFrom {
        GP("1");

        private final String value;

        ChannelFrom(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    String getUtmSource();

    UserTypeInfo.UserType getUserType();

    UserTypeInfo.SecondUserType getSecondUserType();

    String getAbChannel();

    String getAdClickId();

    String getReferrer();

    String getChannel();

    ChannelFrom getChannelFrom();

    ChannelConfig getAppflyerConversionDataBean();

    String getAssociatedObj();
}
