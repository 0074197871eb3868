/*
 * Hands out typed Reference handles onto the app's default SharedPreferences, all created by one
 * ReferenceStore built in the constructor. One-argument getters add a fixed default and reach the
 * store, either directly or through the matching two-argument getter, which passes the key and
 * default straight on. Enum and object handles always take the caller's default plus a type or an
 * adapter.
 */
package com.ab.libstatic.util;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.Set;

import unnamed.Reference;
import unnamed.ReferenceStore;

public class PreferenceHelper {

    /**
     * Built once per helper; every getter delegates to it.
     */
    private ReferenceStore store;

    public PreferenceHelper(Context context) {
        store = ReferenceStore.create(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Defaults for the one-argument getters: zero for numbers and false for booleans, while
     * strings default to an empty string and string sets to an empty set.
     */
    private static final Float defaultFloat = 0F;
    private static final Integer defaultInteger = 0;
    private static final Boolean defaultBoolean = false;
    private static final Long defaultLong = 0L;

    public Reference<Boolean> getBoolean(String key) {
        return getBoolean(key, defaultBoolean);
    }

    public <T extends Enum<T>> Reference<T> getEnum(String key, T defValue, Class<T> type) {
        return store.getEnum(key, defValue, type);
    }

    public Reference<Float> getFloat(String key) {
        return getFloat(key, defaultFloat);
    }

    public Reference<Integer> getInteger(String key) {
        return getInteger(key, defaultInteger);
    }

    public Reference<Long> getLong(String key) {
        // Goes to the store directly rather than through getLong(key, defValue); the key and
        // default are the same either way.
        return store.getLong(key, defaultLong);
    }

    /**
     * The caller's adapter is passed to the store together with the key and default.
     */
    public <T> Reference<T> getObject(String key, T defValue, Reference.Adapter<T> adapter) {
        return store.getObject(key, defValue, adapter);
    }

    public Reference<String> getString(String key) {
        return getString(key, "");
    }

    public Reference<Set<String>> getStringSet(String key) {
        // The default is the shared immutable set from Collections.emptySet, the same instance for
        // every key.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Reference<Boolean> getBoolean(String key, Boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public Reference<Float> getFloat(String key, Float defValue) {
        return store.getFloat(key, defValue);
    }

    public Reference<Integer> getInteger(String key, Integer defValue) {
        return store.getInteger(key, defValue);
    }

    public Reference<Long> getLong(String key, Long defValue) {
        return store.getLong(key, defValue);
    }

    public Reference<String> getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public Reference<Set<String>> getStringSet(String key, Set<String> defValue) {
        return store.getStringSet(key, defValue);
    }

}
