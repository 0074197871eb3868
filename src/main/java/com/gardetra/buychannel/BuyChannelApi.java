/*
 * Public entry point: init classifies the channel, runs the buy-channel check and starts Kochava
 * tracking. The other methods forward listener registration and bean reads to the BuyChannelStore
 * singleton, which is created from the application context of whichever Context reaches it first.
 */
package com.gardetra.buychannel;

import android.app.Application;
import android.content.Context;

import com.ab.libstatic.util.ThreadUtils;

import unnamed.BuychannelChecker;
import unnamed.DebugLogger;
import unnamed.KochavaTracker;

import com.gardetra.buychannel.bean.BuyChannelBean;

public class BuyChannelApi {

    public static void init(final Application application, final InitConfig config) {
        // The three steps run in this order inside a single Runnable given to
        // ThreadUtils.executeMore, so init itself returns without waiting for them.
        ThreadUtils.executeMore(new Runnable() {
            @Override
            public void run() {
                // The channel is analysed from config.channelParam before the checker runs.
                ChannelAnalysis.analyseChannel(config.channelParam,application);
                // 检测购买渠道
                BuychannelChecker.getInstance(application).checkBuychannel();
                DebugLogger.d("wzKochava KochavaProxy init time" + System.currentTimeMillis());
                KochavaTracker.init(application, config.kochavaParam);
            }
        });

    }

    /**
     * 注册购买渠道更新回调
     */
    public static void registerBuyChannelListener(Context context, BuyChannelListener listener) {
        BuyChannelStore.getInstance(context).registerBuyChannelListener(listener);
    }

    /**
     * 取消注册购买渠道更新回调
     */
    public static void unregisterBuyChannelListener(Context context, BuyChannelListener listener) {
        BuyChannelStore.getInstance(context).unregisterBuyChannelListener(listener);
    }

    /**
     * Reads the saved JSON straight from preferences each time, so the result reflects the latest
     * commit.
     */
    public static BuyChannelBean getBuychannel(Context context) {
        return BuyChannelStore.getInstance(context).getBuyChannelBean();
    }
}
