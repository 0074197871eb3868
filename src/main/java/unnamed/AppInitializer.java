package unnamed;

import android.app.Application;

/**
 * The first step of the application's start. The parts it would set up are the ones
 * AppApplication starts by name after it (crash settings, VIP, statistics, the SDKs), and the
 * context they share is BaseApplication's, so nothing is left for it to do.
 */
public class AppInitializer {

    public static void init(Application application) {
    }
}
