package unnamed;

import com.gardetra.buychannel.IBuyChannel;
import com.gardetra.buychannel.OrganicChannel;
import com.gardetra.buychannel.UserBuyChannel;
import com.gardetra.buychannel.UtmParser;

import java.util.Locale;

/**
 * Turns Kochava's attribution (JSON text) into a buy channel.
 */
public class BuyChannelParser {

    /**
     * No network means an organic user. Facebook and Google Ads users get their own user types;
     * a user from any other network is a bought user.
     */
    public static IBuyChannel createBuychannel(String attribution) {
        ConversionData data = ConversionData.parseKochavaDataBean(attribution);
        String network = data.getNetwork().toLowerCase(Locale.US);
        if (UtmParser.isAgencyEmpty(network)) {
            return new OrganicChannel(data.getUtmSource(), attribution);
        }
        if (network.contains("facebook")) {
            return new FbAutoUserType(data);
        }
        if (network.contains("adwords") || network.contains("google")) {
            return new AdwordsNotAutoUserType(data);
        }
        return new UserBuyChannel(data.getUtmSource(), attribution);
    }
}
