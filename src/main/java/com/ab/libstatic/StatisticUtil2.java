/*
 * Singleton that collects analytics records (user attributes, install traffic and app or ad
 * events) as JSON, stores each one through CacheEventDao, and asks StatisticUploader instances to
 * send the stored rows. The public static submit methods only queue work on
 * ThreadUtils.executeMore, and the matching instance methods build the record on that worker
 * thread. init must run first, because configMgr, eventDao and the uploaders are only created in
 * _init. When the Umeng agent class is present, each record is also turned into a flat string map
 * and an event name, which are logged.
 */
package com.ab.libstatic;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.ab.libstatic.logic.model.CacheEvent;
import com.ab.libstatic.logic.statistic.StatisticConstant;
import com.ab.libstatic.logic.statistic.StatisticLifecycleTracker;
import com.ab.libstatic.logic.statistic.StatisticUploader;
import com.ab.libstatic.receiver.ConnectivityManagerReceiver;
import com.ab.libstatic.util.BuyChannelInfo;
import com.ab.libstatic.util.LogUtil;
import com.ab.libstatic.util.MPSharedPreferences;
import com.ab.libstatic.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigManager;
import unnamed.CountryUtils;
import unnamed.CacheEventDao;
import unnamed.StatisticDeviceInfo;
import unnamed.DeviceUtil;
import unnamed.StatisticDbHelper;

public class StatisticUtil2 {
    public static final String TAG = "Statistic2";

    /**
     * Stays false until _init sets it from checkUMeng, so records built before init skip the Umeng
     * mapping.
     */
    private static boolean hasUmeng = false;

    /**
     * Takes the same event-type list as eventUploader, but is built with 60000L instead of 0L; the
     * ad and no-ad event paths use it.
     */
    private StatisticUploader adEventUploader;
    /**
     * Used by submitEvent and submitCachedEvents, which send cached event rows through it.
     */
    private StatisticUploader eventUploader;
    /**
     * Covers both the common and traffic types, so the user-attribute, traffic and ad-event paths
     * all push both kinds of rows.
     */
    private StatisticUploader commonUploader;
    private ConnectivityManagerReceiver mReceiver;

    private StatisticLifecycleTracker userStatistic;
    private ConfigManager configMgr;
    private CacheEventDao eventDao;
    /**
     * Holds the Application passed to _init; getBuyChannelBean needs it to open its preferences.
     */
    private Context mContext;

    /**
     * Lists JSON keys that uploadStatisticsToUmeng drops from the map; for example, a user
     * record's "country" is removed while "model" is kept.
     */
    private static List<String> ignoreToUMeng = new ArrayList<>();
    static {
        ignoreToUMeng.add("country");
        ignoreToUMeng.add("pno");
        ignoreToUMeng.add("ad_id");
        ignoreToUMeng.add("channel");
        ignoreToUMeng.add("vn");
        ignoreToUMeng.add("language");
        ignoreToUMeng.add("rom");
        ignoreToUMeng.add("stat_id");
        ignoreToUMeng.add("remark");
        ignoreToUMeng.add("rel_ent");
    }

    /**
     * 单例
     */
    private static final StatisticUtil2 ourInstance = new StatisticUtil2();

    /**
     * The instance is created eagerly when the class loads, but its fields stay null until init
     * calls _init.
     */
    public static StatisticUtil2 getInstance() {
        return ourInstance;
    }

    private StatisticUtil2() {
    }

