package unnamed;

import android.content.Context;

public class ChannelUtil {

    /**
     * The channel the statistics report: the value ChannelFromUtils keeps for the buy channel.
     * Throws NumberFormatException while none is kept.
     */
    public static int getChannelInt(Context context) {
        return Integer.parseInt(SpUtil.get(context, ChannelFromUtils.KEY_CHANNEL_FROM, ""));
    }
}
