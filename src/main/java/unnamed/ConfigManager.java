package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ab.libstatic.util.MPSharedPreferences;

/**
 * The statistics library's own settings: when the last user record was built, how many times the
 * app was opened since, and the current A/B test name.
 */
public class ConfigManager {

    private final SharedPreferences preferences;

    public ConfigManager(Context context) {
        preferences = MPSharedPreferences.getSharedPreferences(context, "statistic_config", Context.MODE_PRIVATE);
    }

    public long getLastGenerateOpenLogTime() {
        return preferences.getLong("last_generate_open_log_time", 0L);
    }

    public void setLastGenerateOpenLogTime(long time) {
        preferences.edit().putLong("last_generate_open_log_time", time).apply();
    }

    public int getOpenAppCount() {
        return preferences.getInt("open_app_count", 0);
    }

    public void setOpenAppCount(int count) {
        preferences.edit().putInt("open_app_count", count).apply();
    }

    public String getABTestName() {
        return preferences.getString("ab_test_name", "");
    }

    public void setABTestName(String abName) {
        preferences.edit().putString("ab_test_name", abName).apply();
    }
}
