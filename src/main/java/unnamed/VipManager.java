package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Sets up the VIP part at the application's start: keeps the context VipUtils reads its settings
 * from.
 */
public class VipManager {
    static Context context;

    public static void initVip(Application application) {
        context = application;
    }
}
