/*
 * Callback that BuyChannelStore invokes with the freshly read bean whenever the stored channel
 * changes.
 */
package com.gardetra.buychannel;

import com.gardetra.buychannel.bean.BuyChannelBean;

public interface BuyChannelListener {
    void onBuyChannelUpdate(BuyChannelBean bean);
}
