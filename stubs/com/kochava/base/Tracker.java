package com.kochava.base;

import android.content.Context;

/**
 * Stand-in for the Kochava tracker SDK, an ad-attribution service that can't be had here. It keeps
 * the configuration it is given and hands the attribution listener what a run passes to
 * attributionUpdated; it reaches no server, so the events sent to it (purchases) go nowhere.
 */
public final class Tracker {

    private static Configuration configuration;

    public static void configure(Configuration configuration) {
        Tracker.configuration = configuration;
    }

    /**
     * Delivers an attribution result as the service would; false while nothing is configured.
     */
    public static boolean attributionUpdated(String attribution) {
        if (configuration == null || configuration.listener == null) {
            return false;
        }
        configuration.listener.onAttributionUpdated(attribution);
        return true;
    }

    /**
     * Sends nothing: there is no attribution server here.
     */
    public static void sendEvent(Event event) {
    }

    /**
     * An event to track; what is set on it goes nowhere, as sendEvent sends nothing.
     */
    public static final class Event {
        public Event(int eventType) {
        }

        public Event setPrice(double price) {
            return this;
        }

        public Event setName(String name) {
            return this;
        }

        public Event setGooglePlayReceipt(String data, String signature) {
            return this;
        }
    }

    public static final class Configuration {
        final Context context;
        String appGuid;
        int logLevel;
        AttributionUpdateListener listener;

        public Configuration(Context context) {
            this.context = context;
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Configuration setAttributionUpdateListener(AttributionUpdateListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
