/*
 * Robolectric tests of FirstVipActivity built directly. They cover the product rows and choosing
 * one, buying through carry-on, the retain dialog on back, the fallback rows and sign-in toast of
 * a screen that is only created, and a purchase with no store opened. Rows are read through
 * VipScreens.rows, which lists the visible rows' titles and marks the selected one with " *".
 */
package com.dalroria.vip.view.activity;

import static com.dalroria.vip.VipScreens.click;
import static com.dalroria.vip.VipScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PayingStore;
import com.dalroria.vip.R;

import java.util.Arrays;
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
public class FirstVipActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static FirstVipActivity start() {
        return Robolectric.buildActivity(FirstVipActivity.class).setup().get();
    }

    @Test
    public void catalogueRowsShowAndCarryOnBuysTheChosenRow() throws Exception {
        // The year row starts selected; tapping the month row moves the mark, so carry-on then
        // buys "month", makes the user VIP and shows a success dialog whose positive button
        // finishes the screen.
        FirstVipActivity activity = start();
        assertEquals(Arrays.asList("1 Month: $9.99", "1 Year, 3 days free *"), rows(activity));
        RecyclerView list = activity.findViewById(R.id.list_vip_product);
        click(list.getChildAt(0));
        assertEquals(Arrays.asList("1 Month: $9.99 *", "1 Year, 3 days free"), rows(activity));

        PayingStore store = PayingStore.openFor(activity);
        click(activity.findViewById(R.id.cl_carry_on));
        assertEquals(Collections.singletonList("month"), store.sold);
        assertTrue(VipUtils.isVip(app));
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(success.isShowing());
        click(success.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAndTheBackIconOpenTheRetainDialog() {
        FirstVipActivity pressedBack = start();
        pressedBack.onBackPressed();
        FirstVipActivity tappedIcon = start();
        click(tappedIcon.findViewById(R.id.iv_vip_back));
        // Both screens are checked the same way: once pending fragment transactions have run, the
        // dialog fragment found under its tag must be showing and the screen must stay open.
        for (FirstVipActivity activity : Arrays.asList(pressedBack, tappedIcon)) {
            activity.getSupportFragmentManager().executePendingTransactions();
            DialogFragment retain = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SubscribeRetainDialogFragment");
            assertTrue(retain.getDialog().isShowing());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void beforeTheCatalogueAnswersTheFallbackRowsShowAndCarryOnAsksToSignIn() {
        for (boolean push : new boolean[] {false, true}) {
            SpUtil.put(app, "KEY_IS_GET_PUSH_VIP", push);
            // The screen is only created here, not started and resumed as setup() would do, yet
            // its list must already hold two rows and carry-on must ask the user to sign in.
            ActivityController<FirstVipActivity> controller = Robolectric.buildActivity(FirstVipActivity.class).create();
            FirstVipActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.list_vip_product);
            assertEquals(2, list.getAdapter().getItemCount());
            TextView subtitle = activity.findViewById(R.id.tv_subscribe_now_subtitle);
            assertEquals(app.getString(push ? R.string.vip_push_subscribe_now_subtitle : R.string.vip_subscribe_now_subtitle), subtitle.getText().toString());
            click(activity.findViewById(R.id.cl_carry_on));
            assertEquals(app.getString(R.string.log_in_account), ShadowToast.getTextOfLatestToast());
            // Destroying the screen before the next flag value keeps the two runs from sharing a
            // live activity.
            controller.destroy();
        }
    }

    @Test
    public void anUnpaidPurchaseLeavesTheUserWithoutVip() {
        // Unlike the first test, PayingStore.openFor is never called, and the click must then end
        // without any visible result.
        FirstVipActivity activity = start();
        click(activity.findViewById(R.id.cl_carry_on));
        assertFalse(VipUtils.isVip(app));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
