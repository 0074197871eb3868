/*
 * Parses an attribution JSON string into a value object that exposes its fields through
 * ChannelConfig. parseKochavaDataBean keeps the raw string, then copies the tracker, campaignid,
 * google_property, site, network and creative keys into fields. If the JSON cannot be parsed,
 * every field except the raw string keeps its "" default.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversionData implements ChannelConfig {
    private String campaignId = "";
    private String tracker = "";
    private String conversionDataJsonStr = "";
    private String site = "";
    private String network = "";
    private String google_property = "";
    private String creative = "";


    /**
     * The raw string is stored before parsing, so getConversionDataJsonStr returns it even when
     * the JSON is malformed. optString yields "" for missing keys, so "{\"tracker\":\"t1\"}" gives
     * tracker "t1" and "" everywhere else.
     */
    public static ConversionData parseKochavaDataBean(String conversionDataJsonStr) {
        ConversionData conversionDataBean = new ConversionData();
        conversionDataBean.conversionDataJsonStr = conversionDataJsonStr;

        JSONObject rawConversionData = null;
        try {
            rawConversionData = new JSONObject(conversionDataJsonStr);
            String tracker = rawConversionData.optString("tracker");
            String campaignid = rawConversionData.optString("campaignid");
            String google_property = rawConversionData.optString("google_property");
            String site = rawConversionData.optString("site");
            String network = rawConversionData.optString("network");
            String creative = rawConversionData.optString("creative");

            conversionDataBean.google_property = google_property;
            conversionDataBean.campaignId = campaignid;
            conversionDataBean.tracker = tracker;
            conversionDataBean.site = site;
            conversionDataBean.network = network;
            conversionDataBean.creative = creative;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return conversionDataBean;
    }

    @Override
    public String getCampaignid() {
        return campaignId;
    }

    @Override
    public String getUtmSource() {
        // The tracker value is what this class reports as the UTM source.
        return tracker;
    }

    @Override
    public String getSite() {
        return site;
    }

    @Override
    public String getCampaign() {
        // Unlike the other getters, this one returns null rather than a string, so callers must
        // check for null.
        return null;
    }

    @Override
    public String getCreative() {
        return creative;
    }


    public String getNetwork() {
        return network;
    }

    public String getGoogle_property() {
        return google_property;
    }

    @Override
    public String getConversionDataJsonStr() {
        return conversionDataJsonStr;
    }
}
