package unnamed;

/**
 * NetworkUtil.isConnect under the name the capture screen uses.
 */
public class NetworkUtils extends NetworkUtil {
}
