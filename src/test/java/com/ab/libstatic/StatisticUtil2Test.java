package com.ab.libstatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.ab.libstatic.logic.model.CacheEvent;
import com.ab.libstatic.receiver.ConnectivityManagerReceiver;
import com.brimevik.face.filter.camera.MainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import standin.LocalServer;
import standin.StatisticServer;
import standin.TestSupport;
import unnamed.AppConfig;
import unnamed.CacheEventDao;
import unnamed.ConfigManager;
import unnamed.StatisticDeviceInfo;

@RunWith(RobolectricTestRunner.class)
// the library on its own: AppApplication starts it too, in the background (AppApplicationTest)
@Config(application = Application.class)
public class StatisticUtil2Test {

    /**
     * 14,400,000 ms: the alarm's interval and its first delay.
     */
    private static final long FOUR_HOURS = 4 * 60 * 60 * 1000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    private StatisticServer stats;

    @Before
    public void start() throws Exception {
        server = TestSupport.serve();
        stats = new StatisticServer(server);
        // The launcher activity is the "main" one whose creation submits the user statistic.
        ComponentName main = new ComponentName(app, MainActivity.class);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        StatisticUtil2.init(app);
    }

    @After
    public void stop() {
        TestSupport.stop(server);
    }

    /**
     * Counts cached rows of the given types; the query is capped at 100, so larger counts read as
     * 100.
     */
    private static int rows(Integer... types) {
        return new CacheEventDao().queryForEvents(Arrays.asList(types), 100).size();
    }

    /**
     * The pno of each received event in arrival order; an event without pno throws JSONException.
     */
    private List<Integer> pnos() throws Exception {
        Integer[] pnos = new Integer[stats.received.size()];
        for (int i = 0; i < pnos.length; i++) {
            pnos[i] = stats.received.get(i).getInt("pno");
        }
        return Arrays.asList(pnos);
    }

    @Test
    public void initSchedulesTheAlarmAndRegistersTheNetworkReceiverAfter30s() throws Exception {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(FOUR_HOURS, alarm.interval);
        assertEquals(SystemClock.elapsedRealtime() + FOUR_HOURS, alarm.triggerAtTime);
        assertEquals("alarm_task_submit_common_statistics", shadowOf(alarm.operation).getSavedIntent().getAction());

        // A traffic row cached before the receiver exists, so it is still waiting when the
        // broadcast comes.
        new CacheEventDao().add(new CacheEvent(2, StatisticDeviceInfo.getInstance().getNetApiCommonJson(2)));
        // The receiver is registered 30 s after init, so the clock is moved on and the test waits
        // for it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        TestSupport.until(() -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver() instanceof ConnectivityManagerReceiver));
        // Network up: the cached traffic event and a first user record go out.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Two events: the cached traffic one and a new user record; rows(1, 2) at 0 shows both
        // rows were deleted after upload.
        TestSupport.until(() -> stats.received.size() == 2 && rows(1, 2) == 0);
        assertTrue(pnos().containsAll(Arrays.asList(1, 2)));
    }

