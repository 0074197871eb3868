package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's own settings (VIP and rating flags, first-day times), all in one preferences file.
 */
public class SpUtil {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or defaultValue while the key is unset.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        Object value = preferences(context).getAll().get(key);
        return value == null ? defaultValue : (T) value;
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        putValue(editor, key, value);
        editor.apply();
    }

    /**
     * Writes the value under its own type; anything but a Boolean, Integer, Long, Float or string
     * set is written as text.
     */
    @SuppressWarnings("unchecked")
    static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
    }
}
