package unnamed;

import android.content.Context;

/**
 * Read-through cache. Whatever loadCached holds is used first; otherwise the delegate chain or the
 * fetcher is asked, and the result is stored. get and invalidate share the instance lock, so a
 * clear cannot run in the middle of a fill.
 */
public abstract class CacheLoader<T> implements CachedResource<T> {
    private final CachedResource<T> delegate;

    public CacheLoader() {
        this(null);
    }

    public CacheLoader(CachedResource<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * A null resource throws instead of being stored, and get passes that on. Fetchers must never
     * produce null.
     */
    private void cache(Context context, T resource) {
        if (resource == null) {
            throw new NullPointerException();
        }
        store(context, resource);
    }

    protected abstract void clear(Context context);

    protected abstract T loadCached(Context context);

    protected abstract void store(Context context, T resource);

    @Override
    public final synchronized T get(Context context, ResourceFetcher<T> fetchResource) throws Exception {
        T t;
        t = loadCached(context);
        if (t == null) {
            t = this.delegate != null ? this.delegate.get(context, fetchResource) : fetchResource.load(context);
            cache(context, t);
        }
        return t;
    }

    @Override
    public final synchronized void invalidate(Context context) {
        clear(context);
    }
}