    @Test
    public void anEventRecordedOfflineGoesOutWhenTheNetworkReturns() throws Exception {
        // With the server down the event is still cached, as one type-3 row.
        server.stop();
        StatisticUtil2.submitEvent(app, "FC01", "1", "");
        TestSupport.until(() -> rows(3) == 1);
        // The uploader gives up after its third failed try; the event stays cached.
        Thread.sleep(300);
        server = new LocalServer();
        stats = new StatisticServer(server);
        // Points later uploads at the new server's address.
        AppConfig.serverBase = server.url();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        TestSupport.until(() -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver() instanceof ConnectivityManagerReceiver));
        // Registering the receiver alone sends nothing; the row leaves only on the broadcast.
        assertEquals(1, rows(3));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.until(() -> rows(3) == 0);
        assertTrue(stats.received.stream().anyMatch(e -> e.optString("opt_cd").equals("FC01")));
    }

    @Test
    public void eventsAreCachedThenUploadedAndDeleted() throws Exception {
        // Traffic is uploaded at once and its row deleted; the referrer goes through as given.
        StatisticUtil2.submitTrafficStatistic(app, "utm_source=GA_x", "af");
        TestSupport.until(() -> stats.received.size() == 1 && rows(2) == 0);
        assertEquals("utm_source=GA_x", stats.received.get(0).getString("referrer"));

        // Ad and no-ad events wait for their 60 s uploader; the next plain event takes them along.
        StatisticUtil2.submitAdEvent(app, "A00", "obj", "rel", "9", "ent", "lct", "mark");
        TestSupport.until(() -> rows(3) == 1);
        StatisticUtil2.submitNoAdEvent(app, "C00", "2", "lct");
        TestSupport.until(() -> rows(3) == 2);
        StatisticUtil2.submitEvent(app, "FC01", "1", "", "order", "0");
        // Four received: traffic, ad, no-ad and the plain event, which took the two waiting rows
        // along.
        TestSupport.until(() -> stats.received.size() == 4 && rows(3) == 0);

        // If an event never arrived its variable stays null and the getInt below fails the test.
        JSONObject ad = null;
        JSONObject plain = null;
        for (JSONObject event : stats.received) {
            if (event.optString("opt_cd").equals("A00")) ad = event;
            if (event.optString("opt_cd").equals("FC01")) plain = event;
        }
        assertEquals(1, ad.getInt("stat_id"));
        assertEquals("9", ad.getString("rel_type"));
        // Plain events carry pno 3 and rel_type 800, with "order" as the remark.
        assertEquals(3, plain.getInt("pno"));
        assertEquals("800", plain.getString("rel_type"));
        assertEquals("order", plain.getString("remark"));
    }

    @Test
    public void uploadsGoInBatchesOf20() throws Exception {
        CacheEventDao dao = new CacheEventDao();
        // 25 cached rows plus the submitted event make 26, sent as a batch of 20 and then one of
        // 6.
        for (int i = 0; i < 25; i++) {
            dao.add(new CacheEvent(3, StatisticDeviceInfo.getInstance().getNetApiCommonJson(3)));
        }
        StatisticUtil2.submitEvent(app, "FC02", "1", "");
        TestSupport.until(() -> rows(3) == 0);
        assertEquals(Arrays.asList(20, 6), stats.batches);
    }

    @Test
    public void aRefusedBatchIsTriedThreeTimesAndKept() throws Exception {
        new CacheEventDao().add(new CacheEvent(3, new JSONObject().put("opt_cd", "no pno")));
        StatisticUtil2.submitEvent(app, "FC03", "1", "");
        // Three tries; the 300 ms wait checks that no fourth follows, and both rows, this one and
        // FC03's, stay cached.
        TestSupport.until(() -> stats.requests.get() == 3);
        Thread.sleep(300);
        assertEquals(3, stats.requests.get());
        assertTrue(stats.batches.isEmpty());
        assertEquals(2, rows(3));
    }

    @Test
    public void userStatisticIsBuiltOnMainActivityCreationAndByTheAlarmAtMostEvery4Hours() throws Exception {
        // Reads the same stored open count and last-record time that the library keeps.
        ConfigManager config = new ConfigManager(app);
        Robolectric.buildActivity(MainActivity.class).create();
        TestSupport.until(() -> stats.received.size() == 1);
        assertEquals(1, stats.received.get(0).getInt("pno"));
        assertEquals(1, stats.received.get(0).getInt("open_times"));

        // Within 4 hours an open is only counted.
        Robolectric.buildActivity(MainActivity.class).create();
        // The second open is added to the count, not sent.
        TestSupport.until(() -> config.getOpenAppCount() == 1);

        // Backdating the last record by exactly 4 hours lets the fired alarm build a new one.
        config.setLastGenerateOpenLogTime(System.currentTimeMillis() - FOUR_HOURS);
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        TestSupport.until(() -> stats.received.size() == 2);
        assertEquals(Collections.nCopies(2, 1), pnos());
        // The new record carries the one counted open, and the count then drops back to 0.
        assertEquals(1, stats.received.get(1).getInt("open_times"));
        TestSupport.until(() -> config.getOpenAppCount() == 0);
    }
}
