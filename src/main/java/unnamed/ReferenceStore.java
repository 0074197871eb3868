/*
 * Builds typed References over one shared preferences file. Each getter pairs a key and a default
 * with an adapter. Reference.get calls that adapter only when the key exists, and otherwise
 * returns the default. Writes go through the adapter into an editor, which Reference applies.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Makes References over one preferences file.
 */
public class ReferenceStore {

    /**
     * Shared by every Reference this store makes, so they all read and write the same file.
     */
    private final SharedPreferences preferences;

    private ReferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ReferenceStore create(SharedPreferences preferences) {
        return new ReferenceStore(preferences);
    }

    /**
     * For the types the file holds as they are: read back as stored, written by their type.
     */
    private <T> Reference<T> plain(String key, T defValue) {
        // The value is fetched from getAll with no typed getter.
        return new Reference<>(preferences, key, defValue, new Reference.Adapter<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T get(String key, SharedPreferences preferences) {
                // The cast to T is unchecked and erased at runtime. A key stored as another type,
                // such as a String read through getInteger, passes here and throws
                // ClassCastException later, where the caller uses the value.
                return (T) preferences.getAll().get(key);
            }

            @Override
            public void set(String key, T value, SharedPreferences.Editor editor) {
                SpUtil.putValue(editor, key, value);
            }
        });
    }

    public Reference<Boolean> getBoolean(String key, Boolean defValue) {
        // The default applies only while the key is absent, not when the stored value has another
        // type.
        return plain(key, defValue);
    }

    public Reference<Float> getFloat(String key, Float defValue) {
        return plain(key, defValue);
    }

    public Reference<Integer> getInteger(String key, Integer defValue) {
        return plain(key, defValue);
    }

    public Reference<Long> getLong(String key, Long defValue) {
        return plain(key, defValue);
    }

    public Reference<String> getString(String key, String defValue) {
        return plain(key, defValue);
    }

    public Reference<Set<String>> getStringSet(String key, Set<String> defValue) {
        return plain(key, defValue);
    }

    /**
     * Stored as the constant's name.
     */
    public <T extends Enum<T>> Reference<T> getEnum(String key, T defValue, final Class<T> type) {
        // An enum such as Color.RED is stored as the string "RED".
        return new Reference<>(preferences, key, defValue, new Reference.Adapter<T>() {
            @Override
            public T get(String key, SharedPreferences preferences) {
                // Enum.valueOf throws IllegalArgumentException if the stored name matches no
                // constant of type, for example after a constant is renamed. A non-string value
                // stored under the key makes getString throw ClassCastException.
                return Enum.valueOf(type, preferences.getString(key, null));
            }

            @Override
            public void set(String key, T value, SharedPreferences.Editor editor) {
                // value must not be null, because name() is called on it.
                editor.putString(key, value.name());
            }
        });
    }

    public <T> Reference<T> getObject(String key, T defValue, Reference.Adapter<T> adapter) {
        // Reads and writes go wholly through the caller's adapter. The store only supplies the
        // file.
        return new Reference<>(preferences, key, defValue, adapter);
    }
}
