package unnamed;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * The application's context, for code that has no screen at hand.
 */
public class AppContext {
    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}
