package unnamed;

/**
 * The attribution data behind a bought channel; ConversionData reads it from Kochava's answer.
 */
public interface ChannelConfig {

    String getCampaign();

    String getCampaignid();

    String getUtmSource();

    String getSite();

    String getCreative();

    String getConversionDataJsonStr();
}
