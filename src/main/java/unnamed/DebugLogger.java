package unnamed;

import com.ab.libstatic.util.LogUtil;

/**
 * The app's debug log: the library logger, switched on or off once at start.
 */
public class DebugLogger extends LogUtil {

    public static void init(boolean showLog) {
        setShowLog(showLog);
    }
}
