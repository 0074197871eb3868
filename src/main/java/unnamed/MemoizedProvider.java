package unnamed;

import dagger.Lazy;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} implementation which memoizes another internal {@link Provider}. The internal
 * {@link Provider} is used to retrieve a value when {@link #get} is initially called; the result
 * of that call is cached and returned for all subsequent calls to {@link #get}. The internal
 * {@link Provider} is released so it can be garbage-collected.
 *
 * <p>This implementation does not throw null pointer exceptions if an internal {@link Provider}
 * returns a null value; callers must check for nullability themselves.
 */
public final class MemoizedProvider<T> implements Provider<T>, Lazy<T> {

  private static final Object UNINITIALIZED = new Object();

  /**
   * null is not an instance of Lazy, so it falls through to the null check.
   */
  public static <P extends Provider<T>, T> Lazy<T> lazy(P provider) {
    if (provider instanceof Lazy) {
      return ((Lazy<T>) provider);
    }
    return new MemoizedProvider<T>(Preconditions.checkNotNull(provider));
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> provider(P provider) {
    Preconditions.checkNotNull(provider);
    // Avoids wrapping an already memoizing provider a second time.
    if (provider instanceof MemoizedProvider) {
      return provider;
    }
    return new MemoizedProvider<T>(provider);
  }

  // Supplies the value on the first call; released afterwards
  private volatile Provider<T> delegate;

  @SuppressWarnings("unchecked")
  private volatile Object value = UNINITIALIZED;

  private MemoizedProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // Double-checked locking: the volatile read skips the lock once a value is cached.
    T t = (T) value;
    if (t == UNINITIALIZED) {
      synchronized (this) {
        t = (T) value;
        if (t == UNINITIALIZED) {
          // Get instance from delegate and cache it
          t = delegate.get();
          value = reentrantCheck(value, t);
          // Releases the delegate for garbage collection; it is never called again.
          delegate = null;
        }
      }
    }
    return t;
  }

  /**
   * Passes newInstance through unless currentInstance already holds a different real value, which
   * signals recursive initialisation.
   */
  public static Object reentrantCheck(Object currentInstance, Object newInstance) {
    final boolean alreadyInitialized =
        currentInstance != UNINITIALIZED && !(currentInstance instanceof MemoizedSentinel);
    if (alreadyInitialized && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }
}