    /**
     * The database helper is set up before the DAO and uploaders are built, since they work with
     * the cached-event store.
     */
    private void _init(Application context) {
        StatisticDbHelper.init(context);
        this.mContext = context;
        userStatistic = new StatisticLifecycleTracker(context);
        configMgr = new ConfigManager(context);
        eventDao = new CacheEventDao();

        List<Integer> commonTypes = new ArrayList<>();
        commonTypes.add(StatisticConstant.STATISTIC_ID_COMMON);
        commonTypes.add(StatisticConstant.STATISTIC_ID_TRAFFIC);
        commonUploader = new StatisticUploader(commonTypes, 0L);

        List<Integer> eventTypes = new ArrayList<>();
        eventTypes.add(StatisticConstant.STATISTIC_ID_EVENT);
        adEventUploader = new StatisticUploader(eventTypes, 60000L);
        eventUploader = new StatisticUploader(eventTypes, 0L);
        // Starts one upload pass at startup through the 60000L event uploader, so rows cached in
        // earlier runs can be sent.
        adEventUploader.uploadData();

        // The connectivity receiver is only registered 30 seconds later, not during init.
        delayRegisterNetwork(context);

        // Probes once per init; later Umeng mapping reads only the cached flag.
        hasUmeng = checkUMeng(context);
    }

    /*****统计用户属性*****/
    private void _submitUserStatistic(Context context, boolean isOpenApp) {
        // A stored time of 0 means no user record has ever been generated.
        boolean noRecordYet = configMgr.getLastGenerateOpenLogTime() == 0;
        // The window is 4*60*60*1000 = 14,400,000 ms; with last=1,000,000 and now=15,000,000 the
        // gap is 14,000,000, so no record is made. Math.abs also treats a stored time in the
        // future, such as after a clock change, by distance.
        boolean fourHoursPassed = Math.abs(System.currentTimeMillis() - configMgr.getLastGenerateOpenLogTime()) >= 4 * 60 * 60 * 1000;
        int openTimes = configMgr.getOpenAppCount();
        // The open count is saved before the time check. Opens build up across skipped calls: a
        // count of 2 becomes 3 here and stays 3 if no record is due.
        if (isOpenApp) {
            openTimes += 1;
            configMgr.setOpenAppCount(openTimes);
        }
        String abName = configMgr.getABTestName();
        LogUtil.i(TAG, "qrt _submitUserStatistic: userOpen=" + isOpenApp);
        // Only one user record is generated per window, however many opens or cached-event flushes
        // call this.
        if (noRecordYet || fourHoursPassed) {
            try {
                // Starts from the shared common JSON for kind 1, then adds locale, OS, ROM and
                // device fields; model is brand and model joined with "$".
                JSONObject paramObj = StatisticDeviceInfo.getInstance().getNetApiCommonJson(1);
                paramObj.put("country", CountryUtils.getCountryNoLocal(context));
                paramObj.put("system", DeviceUtil.getAndroidVersion());
                paramObj.put("rom", DeviceUtil.getRom());
                paramObj.put("model", DeviceUtil.getBrand() + "$" + DeviceUtil.getModel());
                paramObj.put("language", StatisticDeviceInfo.getInstance().getLanguage());
                paramObj.put("open_times", openTimes);
                paramObj.put("ab_test", abName);
                LogUtil.i(TAG, "qrt submitUserStatistic: param = " + paramObj);

                //缓存事件
                eventDao.add(new CacheEvent(StatisticConstant.STATISTIC_ID_COMMON, paramObj));
                // The time is stamped and the count reset only after the DAO add succeeds. If
                // building or storing throws, the catch below leaves both unchanged, so the next
                // call tries again with the count still accumulated.
                configMgr.setLastGenerateOpenLogTime(System.currentTimeMillis());
                configMgr.setOpenAppCount(0);

                //友盟
                uploadStatisticsToUmeng(context, StatisticConstant.STATISTIC_ID_COMMON, paramObj);
            } catch (Exception e) {
                LogUtil.e(TAG, "qrt submitUserStatistic: error: " + e);
            }
        } else {
            LogUtil.i(TAG, "qrt _submitUserStatistic: 距离上次统计不足 8 小时");
        }
        // Runs whether or not a record was generated, so older cached common and traffic rows
        // still get sent.
        commonUploader.uploadData();
    }

    /*****统计用户属性 end*****/

