/*
 * Robolectric tests of the retain dialog shown over a FirstVipActivity host. They cover the
 * auto-renew text the dialog shows for each value of the stored push flag, its close button, and
 * its carry-on button buying from the host. Each test builds a fresh host, shows the dialog
 * through its static helper and reads or clicks views inside the dialog's window. Clicks go
 * through VipScreens.click, so work posted to the main thread runs before the assertions.
 */
package com.dalroria.vip.view.Dialog;

import static com.dalroria.vip.VipScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.android.billingclient.api.PayingStore;
import com.dalroria.vip.R;
import com.dalroria.vip.view.activity.FirstVipActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class SubscribeRetainDialogFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The fragment's dialog exists only once the fragment transaction has run, so pending
     * transactions are executed first; otherwise getDialog could still be null here.
     */
    private static Dialog showRetain(FirstVipActivity host) {
        SubscribeRetainDialogFragment retain = SubscribeRetainDialogFragment.showRetain(host.getSupportFragmentManager());
        host.getSupportFragmentManager().executePendingTransactions();
        return retain.getDialog();
    }

    @Test
    public void showsTheAutoRenewTextAndCloseFinishesTheHost() {
        // Both flag values are tried in turn, each with a new host built after the flag is
        // written: false expects m7 and true expects m71.
        for (boolean push : new boolean[] {false, true}) {
            SpUtil.put(app, "KEY_IS_GET_PUSH_VIP", push);
            FirstVipActivity host = Robolectric.buildActivity(FirstVipActivity.class).setup().get();
            Dialog dialog = showRetain(host);
            TextView autoExtends = dialog.findViewById(R.id.tv_auto_extends);
            assertEquals(app.getString(push ? R.string.m71 : R.string.m7), autoExtends.getText().toString());
            click(dialog.findViewById(R.id.iv_close));
            assertFalse(dialog.isShowing());
            assertTrue(host.isFinishing());
        }
    }

    @Test
    public void carryOnBuysFromTheHost() throws Exception {
        FirstVipActivity host = Robolectric.buildActivity(FirstVipActivity.class).setup().get();
        // The store is opened for the host before the click, so the sale lands in store.sold,
        // which must then hold only "year_low".
        PayingStore store = PayingStore.openFor(host);
        click(showRetain(host).findViewById(R.id.cl_carry_on_bn));
        assertEquals(Collections.singletonList("year_low"), store.sold);
    }
}
