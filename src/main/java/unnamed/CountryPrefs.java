/*
 * Holds a saved country string and a boolean flag for the whole process. Both are kept in the
 * private preferences file country_FILE through SharedPrefsHelper.
 */
package unnamed;

import android.content.Context;

public class CountryPrefs {
    private static CountryPrefs instance = null;
    private SharedPrefsHelper prefs;

    public static CountryPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (CountryPrefs.class) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's, because the instance
                    // lives as long as the process.
                    instance = new CountryPrefs(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private CountryPrefs(Context context) {
        this.prefs = new SharedPrefsHelper(context, "country_FILE", Context.MODE_PRIVATE);
    }

    public void savaCountry(String country) {
        this.prefs.commitString("country", country);
    }

    public String getSpCountry() {
        // Returns an empty string when no country has been saved.
        return this.prefs.getString("country", "");
    }

    public void savaHasReqCn(boolean hasReqCn) {
        this.prefs.putBoolean("HAS_REQ_CN", hasReqCn);
        this.prefs.commit();
    }

    public boolean hasReqCn() {
        // Returns false until savaHasReqCn stores a value.
        return this.prefs.getBoolean("HAS_REQ_CN", false);
    }
}
