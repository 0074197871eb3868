/*
 * Checks the first-unlock screen, which shows the blurred strip from capture as a teaser with a
 * disabled seek bar. Before each test the teaser stored under KEY_UNLOCK_BG is an 80 by 60
 * all-cyan picture. The VIP button opens the common VIP offer, and a purchase there finishes this
 * screen and opens OldifyActivity. When the rate offer is switched on in the settings, the rate
 * VIP screen opens instead. Leaving the rate screen finishes this screen and opens
 * CaptureActivity, and so do the close button and back.
 */
package com.brimevik.face.filter.camera.ui.firstUnlock;

import static com.dalroria.vip.VipScreens.buy;
import static com.dalroria.vip.VipScreens.click;
import static com.dalroria.vip.VipScreens.started;
import static com.melrario.module_protrait.Pictures.assertColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brimevik.face.filter.camera.AgingTests;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.capture.CaptureActivity;
import com.brimevik.face.filter.camera.ui.oldify.OldifyActivity;
import com.dalroria.vip.view.activity.CommonVipActivity;
import com.dalroria.vip.view.activity.RateVipActivity;
import com.melrario.module_protrait.Pictures;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ImageUtils;
import unnamed.SpUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstUnlockActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void teaser() {
        // All four quarters are cyan, so any pixel of the teaser must be cyan; (40, 30) is its
        // centre.
        AgingTests.pictures().put("KEY_UNLOCK_BG", ImageUtils.bitmapToBase64(Pictures.quarters(80, 60, Color.CYAN, Color.CYAN, Color.CYAN, Color.CYAN)));
    }

    private FirstUnlockActivity start() {
        return Robolectric.buildActivity(FirstUnlockActivity.class).setup().get();
    }

    private String next() {
        // The intent is read from the application rather than from one activity, so starts made
        // from the offer screen are seen as well, and each read consumes one start.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheBlurredTeaserAndVipBoughtOnTheOfferOpensTheResult() throws Exception {
        FirstUnlockActivity activity = start();
        ImageView teaser = activity.findViewById(R.id.first_unlock_image);
        assertColour(Color.CYAN, ((BitmapDrawable) teaser.getDrawable()).getBitmap().getPixel(40, 30));
        assertFalse(activity.findViewById(R.id.first_unlock_seek_bar).isEnabled());

        activity.findViewById(R.id.first_unlock_vip).performClick();
        CommonVipActivity offer = started(CommonVipActivity.class).get();
        buy(offer);
        assertEquals(OldifyActivity.class.getName(), next());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTheRateOfferOnTheRateScreenOpensAndLeavingItCloseAndBackAllReturnToCapture() {
        // The rate offer flag is set before the screen is built and the VIP button is clicked.
        SpUtil.put(app, "KEY_OPEN_RATE_VIP_FUNCTION", true);
        FirstUnlockActivity activity = start();
        activity.findViewById(R.id.first_unlock_vip).performClick();
        RateVipActivity offer = started(RateVipActivity.class).get();
        click(offer.findViewById(com.dalroria.vip.R.id.iv_vip_back));
        assertEquals(CaptureActivity.class.getName(), next());
        assertTrue(activity.isFinishing());

        // Each way out is checked on a new screen.
        FirstUnlockActivity closed = start();
        closed.findViewById(R.id.first_unlock_close).performClick();
        assertEquals(CaptureActivity.class.getName(), next());
        assertTrue(closed.isFinishing());

        FirstUnlockActivity back = start();
        back.onBackPressed();
        assertEquals(CaptureActivity.class.getName(), next());
        assertTrue(back.isFinishing());
    }
}
