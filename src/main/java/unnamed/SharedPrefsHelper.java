/*
 * Wraps one SharedPreferences file. Reads go straight to the file, while putBoolean gathers
 * changes in one shared editor that commit writes out synchronously and then drops. commitString
 * skips that editor and makes its own edit and commit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A preferences file whose puts are collected until commit(); commitString writes at once.
 */
public class SharedPrefsHelper {

    private final SharedPreferences preferences;
    /**
     * Null until the first putBoolean after construction or after a commit; only the two
     * synchronized methods touch it.
     */
    private SharedPreferences.Editor editor;

    public SharedPrefsHelper(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public synchronized void putBoolean(String key, boolean value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putBoolean(key, value);
    }

    public synchronized void commit() {
        if (editor != null) {
            // Writes with the blocking commit, then drops the editor so the next put starts a new
            // one; with no pending puts this does nothing.
            editor.commit();
            editor = null;
        }
    }

    public void commitString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
