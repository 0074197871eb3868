/*
 * Collects device and app attributes for statistics requests in one eagerly created singleton.
 * init must run before the data is used: it fills the channel, package name, Android ID,
 * advertising id, version code and name, language and country, and several of these fall back to
 * "" on failure. getNetApiCommonJson then copies these fields, together with a caller-supplied pno
 * and the current time, into a JSON object. The advertising id may arrive later from a background
 * lookup, so early payloads can carry "" for ad_id.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ab.libstatic.util.PreferenceHelper;
import com.ab.libstatic.util.ThreadUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticDeviceInfo {

    private int channel;
    /**
     * Volatile because the background task in requestGPId writes this field while other threads
     * read it in getNetApiCommonJson.
     */
    private volatile String advertisingId;
    private String androidId;

    private String language;
    private String country;
    private String packageName;
    private String versionCode;
    private String versionName;

    public String getCountry() {
        return country;
    }
    public String getLanguage() {
        return language;
    }
    public static boolean enabled;

    private StatisticDeviceInfo() {}
    private static final StatisticDeviceInfo instance = new StatisticDeviceInfo();
    public static StatisticDeviceInfo getInstance() {
        return instance;
    }

    public static void  init(Context context) {
        StatisticDeviceInfo.getInstance().initParams(context);
    }

    @SuppressLint("HardwareIds")
    private String initAndroidId(Context context) {
        String androidId = null;
        if(context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                                                  Settings.Secure.ANDROID_ID);
        }
        // A missing context or a null setting both yield "".
        return androidId == null ? "" : androidId;
    }

    private String initPackageName(Context context){
        return context.getPackageName();
    }

    private void initParams(Context context) {

        try {
            // Only a NumberFormatException falls back to channel 1; any other exception from
            // ChannelUtil propagates out of init.
            channel = ChannelUtil.getChannelInt(context);
        } catch(NumberFormatException e) {
            channel = 1;
        }

        packageName = initPackageName(context);

        androidId = initAndroidId(context);

        // On a first run with no cached value this is "", and the background lookup fills the
        // field later.
        advertisingId = requestGPId(context);

        versionCode = getVersionCode(context);

        versionName = getVersionName(context);

        language = getSystemLanguage();

        getSIMCountry(context);

        country = CountryUtils
                .getCountry(context);
    }

    // Returns the cached advertising id; otherwise fetches it in the background and returns "".
    private String requestGPId(final Context context) {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        // The advertising id is cached under the preference key "ANDROID_ID"; a non-empty cached
        // value is returned at once and no lookup is started.
        final Reference<String> adIdPreference = preferenceHelper.getString("ANDROID_ID", "");
        String cachedAdId = adIdPreference.get();
        if(!TextUtils.isEmpty(cachedAdId)) {
            return cachedAdId;
        }

        // AdvertisingIdClient.getAdvertisingIdInfo must not be called on the main thread, so the
        // lookup is handed to ThreadUtils.
        ThreadUtils.executeMore(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info idInfo =
                            AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // Only a non-empty id is stored, in both the preference, so later calls return
                    // it at once, and the field that payloads read.
                    if (idInfo != null && !TextUtils.isEmpty(idInfo.getId())) {
                        adIdPreference.set(idInfo.getId());
                        advertisingId = idInfo.getId();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        return "";
    }

    private String getVersionCode(Context context) {
        String versionCode = null;
        try {
            synchronized(PackageManager.class) {
                // The int version code is turned into a string by appending "", so 42 becomes
                // "42"; any failure leaves null, which becomes "".
                versionCode = context.getPackageManager()
                                     .getPackageInfo(
                                             context.getPackageName(),
                                             0).versionCode
                        + "";
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return versionCode == null ? "" : versionCode;
    }

    private String getVersionName(Context context) {
        String versionName = null;
        try {
            synchronized(PackageManager.class) {
                versionName = context.getPackageManager()
                                     .getPackageInfo(
                                             context.getPackageName(),
                                             0).versionName;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return versionName == null ? "" : versionName;
    }

    private String getSIMCountry(Context context) {
        String countryCode = null;
        try {
            TelephonyManager tm = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE));
            if (tm != null) {
                countryCode = tm.getSimCountryIso();
            }
        } catch (Throwable t) {
            // No-op
        }
        // Lower-cases the ISO code, so "US" becomes "us"; a null or empty code yields "".
        return TextUtils.isEmpty(countryCode) ? "" : countryCode
                .toLowerCase();
    }

    private String getLocalCountry(Context context) {
        String country = "";
        country = context.getResources().getConfiguration().locale.getCountry();
        return TextUtils.isEmpty(country) ? "" : country.toLowerCase();
    }

    private String getSystemLanguage() {
        String language = Locale.getDefault().getLanguage();
        return TextUtils.isEmpty(language) ? "" : language.toLowerCase();
    }

    /**
     * If fields were never set, org.json's put with a null value removes the key, so those keys
     * are absent. A JSONException is printed and the partly filled object is still returned.
     */
    public JSONObject getNetApiCommonJson(int pnoValue) {
        JSONObject obj = new JSONObject();
        try {

            obj.put("pno", pnoValue);
            obj.put("prd_id", packageName);
            obj.put("user_id", androidId);
            obj.put("ad_id", advertisingId);
            obj.put("country", country);
            obj.put("channel", channel);
            obj.put("vc", versionCode);
            obj.put("vn", versionName);
            // ct is the current epoch time in milliseconds.
            obj.put("ct", System.currentTimeMillis());

        } catch(JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private String getCurrentTime() {
        // Formats the current time as yyyy-MM-dd HH:mm:ss, giving DateUtil the default time zone
        // as the source and GMT+8 as the target.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date cur = Calendar.getInstance().getTime();
        return DateUtil.dateTransformBetweenTimeZone(cur, sdf, TimeZone.getDefault(),
                                            TimeZone.getTimeZone("GMT+8"));
    }

    public static String signBody(String jsonString) {
        // Null input is treated as empty before XorCipher.encrypt is applied with a fixed key.
        if(jsonString == null) jsonString = "";
        return XorCipher.encrypt(
                jsonString, "SIGN_KEY_PLACEHOLDER");
    }

    public static String getUrlBase() {
        // A non-null AppConfig.serverBase overrides the built-in endpoint.
        if (AppConfig.serverBase != null) return AppConfig.serverBase;
        return "https://log.analytics.example";
    }

}