    private void delayRegisterNetwork(final Context context){
        // The Runnable keeps the given context and stores the receiver in mReceiver once it runs.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                mReceiver = new ConnectivityManagerReceiver();
                context.registerReceiver(mReceiver, filter);
            }
        }, 30000);
    }

    /**
     * 1、初始化SDK
     *
     * @param app app
     */
    public static void init(Application app) {
        // StatisticDeviceInfo is set up before the instance because every submit path asks StatisticDeviceInfo for
        // the common JSON.
        StatisticDeviceInfo.init(app);
        StatisticUtil2.getInstance()._init(app);
    }

    /**
     * 2、设置debug
     *
     * @param debug Debug
     */
    public static void setDebug(boolean debug) {
        // This only sets the flag on StatisticDeviceInfo. Nothing else in this class reads it.
        StatisticDeviceInfo.enabled = debug;
    }

    /**
     * 当前的A/B测试名称
     *
     * @return String
     */
    public String getABTestName() {
        // Reads through configMgr, so calling this before init throws a NullPointerException.
        return configMgr.getABTestName();
    }

    /**
     * 设置当前的A/B测试名称
     *
     * @param abName abName
     */
    public void setABTestName(String abName) {
        configMgr.setABTestName(abName);
    }

    /**
     * 3、统计用户属性
     *
     * @param context                   上下文
     * @param isAppForeground 是否由用户打开应用
     */
    public static void submitUserStatistic(final Context context, final boolean isAppForeground) {
        // Returns at once; the open counter and time window are read and written on the worker
        // thread.
        ThreadUtils.executeMore(new Runnable() {
            @Override
            public void run() {
                StatisticUtil2.getInstance()._submitUserStatistic(context, isAppForeground);
            }
        });
    }

    /**
     * Sends every cached event type: user and traffic records (1, 2) as the alarm does, and events
     * (3). The network receiver calls it when the network is up.
     *
     * @param context 上下文
     */
    public static void submitCachedEvents(final Context context) {
        ThreadUtils.executeMore(new Runnable() {
            @Override
            public void run() {
                // Passing false flushes the common rows without counting an app open, and may
                // still generate a user record if the four-hour window has passed.
                StatisticUtil2.getInstance()._submitUserStatistic(context, false);
                StatisticUtil2.getInstance().eventUploader.uploadData();
            }
        });
    }

    /**
     * 统计广告事件
     *
     * @param context   上下文
     * @param optCd     事件代码
     * @param objId     objId
     * @param relId     relId
     * @param relType   relType
     * @param relEnt    relEnt
     * @param relLct    relLct
     * @param remark    remark
     */
    public static void submitAdEvent(final Context context, final String optCd, final String objId, final String relId, final String relType, final String relEnt, final String relLct, final String remark) {
        // Builds a stat_id 1 record that also keeps obj_id and rel_type from the caller.
        ThreadUtils.executeMore(new Runnable() {
            @Override
            public void run() {
                StatisticUtil2.getInstance()._submitAdEvent(context, optCd, objId, relId, relType, relEnt, relLct, remark);
            }
        });
    }

    /**
     * 统计事件
     *
     * @param context     上下文
     * @param optCd       optCd
     * @param relEnt      relEnt
     * @param relLst      relLst
     * @param remark      remark
     */
    public static void submitEvent(final Context context, final String optCd, final String relEnt, final String relLst,
                                   final String remark) {
        // Sends through the 0L eventUploader and does not map to Umeng; submitNoAdEvent builds the
        // same record but uses the 60000L uploader and does the Umeng mapping.
        ThreadUtils.executeMore(new Runnable() {
            @Override
            public void run() {
                StatisticUtil2.getInstance()._submitEventRequest(context, optCd, relEnt, relLst, remark, "");
            }
        });
    }

    /**
     * Same record as submitEvent with a remark, but routed through _submitAdNoRequest.
     */
    public static void submitNoAdEvent(final Context context, final String optCd, final String relEnt, final String relLst,
                                       final String remark) {
        ThreadUtils.executeMore(new Runnable() {
            @Override
            public void run() {
                StatisticUtil2.getInstance()._submitAdNoRequest(context, optCd, relEnt, relLst, remark, "");
            }
        });
    }

    /**
     * Short overload: remark and relId both default to "".
     */
    public static void submitEvent(final Context context, final String optCd, final String relEnt, final String relLst) {
        ThreadUtils.executeMore(new Runnable() {
            @Override
            public void run() {
                StatisticUtil2.getInstance()._submitEventRequest(context, optCd, relEnt, relLst, "", "");
            }
        });
    }

    /**
     * Short overload of the no-ad path, with remark and relId set to "".
     */
    public static void submitNoAdEvent(final Context context, final String optCd, final String relEnt, final String relLst) {
        ThreadUtils.executeMore(new Runnable() {
            @Override
            public void run() {
                StatisticUtil2.getInstance()._submitAdNoRequest(context, optCd, relEnt, relLst, "", "");
            }
        });
    }

    /**
     * Full overload that also passes relId through to the event record.
     */
    public static void submitEvent(final Context context, final String optCd, final String relEnt, final String relLst,
                                   final String remark, final String relId) {
        ThreadUtils.executeMore(new Runnable() {
            @Override
            public void run() {
                StatisticUtil2.getInstance()._submitEventRequest(context, optCd, relEnt, relLst, remark, relId);
            }
        });
    }

    /**
     * Full no-ad overload that also passes relId through.
     */
    public static void submitNoAdEvent(final Context context, final String optCd, final String relEnt, final String relLst,
                                       final String remark, final String relId) {
        ThreadUtils.executeMore(new Runnable() {
            @Override
            public void run() {
                StatisticUtil2.getInstance()._submitAdNoRequest(context, optCd, relEnt, relLst, remark, relId);
            }
        });
    }

    /**
     * 统计流量
     *
     * @param context  上下文
     * @param referrer referrer
     * @param af       af
     */
    public static void submitTrafficStatistic(final Context context, final String referrer, final String af) {
        // Queues a traffic record; referrer and af are stored as given, with null turned into "".
        ThreadUtils.executeMore(new Runnable() {
            @Override
            public void run() {
                StatisticUtil2.getInstance()._submitTrafficStatistic(context, referrer, af);
            }
        });
    }

    /**************************Real Statistics Separated Method********************************/

    //统计广告事件
    public void _submitAdEvent(Context context, String optCd, String objId, String relId, String relType, String relEnt, String relLct, String remark) {
        // Every argument is turned from null into "", so each key is always present in the JSON.
        try {
            objId = (objId == null) ? "" : objId;
            optCd = (optCd == null) ? "" : optCd;
            relId = (relId == null) ? "" : relId;
            relType = (relType == null) ? "" : relType;
            relEnt = (relEnt == null) ? "" : relEnt;
            relLct = (relLct == null) ? "" : relLct;
            remark = (remark == null) ? "" : remark;

            // Uses the same common JSON kind as the other event paths, but marks the record with
            // stat_id 1 instead of 3.
            JSONObject paramObj = StatisticDeviceInfo.getInstance().getNetApiCommonJson(3);
            paramObj.put("stat_id", 1);
            paramObj.put("obj_id", objId);
            paramObj.put("opt_cd", optCd);
            paramObj.put("rel_id", relId);
            paramObj.put("rel_type", relType);
            paramObj.put("rel_ent", relEnt);
            paramObj.put("rel_lct", relLct);
            paramObj.put("remark", remark);
            LogUtil.i(TAG, "qrt submitAdEvent: param = " + paramObj);

            //缓存事件
            eventDao.add(new CacheEvent(StatisticConstant.STATISTIC_ID_EVENT, paramObj));
            //友盟
            uploadStatisticsToUmeng(context, StatisticConstant.STATISTIC_ID_EVENT, paramObj);
        } catch (Throwable e) {
            // Throwable is caught so that a failed record still reaches the upload calls below.
            LogUtil.e(TAG, "qrt submitAdEvent: " + e);
            e.printStackTrace();
        }

        // Runs both event and common uploads, so one ad event also flushes pending user and
        // traffic rows.
        adEventUploader.uploadData();
        commonUploader.uploadData();
    }

    /**
     * The record matches _submitEventRequest field for field; the differences are the Umeng
     * mapping and the 60000L uploader.
     */
    public void _submitAdNoRequest(Context context, String optCd, String relEnt, String relLst,
                                   String remark, String relId) {
        try {
            optCd = (optCd == null) ? "" : optCd;
            relEnt = (relEnt == null) ? "" : relEnt;
            relLst = (relLst == null) ? "" : relLst;
            remark = (remark == null) ? "" : remark;
            relId = (relId == null) ? "" : relId;

            JSONObject paramObj = StatisticDeviceInfo.getInstance().getNetApiCommonJson(3);
            paramObj.put("stat_id", 3);
            paramObj.put("obj_id", "");
            paramObj.put("opt_cd", optCd);
            // rel_type is not a caller argument here; it comes from the saved buy-channel data and
            // is read fresh on each call.
            paramObj.put("rel_type", getBuyChannelBean().getSecondUserType());
            paramObj.put("rel_lct", relLst);
            paramObj.put("remark", remark);
            paramObj.put("rel_id", relId);
            paramObj.put("rel_ent", relEnt);
            LogUtil.i(TAG, "qrt submitAdNoRequest: param = " + paramObj);

            //缓存事件
            eventDao.add(new CacheEvent(StatisticConstant.STATISTIC_ID_EVENT, paramObj));
            //友盟
            uploadStatisticsToUmeng(context, StatisticConstant.STATISTIC_ID_EVENT, paramObj);
        } catch (Throwable e) {
            LogUtil.e(TAG, "qrt submitAdNoRequest: " + e);
            e.printStackTrace();
        }

        if (adEventUploader == null) {
            List<Integer> eventTypes = new ArrayList<>();
            adEventUploader = new StatisticUploader(eventTypes, 60000L);
        }

        // Sends through the 60000L event uploader, not the 0L one that submitEvent uses.
        adEventUploader.uploadData();
    }

    /**
     * Stores a stat_id 3 event and sends it through the 0L uploader without any Umeng mapping.
     */
    public void _submitEventRequest(Context context, String optCd, String relEnt, String relLst, String remark, String relId) {
        try {
            optCd = (optCd == null) ? "" : optCd;
            relEnt = (relEnt == null) ? "" : relEnt;
            relLst = (relLst == null) ? "" : relLst;
            remark = (remark == null) ? "" : remark;
            relId = (relId == null) ? "" : relId;

            JSONObject paramObj = StatisticDeviceInfo.getInstance().getNetApiCommonJson(3);
            paramObj.put("stat_id", 3);
            paramObj.put("obj_id", "");
            paramObj.put("opt_cd", optCd);
            paramObj.put("rel_type", getBuyChannelBean().getSecondUserType());
            paramObj.put("rel_lct", relLst);
            paramObj.put("remark", remark);
            paramObj.put("rel_id", relId);
            paramObj.put("rel_ent", relEnt);
            LogUtil.i(TAG, "pmv submitEventRequest: param = " + paramObj);

            //缓存事件
            eventDao.add(new CacheEvent(StatisticConstant.STATISTIC_ID_EVENT, paramObj));
        } catch (Throwable e) {
            LogUtil.e(TAG, "pmv submitEventRequest: " + e);
            e.printStackTrace();
        }

        // eventUploader is created in _init, with type 3 and 0L, and then reused. This branch only
        // matters if it is still null here.
        if (eventUploader == null) {
            List<Integer> eventTypes = new ArrayList<>();
            eventTypes.add(StatisticConstant.STATISTIC_ID_EVENT);
            eventUploader = new StatisticUploader(eventTypes, 0L);
        }

        eventUploader.uploadData();
    }

    //统计流量
    public void _submitTrafficStatistic(Context context, String referrer, String af) {
        try {
            referrer = (referrer == null) ? "" : referrer;
            af = (af == null) ? "" : af;

            // Kind 2 JSON is cached as a traffic row and sent through commonUploader along with
            // user rows.
            JSONObject paramObj = StatisticDeviceInfo.getInstance().getNetApiCommonJson(2);
            paramObj.put("referrer", referrer);
            paramObj.put("af", af);
            LogUtil.i(TAG, "qrt submitTrafficStatistic: param = " + paramObj);

            //缓存事件
            eventDao.add(new CacheEvent(StatisticConstant.STATISTIC_ID_TRAFFIC, paramObj));
            //友盟
            uploadStatisticsToUmeng(context, StatisticConstant.STATISTIC_ID_TRAFFIC, paramObj);
        } catch (Throwable e) {
            LogUtil.e(TAG, "qrt submitTrafficStatistic: " + e);
            e.printStackTrace();
        }
        commonUploader.uploadData();
    }

    /**************************Real Statistics Separated Method********************************/

    public boolean checkUMeng(Context context) {
        // Class.forName checks whether the Umeng agent is linked in; catching Throwable also
        // covers linkage errors, which count as absent.
        try {
            Class.forName("com.umeng.analytics.MobclickAgent");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Static, so it reads the static hasUmeng flag and list rather than any instance state.
     */
    private static void uploadStatisticsToUmeng(Context context, int type, JSONObject data) {
        if (!hasUmeng) return;
        try {
            Map<String, String> params = new HashMap<>();
            // 遍历所有的 Key
            Iterator<String> it = data.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object value = data.opt(key);
                // Only String, Integer, Long, Double and Float values are kept as strings;
                // booleans, nested JSON and JSONObject.NULL are dropped without notice.
                if (!ignoreToUMeng.contains(key)) {
                    if (value instanceof String) {
                        params.put(key, (String) value);
                    } else if (value instanceof Integer) {
                        params.put(key, String.valueOf(value));
                    } else if (value instanceof Long) {
                        params.put(key, String.valueOf(value));
                    } else if (value instanceof Double) {
                        params.put(key, String.valueOf(value));
                    } else if (value instanceof Float) {
                        params.put(key, String.valueOf(value));
                    }
                }
            }
            // The default name is "SurmobiST_" plus the type, and it stays that way for any other
            // type or when an event has no opt_cd.
            String eventName = "SurmobiST_" + type;
            if (type == StatisticConstant.STATISTIC_ID_EVENT) { // EVENT
                try {
                    // For event records the name is the caller's opt_cd, which is "" if null was
                    // passed; getString failure is caught and the default name kept.
                    eventName = data.getString("opt_cd");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type == StatisticConstant.STATISTIC_ID_COMMON) { // USER
                eventName = "common01";
            } else if (type == StatisticConstant.STATISTIC_ID_TRAFFIC) { // TRAFFIC
                eventName = "traffic01";
            }
            // The method ends by logging the chosen name and the map; the record has already been
            // stored before this is called.
            LogUtil.i(TAG, "uploadStatisticsToUmeng event: " + eventName + " bundle : " + params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preferences file holding the buy-channel JSON under KEY_BUYCHANNEL.
     */
    public static final String FILE_NAME = "aube_buychannel";
    public static final String KEY_BUYCHANNEL = "buychannel_set";
    private SharedPreferences mSp;
    /**
     * The preferences handle is opened once and reused; mContext must already be set by _init.
     */
    public BuyChannelInfo getBuyChannelBean() {
        if (mSp == null) {
            mSp = MPSharedPreferences.getSharedPreferences(mContext, FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        // Passes null to the parser when nothing is stored, and re-parses the stored string on
        // every call.
        return BuyChannelInfo.jsonStr2BuyChannelBean(mSp.getString(KEY_BUYCHANNEL, null));
    }
}
