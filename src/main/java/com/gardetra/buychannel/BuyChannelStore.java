/*
 * Keeps the current buy channel as a JSON string under one key of a private SharedPreferences
 * file, plus two boolean upload flags. setBuyChannelBean builds a BuyChannelBean from an
 * IBuyChannel, submits a traffic statistic and commits the JSON. A change callback registered in
 * the constructor reacts to changes of that key by reading the bean back and passing it to every
 * registered BuyChannelListener. The listener list is guarded by lock, while preferences is opened
 * lazily by whichever method needs it first.
 */
package com.gardetra.buychannel;

import android.content.Context;
import android.content.SharedPreferences;

import com.ab.libstatic.StatisticUtil2;
import com.ab.libstatic.util.MPSharedPreferences;

import java.util.ArrayList;

import com.gardetra.buychannel.bean.BuyChannelBean;

import unnamed.ChannelConfig;
import unnamed.ChannelFromUtils;
import unnamed.Logger;

public class BuyChannelStore {
    private static BuyChannelStore instance;
    private final Context appContext;

    private BuyChannelStore(Context appContext) {
        this.appContext = appContext;
        preferences = MPSharedPreferences.getSharedPreferences(appContext, BUYCHANNEL_SP, Context.MODE_PRIVATE);
        // Only changes to BUYCHANNEL_SET trigger notification, so writes to the upload flags reach
        // no listener.
        preferences.registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (BUYCHANNEL_SET.equals(key)) {
                    notifyBuyChannelUpdate();
                }
            }
        });
    }
    //购买渠道保存在sp中，sp变化时通知所有监听者

    private byte[] lock = new byte[0];
    /**
     * Holds no nulls or duplicates, because register rejects both; it is touched only while
     * holding lock.
     */
    private ArrayList<BuyChannelListener> listeners = new ArrayList<>();
    private SharedPreferences preferences;
    private static final String BUYCHANNEL_SP = "aube_buychannel";
    private static final String BUYCHANNEL_SET = "buychannel_set";

    /**
     * The store always keeps the application context, so passing an Activity does not pin that
     * Activity.
     */
    public static BuyChannelStore getInstance(Context appContext) {
        if (null == instance) {
            synchronized (BuyChannelStore.class) {
                if (null == instance)
                    instance = new BuyChannelStore(appContext.getApplicationContext());
            }
        }
        return instance;
    }

    private void notifyBuyChannelUpdate() {
        ArrayList<BuyChannelListener> listenersBak;
        synchronized (lock) {
            // Listeners are called on a snapshot taken under the lock, so a callback can register
            // or unregister without disturbing the loop, and the lock is not held during
            // callbacks.
            listenersBak = (ArrayList<BuyChannelListener>) listeners.clone();
        }

        // The bean is read once and the same instance goes to every listener.
        BuyChannelBean bean = getBuyChannelBean();
        for (BuyChannelListener listener : listenersBak) {
            if (null != listener) {
                listener.onBuyChannelUpdate(bean);
            }
        }
    }

    public BuyChannelBean getBuyChannelBean() {
        if (preferences == null)
            preferences = MPSharedPreferences.getSharedPreferences(appContext, BUYCHANNEL_SP, Context.MODE_PRIVATE);
        // When nothing has been saved yet, null is passed to the JSON parser.
        return BuyChannelBean.jsonStr2BuyChannelBean(preferences.getString(BUYCHANNEL_SET, null));
    }

    public void registerBuyChannelListener(BuyChannelListener listener) {
        if (null == listener) return;

        synchronized (lock) {
            // Duplicates are detected with equals, so registering the same listener twice adds it
            // once.
            if (!listeners.contains(listener))
                listeners.add(listener);
        }
    }


    public void unregisterBuyChannelListener(BuyChannelListener listener) {
        if (null == listener) return;
        synchronized (lock) {
            // Removes only the first equal entry; unknown listeners are ignored.
            listeners.remove(listener);
        }
    }

    public BuyChannelBean createBuyChannelBean(IBuyChannel buyChannel) {
        BuyChannelBean bean = new BuyChannelBean();

        bean.setBuyChannel(buyChannel.getUtmSource());
        bean.setUserType(buyChannel.getUserType().toString());
        // Every bean built here is marked as a successful check, whatever the channel's type.
        bean.setSuccessCheck(true);
        bean.setAbChannel(buyChannel.getAbChannel());
        bean.setAbClickid(buyChannel.getAdClickId());
        bean.setReferrer(buyChannel.getReferrer());
        // The second user type is stored as the text of its numeric value, not as its name.
        bean.setSecondUserType(String.valueOf(buyChannel.getSecondUserType().getValue()));
        bean.setChannel(buyChannel.getChannel());
        bean.setChannelFrom(buyChannel.getChannelFrom().getValue());
        ChannelConfig appflyerConversionDataBean = buyChannel.getAppflyerConversionDataBean();
        // Base and user-buy channels return null here, so only channels that carry conversion data
        // fill the campaign fields.
        if (appflyerConversionDataBean != null){
            bean.setCampaign(appflyerConversionDataBean.getCampaign());
            bean.setCampaignId(appflyerConversionDataBean.getCampaignid());
        }
        return bean;
    }

    public void setBuyChannelBean(IBuyChannel buyChannel) {
        BuyChannelBean bean = createBuyChannelBean(buyChannel);
        if (preferences == null) {
            preferences = MPSharedPreferences.getSharedPreferences(appContext, BUYCHANNEL_SP, Context.MODE_PRIVATE);
        }
        Logger.i("buychannel", "getAssociatedObj:" + buyChannel.getAssociatedObj());
        //上报流量统计
        StatisticUtil2.submitTrafficStatistic(appContext, buyChannel.getAssociatedObj(),buyChannel.getReferrer());

        String json = bean.toJsonStr();
        // commit writes synchronously, so the JSON is on disk before setChanneFrom runs and before
        // this method returns.
        preferences.edit().putString(BUYCHANNEL_SET, json).commit();
        ChannelFromUtils.setChanneFrom(buyChannel, appContext);
        Logger.i("buychannel", "setBuychannelBean:" + bean.toString());
    }

    public boolean getIsUploadAf() {
        // Defaults to false until saveUploadAf stores a value.
        return preferences.getBoolean("upload_af", false);
    }

    public void saveUploadAf(boolean upload_af) {

        preferences.edit().putBoolean("upload_af", upload_af).commit();
    }

    public boolean getIsUploadGa() {
        return preferences.getBoolean("upload_ga", false);
    }

    public void saveUploadGa(boolean upload_ga) {

        preferences.edit().putBoolean("upload_ga", upload_ga).commit();
    }

    /**
     * The context argument is used only when preferences is still unopened; otherwise the cached
     * instance is returned.
     */
    public SharedPreferences getSharedPreferences(Context appContext) {
        if (preferences != null) {
            return preferences;
        } else {
            preferences = MPSharedPreferences.getSharedPreferences(appContext, BUYCHANNEL_SP, Context.MODE_PRIVATE);
            return preferences;
        }
    }

}
