package unnamed;

import com.ab.libstatic.util.LogUtil;

/**
 * The library logger, LogUtil, under the name the app's classes use.
 */
public class Logger extends LogUtil {
}
