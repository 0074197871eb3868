package unnamed;

import com.gardetra.buychannel.IBuyChannel;

/**
 * Saves a buy channel when the rule for its user type lets it replace the stored one.
 */
public interface ChannelSaver {

    void saveBuychannel(IBuyChannel buyChannel);
}
