package unnamed;

import com.gardetra.buychannel.BaseBuyChannel;

/**
 * A channel read from attribution data: its source is the tracker and its associated object the
 * raw attribution; the rest are the referrer channels' defaults.
 */
public abstract class AppsFlyerChannelBase extends BaseBuyChannel {

    private final ChannelConfig config;

    public AppsFlyerChannelBase(ChannelConfig config) {
        super(config.getUtmSource(), config.getConversionDataJsonStr());
        this.config = config;
    }

    @Override
    public ChannelConfig getAppflyerConversionDataBean() {
        return config;
    }
}
