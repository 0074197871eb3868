/*
 * Maps a raw associated string to an IBuyChannel classification.
 */
package com.gardetra.buychannel;

public interface ChannelStrategy {
    IBuyChannel analyseUtmSource(String associatedObj);
}
