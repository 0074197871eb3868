/*
 * Associates a listener with a view under an integer key so it can be looked up or swapped later.
 * On API 14 and above the listener is stored as a keyed view tag. Below that, a per-key
 * WeakHashMap maps each view to a weak reference to its listener, and every access locks the
 * shared map. trackListener installs a listener and returns the previous one; getListener only
 * reads.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * view Tag 辅助工具
 */

public class ViewTagUtils {

    /**
     * Listeners tracked per view and integer key, used below API 14 instead of view tags.
     */
    private static final SparseArray<WeakHashMap<View, WeakReference<?>>> tagMaps = new SparseArray<>();

    public static <T> T getListener(final View view, final int key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            @SuppressWarnings("unchecked")
            final T existingListener = (T) view.getTag(key);
            return existingListener;
        } else {
            synchronized (tagMaps) {
                final WeakHashMap<View, WeakReference<?>> tagMap = tagMaps.get(key);
                // A missing map or entry means nothing is tracked for this key and view, or the
                // view was already garbage collected.
                if (tagMap == null) {
                    return null;
                }
                final WeakReference<?> reference = tagMap.get(view);
                if (reference == null) {
                    return null;
                }
                // get() returns null once the listener has been collected, because only weak
                // references hold it here.
                @SuppressWarnings("unchecked") final T listener = (T) reference.get();
                return listener;
            }
        }
    }

    public static <T> T trackListener(final View view, final T listener, final int key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            @SuppressWarnings("unchecked") final T existingListener = (T) view.getTag(key);
            view.setTag(key, listener);
            return existingListener;
        } else {
            synchronized (tagMaps) {
                WeakHashMap<View, WeakReference<?>> tagMap = tagMaps.get(key);
                if (tagMap == null) {
                    tagMap = new WeakHashMap<>();
                    tagMaps.put(key, tagMap);
                }
                final WeakReference<?> reference;
                // Passing null clears the entry; either way, the previous reference, if any,
                // supplies the return value.
                if (listener == null) {
                    reference = tagMap.remove(view);
                } else {
                    reference = tagMap.put(view, new WeakReference<T>(listener));
                }
                if (reference == null) {
                    return null;
                }
                @SuppressWarnings("unchecked") final T existingListener = (T) reference.get();
                return existingListener;
            }
        }
    }
}
