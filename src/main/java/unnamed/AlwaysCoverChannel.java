package unnamed;

import android.content.Context;

import com.gardetra.buychannel.BuyChannelStore;
import com.gardetra.buychannel.IBuyChannel;
import com.gardetra.buychannel.bean.BuyChannelBean;

/**
 * The saver for apk buyers: their channel replaces whatever is stored.
 */
public class AlwaysCoverChannel implements ChannelSaver {

    private final Context context;

    public AlwaysCoverChannel(Context context) {
        this.context = context;
    }

    @Override
    public void saveBuychannel(IBuyChannel buyChannel) {
        BuyChannelStore store = BuyChannelStore.getInstance(context);
        if (canCover(store.getBuyChannelBean(), buyChannel)) {
            store.setBuyChannelBean(buyChannel);
        }
    }

    /**
     * Whether buyChannel may replace the stored bean, which is null when it does not parse.
     */
    protected boolean canCover(BuyChannelBean stored, IBuyChannel buyChannel) {
        return true;
    }
}
