package unnamed;

/**
 * 队列接口简化。
 * @param <T> the value type
 */
public interface SimpleQueue<T> {
    /**
     * 排队一个项目。
     * @param value the value to enqueue
     * @return true 如果成功进入
     */
    boolean offer(T value);

    /**
     * 排队一对物品一次。
     * @param v1 the first item
     * @param v2 the second item
     * @return true 如果两个项目排队，false 如果没有
     */
    boolean offer(T v1, T v2);

    /**
     * 返回下一个值或空。
     * @return the next value or null if empty
     * @throws Exception on error
     */
    T poll() throws Exception;

    /**
     * When true, poll returns null. Offers can return false and must be checked.
     */
    boolean isEmpty();

    /**
     * 清空队列。
     */
    void clear();
}
