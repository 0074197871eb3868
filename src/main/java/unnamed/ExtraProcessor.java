package unnamed;

/**
 * Provider that is handed one extra key and its value at a time.
 */
public interface ExtraProcessor extends BaseProvider {
    /**
     * Extra processing logic for the required values.
     */
    public void processExtra(Object sourceActivity, String key, Object value);
}
