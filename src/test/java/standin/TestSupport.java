package standin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ab.libstatic.StatisticUtil2;
import com.gardetra.buychannel.BuyChannelManager;
import com.gardetra.buychannel.BuyChannelStore;
import com.kochava.base.Tracker;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import unnamed.AppConfig;
import unnamed.BuychannelChecker;
import unnamed.CountryPrefs2;

/**
 * What the libraries' tests share: waiting for work on their threads, and dropping the singletons
 * an earlier test left behind (Robolectric keeps static state between tests).
 */
public class TestSupport {

    public static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /**
     * A fresh start for a test: no singletons left, and the network calls sent to a new local server.
     */
    public static LocalServer serve() throws Exception {
        clearSingletons();
        LocalServer server = new LocalServer();
        AppConfig.serverBase = server.url();
        return server;
    }

    public static void clearSingletons() throws Exception {
        set(null, BuyChannelStore.class, "instance");
        set(null, BuyChannelManager.class, "instance");
        set(null, BuychannelChecker.class, "instance");
        set(null, CountryPrefs2.class, "instance");
        set(StatisticUtil2.getInstance(), StatisticUtil2.class, "eventUploader");
        set(StatisticUtil2.getInstance(), StatisticUtil2.class, "mSp");
        Tracker.configure(null);
    }

    private static void set(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }
}
