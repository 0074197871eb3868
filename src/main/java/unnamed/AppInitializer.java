package unnamed;

import android.app.Application;

/**
 * The first step of the application's start: the helpers that work without a screen (camera,
 * images, toasts, settings) get the application's context.
 */
public class AppInitializer {

    public static void init(Application application) {
        AppContext.init(application);
    }
}
