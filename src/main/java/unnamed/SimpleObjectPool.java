/*
 * Keeps up to maxSize spare objects in an array used as a stack. release pushes onto the top, and
 * acquire pops the object released most recently.
 */
package unnamed;

/**
 * 对象池
 */

public class SimpleObjectPool<T> implements ObjectPool<T> {

    private final Object[] items;
    /**
     * Count of pooled items: slots 0 to size - 1 hold them, and the slots above are null.
     */
    private int size;

    public SimpleObjectPool(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[maxSize];
    }

    /**
     * Compares by identity, so an equal but distinct object does not count as pooled.
     */
    private boolean isInPool(T t) {
        for (int i = 0; i < size; i++) {
            T item = (T) items[i];
            if (item == t) {
                return true;
            }
        }
        return false;
    }

    @Override
    public T acquire() {
        if (size > 0) {
            final int lastPooledIndex = size - 1;
            final T instance = (T) items[lastPooledIndex];
            items[lastPooledIndex] = null;
            size--;
            return instance;
        }
        // An empty pool returns null rather than a new object, so the caller must create one.
        return null;
    }

    @Override
    public boolean release(T instance) {
        if (isInPool(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }
        if (size < items.length) {
            items[size] = instance;
            size++;
            return true;
        }
        // When the pool is full the instance is not kept, and false is returned.
        return false;
    }

}
