/*
 * A channel for bought users whose A/B channel value comes straight from the attribution
 * conversion data.
 */
package unnamed;

import com.gardetra.buychannel.bean.UserTypeInfo;

/**
 * 买量渠道：以AppsFlyer归因数据中的campaign id作为AbChannel
 */
public abstract class BuyChannel extends AppsFlyerChannelBase {
    public BuyChannel(ChannelConfig config) {
        super(config);
    }

    @Override
    public String getAbChannel() {
        // The value is read fresh from the conversion data on each call.
        return getAppflyerConversionDataBean().getCampaignid();
    }

    @Override
    public UserTypeInfo.UserType getUserType() {
        return UserTypeInfo.UserType.userbuy;
    }
}
