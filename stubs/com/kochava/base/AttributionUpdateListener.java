package com.kochava.base;

/**
 * Stand-in for the Kochava SDK's attribution callback (see Tracker).
 */
public interface AttributionUpdateListener {
    void onAttributionUpdated(String attribution);
}
