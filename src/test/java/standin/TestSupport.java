package standin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ab.libstatic.StatisticUtil2;
import com.gardetra.buychannel.BuyChannelManager;
import com.gardetra.buychannel.BuyChannelStore;
import com.kochava.base.Tracker;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BuychannelChecker;
import unnamed.CountryPrefs;

/**
 * What the tests share: waiting for work on other threads and running the main thread's clock,
 * the screens asked for, and dropping the singletons an earlier test left behind (Robolectric keeps
 * static state between tests).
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
     * Lets the main thread's clock run on by ms, a frame's time (20 ms) at a time: with frames paused
     * (ShadowChoreographer.setPaused) each step draws one, so animations and bindings keep up.
     */
    public static void frames(long ms) {
        for (long run = 0; run < ms; run += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** until(done), the clock running on a frame's time at each look: about as fast as real time. */
    public static void untilFramed(Callable<Boolean> done) throws Exception {
        until(() -> {
            frames(20);
            return done.call();
        });
    }

    /** The screens asked for since the last look, the first asked first. */
    public static List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, intent);
        }
        return started;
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

    /** The end of a test's run against the local server: the network calls go to their hosts again. */
    public static void stop(LocalServer server) {
        AppConfig.serverBase = null;
        server.stop();
    }

    public static void clearSingletons() throws Exception {
        set(null, BuyChannelStore.class, "instance");
        set(null, BuyChannelManager.class, "instance");
        set(null, BuychannelChecker.class, "instance");
        set(null, CountryPrefs.class, "instance");
        set(StatisticUtil2.getInstance(), StatisticUtil2.class, "mSp");
        Tracker.configure(null);
        // process state: a new process may offer the rate-for-VIP screen again
        AppState.rateEnabled = true;
    }

    private static void set(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }
}
