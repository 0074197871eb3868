/*
 * Checks the push offer screen. Opening it marks the push price as taken, and it counts down from
 * sixty minutes. Choreographer frames are paused before each test and advanced only by
 * TestSupport.frames, so the countdown and the animations move only as far as a test asks. When no
 * PayingStore has been opened, confirm grants no VIP, shows no dialog and leaves the screen open.
 * When PayingStore is opened on the screen's view model, confirm sells the yearly product with a
 * free week and grants VIP, and OK on the completed dialog finishes the screen and starts
 * CaptureActivity.
 */
package com.brimevik.face.filter.camera.fcm.ui;

import static com.dalroria.vip.VipScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.PayingStore;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.capture.CaptureActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import standin.TestSupport;
import unnamed.SpUtil;
import unnamed.VipUtils;

@RunWith(RobolectricTestRunner.class)
public class FcmRecActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pauseFrames() {
        // frames come when the clock reaches them, or the endless shake animation runs the clock on
        ShadowChoreographer.setPaused(true);
    }

    private static String text(FcmRecActivity screen, int id) {
        // The minutes and the seconds are separate TextViews, and the tests join them with a colon
        // to compare them.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void assertCaptureStarted() {
        // getNextStartedActivity consumes the recorded intent, so each test checks it only once.
        assertEquals(CaptureActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOfferCountsDownFromAnHourSubscribingWithoutAPurchaseGivesNoVipAndCloseReturnsToCapture() {
        FcmRecActivity screen = Robolectric.buildActivity(FcmRecActivity.class).setup().get();
        assertTrue(SpUtil.get(app, "KEY_IS_GET_PUSH_VIP", false));
        assertEquals("60:00", text(screen, R.id.minTextView) + ":" + text(screen, R.id.secondTextView));
        // 1100 ms of frames moves the countdown one second, from 60:00 to 59:59, with some margin
        // for frame timing.
        TestSupport.frames(1100);
        assertEquals("59:59", text(screen, R.id.minTextView) + ":" + text(screen, R.id.secondTextView));

        click(screen.findViewById(R.id.buttonConfirmView));
        // Running frames gives any purchase flow time to act before the test checks that nothing
        // changed.
        TestSupport.frames(100);
        assertFalse(VipUtils.isVip(app));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(screen.isFinishing());

        click(screen.findViewById(R.id.buttonCloseView));
        assertTrue(screen.isFinishing());
        assertCaptureStarted();
    }

    @Test
    public void aCompletedPurchaseOfTheYearWithAFreeWeekGivesVipAndReturnsToCapture() throws Exception {
        FcmRecActivity screen = Robolectric.buildActivity(FcmRecActivity.class).setup().get();
        TestSupport.frames(100);
        // The store is opened after setup, on the view model that ViewModelProviders returns for
        // this activity, which is the same instance the screen uses.
        PayingStore store = PayingStore.openFor(ViewModelProviders.of(screen).get(FcmRecViewModel.class));
        click(screen.findViewById(R.id.buttonConfirmView));
        // store.sold lists what was bought through the store, and it must hold exactly one item:
        // the yearly product with the week's trial.
        assertEquals(Collections.singletonList("year_weekfreetrail"), store.sold);
        assertTrue(VipUtils.isVip(app));

        AlertDialog done = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.completed), shadowOf(done).getMessage());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.frames(100);
        assertTrue(screen.isFinishing());
        assertCaptureStarted();
    }
}
