/*
 * Robolectric tests of RateVipActivity. With a network, carry-on opens the app's store page and
 * grants VIP by rating at once. When the screen comes back to the front, it shows a success dialog
 * that reports to the listener and closes the screen. Without a network it only shows a toast.
 */
package com.dalroria.vip.view.activity;

import static com.dalroria.vip.VipScreens.click;
import static com.dalroria.vip.VipScreens.rows;
import static com.dalroria.vip.VipScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dalroria.vip.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.SpUtil;
import unnamed.VipUtils;

@RunWith(RobolectricTestRunner.class)
public class RateVipActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ratingOpensTheStorePageAndGivesVipOnReturn() {
        // the first offer has been shown already: the rate screen opens all the same
        SpUtil.put(app, "KEY_HAS_SHOWED_VIP_GUIDE", true);
        // Counts onGetVipSuccess calls in a one-element array, since the anonymous listener can't
        // reassign a local.
        final int[] successes = {0};
        RateVipActivity.startActivity(app, new RateVipActivity.VipResultListener() {
            @Override
            public void onGetVipSuccess() {
                successes[0]++;
            }

            @Override
            public void onBack() {
            }
        });
        ActivityController<RateVipActivity> controller = started(RateVipActivity.class);
        RateVipActivity activity = controller.get();
        assertEquals(Collections.singletonList("Rate us, get VIP free *"), rows(activity));

        // Taken before the click, so the stored rate time must be no earlier than this.
        long before = System.currentTimeMillis();
        click(activity.findViewById(R.id.cl_carry_on));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market URI names the app's own package, read from the application.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(SpUtil.get(app, "KEY_IS_VIP_BY_RATE", false));
        assertTrue(SpUtil.get(app, "KEY_GET_VIP_BY_RATE_TIME", 0L) >= before);
        assertTrue(VipUtils.isVip(app));

        // Stepping through pause and stop, then restart up to resume, acts out leaving for the
        // store page and coming back; the success dialog is checked only after that return.
        controller.pause().stop().restart().start().resume();
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(success.isShowing());
        click(success.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(1, successes[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineTheCarryOnShowsTheNetworkToast() {
        // Clearing the active network info makes the device report no connection for the rest of
        // this test.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        // Built from a plain intent rather than through startActivity, and with no listener.
        RateVipActivity activity = Robolectric.buildActivity(RateVipActivity.class, new Intent(app, RateVipActivity.class)).setup().get();
        click(activity.findViewById(R.id.cl_carry_on));
        assertEquals(app.getString(R.string.dialog_network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtil.get(app, "KEY_IS_VIP_BY_RATE", false));
        assertFalse(activity.isFinishing());
    }
}
