/*
 * Checks, under Robolectric, what the manifest's application does when it starts and when it is
 * launched again. On start it records the first-open time, keeps a time to the next day's start,
 * and reaches the user-type and statistic servers to settle the buy channel. It sets the push
 * price flag only once a full day has passed since the first open. The local server is started
 * once for the class, before Robolectric creates the application, and is stopped after every test
 * has run, so the start-up network calls have somewhere to go.
 */
package com.brimevik.face.filter.camera.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.gardetra.buychannel.BuyChannelApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LocalServer;
import standin.StatisticServer;
import standin.TestSupport;
import standin.UserTypeServer;
import unnamed.SpUtil;
import unnamed.TimeUtil;
import unnamed.VipUtils;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    private static LocalServer server;
    private static UserTypeServer userTypes;
    private static StatisticServer stats;

    private final Application app = RuntimeEnvironment.getApplication();

    /** Up before Robolectric creates the manifest's application, so that its start reaches them. */
    @BeforeClass
    public static void serve() throws Exception {
        server = TestSupport.serve();
        userTypes = new UserTypeServer(server);
        stats = new StatisticServer(server);
    }

    @AfterClass
    public static void stop() {
        TestSupport.stop(server);
    }

    @Test
    public void theStartKeepsTheFirstOpenStartsTheBuyChannelStatisticsAndVipAndALaunchAfterTheFirstDaySetsThePushPrice() throws Exception {
        assertTrue(app instanceof AppApplication);
        long firstOpen = SpUtil.get(app, "KEY_GET_FIRST_APP_TIME", 0L);
        // The stored first-open time must be within a minute of the network clock, which shows it
        // was written during this run's start.
        assertTrue(Math.abs(TimeUtil.getNetTime().getTime() - firstOpen) < 60000);
        long firstDay = TimeUtil.getFirstTomorrowStartTimeMilli(app);
        // The time to the next day's start must be positive and shorter than one day in
        // milliseconds.
        assertTrue(firstDay > 0 && firstDay < TimeUtil.getTotalMillisecondByDays(1));
        assertFalse(SpUtil.get(app, "KEY_IS_GET_PUSH_VIP", false));

        // the buy channel: the referrer read (organic), checked with the server, counted
        TestSupport.until(() -> userTypes.requests.get() > 0);
        // The start-up calls run asynchronously, so the test polls until the user-type server has
        // had a request and a statistic event with pno 2 has arrived.
        TestSupport.until(() -> stats.received.stream().anyMatch(event -> event.optInt("pno") == 2));
        assertTrue(BuyChannelApi.getBuychannel(app).isOrganic());
        // VIP reads the app's settings
        SpUtil.put(app, "KEY_OPEN_RATE_VIP_FUNCTION", true);
        assertTrue(VipUtils.needShowRateVipActivity());

        // later launches: the same day nothing more; after the first day the push price
        app.onCreate();
        assertFalse(SpUtil.get(app, "KEY_IS_GET_PUSH_VIP", false));
        // Moving the first open back by exactly one day makes the next onCreate treat the first
        // day as over.
        SpUtil.put(app, "KEY_GET_FIRST_APP_TIME", TimeUtil.getNetTime().getTime() - TimeUtil.getTotalMillisecondByDays(1));
        app.onCreate();
        assertTrue(SpUtil.get(app, "KEY_IS_GET_PUSH_VIP", false));
    }
}
