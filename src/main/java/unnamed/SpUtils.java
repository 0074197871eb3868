package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes values to one named SharedPreferences file of the application.
 */
public class SpUtils {
    private final SharedPreferences sp;

    private SpUtils(String spName) {
        sp = AppContext.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(String spName) {
        return new SpUtils(spName);
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
