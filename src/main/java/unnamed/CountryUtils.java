/*
 * Decides the user's country code, in this order: a value cached in preferences, then the SIM
 * country, then the device locale. The first non-empty SIM result is saved, so later calls return
 * the cached value and skip the SIM lookup.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ab.libstatic.util.EnvironmentUtil;

/**
 * 优先获取sim国家，没有则使用本地国家；getSimCountry在取不到时通过网络请求国家。
 */

public class CountryUtils {
    /**
     * Runs the cached-or-SIM lookup and falls back to the locale country when it yields an empty
     * string.
     */
    public static String getCountry(Context context) {
         return TextUtils.isEmpty(getSimCountryInner(context)) ? EnvironmentUtil.getLocalCountry(context) : getSimCountryInner(context);
    }

    public static CountryInfo getCountryBean(Context context) {
        String simCountry = getSimCountryInner(context);
        // The flag is true when the code came from the cache or the SIM, and false when the locale
        // was used.
        return TextUtils.isEmpty(simCountry) ? new CountryInfo(false, EnvironmentUtil.getLocalCountry(context)) : new CountryInfo(true, simCountry);
    }

    public static String getCountryNoLocal(Context context) {
        return getSimCountryInner(context);
    }

    /**
     * Returns an empty string and saves nothing when there is no SIM or it reports no country, so
     * the SIM is asked again on the next call.
     */
    private static String getSimCountryInner(Context context) {
        String country = CountryPrefs.getInstance(context).getSpCountry();

        if (!TextUtils.isEmpty(country)) {
            Logger.d("already confirm sim country:" + country);
            return country;
        }

        if (EnvironmentUtil.hasSimCard(context)) {
            country = EnvironmentUtil.getSIMCountry(context);
            Logger.d("get sim country:" + country);
        }

        if (TextUtils.isEmpty(country)) {
            return "";
        }
        Logger.d("commit sim country:" + country);
        CountryPrefs.getInstance(context).savaCountry(country);
        return country;
    }


    public static void setDebug(boolean isDebug) {
        CountryRequester.setDEBUG(isDebug);
    }


    /**
     * Same lookup as the inner method, but when no country is found it starts a network country
     * request and returns the fixed code "AA".
     */
    public static String getSimCountry(Context context) {
        String country = CountryPrefs.getInstance(context).getSpCountry();
        if (!TextUtils.isEmpty(country)) {
            Logger.d("already confirm sim country:" + country);
            return country;
        }
        if (EnvironmentUtil.hasSimCard(context)) {
            country = EnvironmentUtil.getSIMCountry(context);
            Logger.d("get sim country:" + country);
        }
        if (TextUtils.isEmpty(country)) {
            // The request result is not awaited here; this call still returns the fixed code.
            CountryRequester.requestCn(context);

            return "AA";
        }else {
            Logger.d("commit sim country:" + country);
            CountryPrefs.getInstance(context).savaCountry(country);
            return country;
        }

    }
}
