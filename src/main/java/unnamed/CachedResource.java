package unnamed;

import android.content.Context;

public interface CachedResource<T> {
    /**
     * Failures while obtaining the resource propagate as checked exceptions.
     */
    T get(Context context, ResourceFactory<T> factory) throws Exception;

    void invalidate(Context context);
}
