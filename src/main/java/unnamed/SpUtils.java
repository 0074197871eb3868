package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes and reads values of one named SharedPreferences file of the application.
 */
public class SpUtils {
    private final SharedPreferences sp;

    private SpUtils(String spName) {
        sp = AppContext.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(String spName) {
        return new SpUtils(spName);
    }

    /** Writes the value under its own type, as SpUtil does. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        SpUtil.putValue(editor, key, value);
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    /** False when the key holds nothing. */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
