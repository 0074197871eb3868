/*
 * Robolectric tests of the buy-channel library on a plain Application. They cover how a referrer
 * string becomes a stored buy channel and user type, and how the user-type server's answer and
 * Kochava attribution updates change it. They also cover which channel wins when several are set,
 * and that each saved channel is sent as a statistics event. Each test serves local statistics and
 * user-type servers, reads results back through BuyChannelApi.getBuychannel and waits with
 * TestSupport.until for work done in the background.
 */
package com.gardetra.buychannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ab.libstatic.StatisticUtil2;
import com.gardetra.buychannel.bean.BuyChannelBean;
import com.gardetra.buychannel.bean.UserTypeInfo.SecondUserType;
import com.gardetra.buychannel.bean.UserTypeInfo.UserType;
import com.kochava.base.Tracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.LocalServer;
import standin.StatisticServer;
import standin.TestSupport;
import standin.UserTypeServer;
import unnamed.BuyChannelParser;
import unnamed.BuychannelChecker;
import unnamed.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
// the library on its own: AppApplication starts it too, in the background (AppApplicationTest)
@Config(application = Application.class)
public class BuyChannelApiTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The library's own preferences file; its check_server_buy flag is read to know when the
     * server check has finished.
     */
    private final SharedPreferences stored = app.getSharedPreferences("aube_buychannel", Context.MODE_PRIVATE);
    private LocalServer server;
    private StatisticServer stats;
    private UserTypeServer userTypes;

    @Before
    public void start() throws Exception {
        // The statistics and user-type servers both sit on this one server, so stopping it takes
        // both down.
        server = TestSupport.serve();
        stats = new StatisticServer(server);
        userTypes = new UserTypeServer(server);
        StatisticUtil2.init(app);
    }

    @After
    public void stop() {
        TestSupport.stop(server);
    }

    private BuyChannelBean bean() {
        return BuyChannelApi.getBuychannel(app);
    }

    @Test
    public void initSavesTheReferrerChannelLetsTheServerCorrectItOnceAndTakesKochavaAttribution() throws Exception {
        assertTrue(bean().isOrganic());
        assertEquals("800", bean().getSecondUserType());

        // The user-type server answers 803 for this device's Android id.
        userTypes.userTypes.put(DeviceInfo.getAndroidId(app), 803);
        String referrer = "utm_source=GA_x&ab_channel=c1&ab_clickid=k1";
        // The referrer carries utm_source GA_x, ab_channel c1 and ab_clickid k1; with a click id
        // it is a bought user, and the server's 803 then becomes its second type.
        BuyChannelApi.init(app, new InitConfig(referrer, "guid"));
        TestSupport.until(() -> stored.getBoolean("check_server_buy", false));
        assertEquals(UserType.userbuy.toString(), bean().getUserType());
        assertEquals("GA_x", bean().getBuyChannel());
        assertEquals("k1", bean().getAbClickid());
        assertEquals("c1", bean().getAbChannel());
        assertEquals("803", bean().getSecondUserType());
        TestSupport.until(() -> stats.received.size() == 1);
        assertEquals(referrer, stats.received.get(0).getString("referrer"));

        // A second check after the first has finished must not reach the server again, so the
        // request count stays at one.
        BuychannelChecker.getInstance(app).checkBuychannel();
        assertEquals(1, userTypes.requests.get());

        // An attribution with a tracker and a campaign id replaces the channel with the tracker's
        // name, sets second type 802 and copies the campaign id into ab channel too; it is sent as
        // a second event.
        TestSupport.until(() -> Tracker.attributionUpdated("{\"network\":\"Facebook\",\"tracker\":\"fb_ads\",\"campaignid\":\"c9\"}"));
        assertEquals("fb_ads", bean().getBuyChannel());
        assertEquals("802", bean().getSecondUserType());
        assertEquals("c9", bean().getCampaignId());
        assertEquals("c9", bean().getAbChannel());
        TestSupport.until(() -> stats.received.size() == 2);
    }

    @Test
    public void aLaterInitWithTheSameChannelKeepsTheTypeTheServerOrKochavaSetAndADifferentChannelReplacesIt() throws Exception {
        userTypes.userTypes.put(DeviceInfo.getAndroidId(app), 803);
        String referrer = "utm_source=GA_x&ab_clickid=k1";
        BuyChannelApi.init(app, new InitConfig(referrer, "guid"));
        TestSupport.until(() -> "803".equals(bean().getSecondUserType()));
        BuyChannelApi.init(app, new InitConfig(referrer, "guid"));
        // A fixed wait rather than until, because the check is that nothing changes, which no
        // condition can signal.
        Thread.sleep(300);
        assertEquals("803", bean().getSecondUserType());

        // Kochava's attribution for the same channel still sets its type, and a later init keeps it.
        TestSupport.until(() -> Tracker.attributionUpdated("{\"network\":\"Facebook\",\"tracker\":\"GA_x\"}"));
        assertEquals("802", bean().getSecondUserType());
        BuyChannelApi.init(app, new InitConfig(referrer, "guid"));
        Thread.sleep(300);
        assertEquals("802", bean().getSecondUserType());

        // A new utm_source and click id make a different channel, which replaces the stored one as
        // a bought user of second type 801.
        BuyChannelApi.init(app, new InitConfig("utm_source=GA_y&ab_clickid=k2", "guid"));
        TestSupport.until(() -> "GA_y".equals(bean().getBuyChannel()));
        assertEquals("801", bean().getSecondUserType());
    }

    @Test
    public void theServerCheckIsNotRepeatedAfterAFailedRequest() throws Exception {
        // With the server stopped, the check must still end by setting check_server_buy, while the
        // type stays at 800 and no request is counted.
        server.stop();
        BuychannelChecker.getInstance(app).checkBuychannel();
        TestSupport.until(() -> stored.getBoolean("check_server_buy", false));
        assertEquals("800", bean().getSecondUserType());
        assertEquals(0, userTypes.requests.get());
    }

    @Test
    public void aReferrerWithAClickIdIsABoughtUserAndAnyOtherIsOrganic() {
        // GA_USERBUY needs both utm_source and ab_clickid: either one alone, or a null referrer,
        // gives organic.
        ChannelStrategy strategies = ChannelAnalysis.strategies(app);
        IBuyChannel clicked = strategies.analyseUtmSource("utm_source=GA_x&ab_clickid=k1");
        assertEquals(SecondUserType.GA_USERBUY, clicked.getSecondUserType());
        assertEquals("GA_x", clicked.getUtmSource());
        assertEquals(SecondUserType.ORGNIC, strategies.analyseUtmSource("utm_source=GA_x").getSecondUserType());
        assertEquals(SecondUserType.ORGNIC, strategies.analyseUtmSource("ab_clickid=k1").getSecondUserType());
        assertEquals(SecondUserType.ORGNIC, strategies.analyseUtmSource(null).getSecondUserType());
    }

    @Test
    public void anApkBuyerIsKeptOverABoughtUserAndABoughtUserOverAnOrganicOne() throws Exception {
        BuyChannelManager manager = BuyChannelManager.getInstance(app);
        // Precedence traced: "first" is saved, the organic "second" doesn't replace it, "bought"
        // replaces it, the organic "third" doesn't replace "bought", the apkbuy override does, and
        // "bought again" doesn't replace that.
        manager.setBuyChannel(new OrganicChannel("first", ""));
        assertEquals("first", bean().getBuyChannel());
        manager.setBuyChannel(new OrganicChannel("second", ""));
        assertEquals("first", bean().getBuyChannel());
        manager.setBuyChannel(new UserBuyChannel("bought", ""));
        assertEquals("bought", bean().getBuyChannel());
        manager.setBuyChannel(new OrganicChannel("third", ""));
        assertEquals("bought", bean().getBuyChannel());
        manager.setBuyChannel(new UserBuyChannel("apk", "") {
            @Override
            public UserType getUserType() {
                return UserType.apkbuy;
            }
        });
        assertTrue(bean().isApkBuy());
        manager.setBuyChannel(new UserBuyChannel("bought again", ""));
        assertEquals("apk", bean().getBuyChannel());
        // Each saved channel, and only a saved one, is sent as a traffic event.
        TestSupport.until(() -> stats.received.size() == 3);
        // Three saved channels (first, bought, apk) give three events; the extra wait checks that
        // the three refused ones add none.
        Thread.sleep(300);
        assertEquals(3, stats.received.size());
    }

    @Test
    public void kochavaAttributionGivesTheUserTypeOfItsNetwork() {
        // An attribution of "false" gives organic, each of the two named networks maps to its own
        // second type, and a network with no mapping of its own is still a bought user, not
        // organic.
        assertEquals(SecondUserType.ORGNIC, BuyChannelParser.createBuychannel("{\"attribution\":\"false\"}").getSecondUserType());
        assertEquals(SecondUserType.FB_AUTO, BuyChannelParser.createBuychannel("{\"network\":\"Facebook\"}").getSecondUserType());
        assertEquals(SecondUserType.ADWORDS_NOTAUTO, BuyChannelParser.createBuychannel("{\"network\":\"Google AdWords\"}").getSecondUserType());
        IBuyChannel other = BuyChannelParser.createBuychannel("{\"network\":\"Unity\",\"tracker\":\"u1\"}");
        assertEquals(UserType.userbuy, other.getUserType());
        assertFalse(other.getSecondUserType() == SecondUserType.ORGNIC);
    }
}
