/*
 * Base for every buy-channel result: keeps the utm source and the raw associated string as given,
 * and parses the click id and channel out of that string once, in the constructor, through
 * UtmParser. It supplies fixed defaults for the channel name, channel origin, referrer and
 * conversion data, while the user type and second user type come from subclasses.
 * BuyChannelStore.createBuyChannelBean reads all of these getters to build the stored bean.
 */
package com.gardetra.buychannel;

import com.gardetra.buychannel.bean.UserTypeInfo;

import unnamed.ChannelConfig;

public abstract class BaseBuyChannel implements IBuyChannel {

    protected final String utmSource;
    protected final String associatedObj;
    protected final String adClickId;
    protected final String abChannel;

    public BaseBuyChannel(String utmSource, String associatedObj) {
        this.utmSource = utmSource;
        this.associatedObj = associatedObj;
        // Both values are "" when associatedObj is empty or has no matching "key=value" segment,
        // so the getters never return null from parsing.
        this.adClickId = UtmParser.getAdClickid(associatedObj);
        this.abChannel = UtmParser.getAdChannel(associatedObj);
    }


    @Override
    public String getAbChannel() {
        return abChannel;
    }

    @Override
    public String getAdClickId() {
        return adClickId;
    }

    @Override
    public String getAssociatedObj() {
        return associatedObj;
    }

    @Override
    public String getChannel() {
        return UserTypeInfo.UserChannel.ga.toString();
    }

    @Override
    public ChannelFrom getChannelFrom() {
        return ChannelFrom.GP;
    }

    @Override
    public String getUtmSource() {
        return utmSource;
    }

    @Override
    public ChannelConfig getAppflyerConversionDataBean() {
        // A null here makes createBuyChannelBean leave campaign and campaign id unset.
        return null;
    }

    @Override
    public String getReferrer() {
        // This empty referrer is copied into the bean and also passed to the traffic statistic in
        // setBuyChannelBean.
        return "";
    }
}
