/*
 * Process-wide singleton that saves a classified buy channel. It chooses a saving policy from the
 * channel's user type, so apkbuy, organic and userbuy each get their own ChannelSaver, built fresh
 * on every call with the application context. Creating the manager also opens the store's
 * preferences, so later reads and saves find them ready.
 */
package com.gardetra.buychannel;

import android.content.Context;

import com.gardetra.buychannel.bean.UserTypeInfo.UserType;

import unnamed.AlwaysCoverChannel;
import unnamed.ChannelCoverChecker;
import unnamed.ChannelSaver;
import unnamed.OrganicChannelSaver;

public class BuyChannelManager {
    private static BuyChannelManager instance;
    private Context appContext;

    private BuyChannelManager(Context context) {
        // A null context leaves appContext null rather than throwing here.
        appContext = (null != context) ? context.getApplicationContext()
                : null;
        // Warms up the store's SharedPreferences; the returned value is not kept.
        BuyChannelStore.getInstance(appContext).getSharedPreferences(appContext);
    }

    /**
     * Double-checked creation: only the first call's context is used, and later arguments are
     * ignored.
     */
    public static BuyChannelManager getInstance(Context appContext) {
        if (instance == null) {
            synchronized (BuyChannelManager.class) {
                if (instance == null) {
                    instance = new BuyChannelManager(appContext);
                }
            }
        }
        return instance;
    }


    /**
     * 按用户类型保存购买渠道
     *
     * @param buyChannel
     */
    public void setBuyChannel(IBuyChannel buyChannel) {
        UserType userType = buyChannel.getUserType();
        ChannelSaver saver = null;
        // Each user type has its own saver; a type with no case here leaves saver null and nothing
        // is saved.
        switch (userType) {
            case apkbuy:
                saver = new AlwaysCoverChannel(appContext);
                break;
            case organic:
                saver = new OrganicChannelSaver(appContext);
                break;
            case userbuy:
                saver = new ChannelCoverChecker(appContext);
                break;
        }

        if (saver != null) {
            saver.saveBuychannel(buyChannel);
        }
    }

}
