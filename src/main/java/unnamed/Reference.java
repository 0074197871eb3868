package unnamed;

import android.content.SharedPreferences;

/**
 * One value in a preferences file: its key, its default and the adapter that reads and writes it.
 */
public class Reference<T> {

    /**
     * Reads and writes values of one type.
     */
    public interface Adapter<T> {
        T get(String key, SharedPreferences preferences);

        void set(String key, T value, SharedPreferences.Editor editor);
    }

    private final SharedPreferences preferences;
    private final String key;
    private final T defaultValue;
    private final Adapter<T> adapter;

    Reference(SharedPreferences preferences, String key, T defaultValue, Adapter<T> adapter) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.adapter = adapter;
    }

    /**
     * The stored value, or the default while the key is unset.
     */
    public T get() {
        return preferences.contains(key) ? adapter.get(key, preferences) : defaultValue;
    }

    public void set(T value) {
        SharedPreferences.Editor editor = preferences.edit();
        adapter.set(key, value, editor);
        editor.apply();
    }
}
