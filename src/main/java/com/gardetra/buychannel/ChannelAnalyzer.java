package com.gardetra.buychannel;

import android.content.Context;

/**
 * One link in the chain of strategies that read the referrer: it either recognises the channel or
 * hands the referrer on to the next strategy, getStrategy().
 */
public abstract class ChannelAnalyzer implements ChannelStrategy {

    protected final Context context;
    protected String utmSource;
    private ChannelStrategy strategy;

    public ChannelAnalyzer(Context context) {
        this.context = context;
    }

    /**
     * Sets the next strategy and returns this one, so a chain reads in its order.
     */
    public ChannelAnalyzer setStrategy(ChannelStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public ChannelStrategy getStrategy() {
        return strategy;
    }

    @Override
    public IBuyChannel analyseUtmSource(String associatedObj) {
        utmSource = UtmParser.getUtmSource(associatedObj);
        return analyseChannel(associatedObj);
    }

    abstract IBuyChannel analyseChannel(String associatedObj);
}
