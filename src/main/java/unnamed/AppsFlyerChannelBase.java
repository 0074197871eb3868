package unnamed;

import com.gardetra.buychannel.IBuyChannel;
import com.gardetra.buychannel.bean.UserTypeInfo;

/**
 * A channel read from attribution data: its source is the tracker, its associated object the raw
 * attribution, and it has no referrer or click id. The other defaults are those of the referrer
 * channels: channel ga, found on GP.
 */
public abstract class AppsFlyerChannelBase implements IBuyChannel {

    private final ChannelConfig config;

    public AppsFlyerChannelBase(ChannelConfig config) {
        this.config = config;
    }

    @Override
    public String getUtmSource() {
        return config.getUtmSource();
    }

    @Override
    public String getAbChannel() {
        return "";
    }

    @Override
    public String getAdClickId() {
        return "";
    }

    @Override
    public String getReferrer() {
        return "";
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
    public ChannelConfig getAppflyerConversionDataBean() {
        return config;
    }

    @Override
    public String getAssociatedObj() {
        return config.getConversionDataJsonStr();
    }
}
