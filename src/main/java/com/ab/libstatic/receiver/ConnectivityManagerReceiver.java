package com.ab.libstatic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ab.libstatic.StatisticUtil2;

/**
 * Registered by StatisticUtil2 for connectivity changes. When the network is up, every event
 * cached while offline goes out.
 */
public class ConnectivityManagerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            StatisticUtil2.submitCachedEvents(context);
        }
    }
}
