package unnamed;

import android.content.Context;

import com.gardetra.buychannel.IBuyChannel;

public class ChannelFromUtils {

    static final String KEY_CHANNEL_FROM = "channel_from";

    /**
     * Keeps where the saved buy channel came from; the statistics send it as their channel.
     */
    public static void setChanneFrom(IBuyChannel buyChannel, Context context) {
        SpUtil.put(context, KEY_CHANNEL_FROM, buyChannel.getChannelFrom().getValue());
    }
}
