package unnamed;

import android.content.Context;

/**
 * The application's context, for code that has no screen at hand; AppInitializer hands it over
 * at the start.
 */
public class AppContext {
    private static Context context;

    public static void init(Context context) {
        AppContext.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
