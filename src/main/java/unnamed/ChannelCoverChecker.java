package unnamed;

import android.content.Context;

import com.gardetra.buychannel.IBuyChannel;
import com.gardetra.buychannel.bean.BuyChannelBean;

/**
 * The saver for bought users: their channel replaces an organic or another bought one, but not an
 * apk buyer's. The same bought channel read again from the referrer (a later init) keeps the type
 * that the server or the attribution set; attribution data for it still replaces it.
 */
public class ChannelCoverChecker extends AlwaysCoverChannel {

    public ChannelCoverChecker(Context context) {
        super(context);
    }

    @Override
    protected boolean canCover(BuyChannelBean stored, IBuyChannel buyChannel) {
        return stored == null || !stored.isUserBuy() || !stored.isApkBuy()
                && (buyChannel.getAppflyerConversionDataBean() != null || !stored.getBuyChannel().equals(buyChannel.getUtmSource()));
    }
}
