package unnamed;

import android.content.Context;

import com.gardetra.buychannel.bean.BuyChannelBean;

/**
 * The saver for bought users: their channel replaces an organic or another bought one, but not an
 * apk buyer's.
 */
public class ChannelCoverChecker extends AlwaysCoverChannel {

    public ChannelCoverChecker(Context context) {
        super(context);
    }

    @Override
    protected boolean canCover(BuyChannelBean stored) {
        return stored == null || !stored.isApkBuy();
    }
}
