package unnamed;

import com.alibaba.fastjson.parser.deserializer.ParseProcess;

/**
 * Provider that is handed one extra key and its value at a time.
 */
public interface ExtraProcessor extends ParseProcess {
    /**
     * Extra processing logic for the required values.
     */
    public void processExtra(Object object, String key, Object value);
}
