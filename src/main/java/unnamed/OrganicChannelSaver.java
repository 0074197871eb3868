package unnamed;

import android.content.Context;

import com.gardetra.buychannel.IBuyChannel;
import com.gardetra.buychannel.bean.BuyChannelBean;

/**
 * The saver for organic users: their channel is saved only while no channel has been saved, so it
 * never replaces a bought one.
 */
public class OrganicChannelSaver extends AlwaysCoverChannel {

    public OrganicChannelSaver(Context context) {
        super(context);
    }

    @Override
    protected boolean canCover(BuyChannelBean stored, IBuyChannel buyChannel) {
        // Every saved bean is marked as checked; the default bean read from an empty store is not.
        return stored == null || !stored.isSuccessCheck();
    }
}
