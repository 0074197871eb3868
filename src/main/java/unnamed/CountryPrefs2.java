package unnamed;

import android.content.Context;

public class CountryPrefs2 {
    private static CountryPrefs2 instance = null;
    private SharedPrefsHelper prefs;

    /**
     * Lazily creates the one shared instance and keeps only the application context, so an
     * Activity passed in is not held by the singleton.
     */
    public static CountryPrefs2 getInstance(Context context) {
        if (instance == null) {
            synchronized (CountryPrefs2.class) {
                if (instance == null) {
                    instance = new CountryPrefs2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private CountryPrefs2(Context context) {
        this.prefs = new SharedPrefsHelper(context, "country_FILE", 0);
    }

    public void savaCountry(String country) {
        this.prefs.commitString("country", country);
    }

    public String getSpCountry() {
        // Returns an empty string until a country has been saved.
        return this.prefs.getString("country", "");
    }

    public void savaHasReqCn(boolean ygCn) {
        this.prefs.putBoolean("HAS_REQ_CN", ygCn);
        this.prefs.commit();
    }

    public boolean hasReqCn() {
        // Stays false until savaHasReqCn(true) has been stored.
        return this.prefs.getBoolean("HAS_REQ_CN", false);
    }
}
