/*
 * Checks SettingActivity rows and its VIP row. open() clicks a row, idles the main looper so any
 * posted start runs, and returns the next intent the application recorded. VIP state comes from
 * the "subs" preference or from buying through VipScreens.
 */
package com.brimevik.face.filter.camera.ui.setting;

import static com.dalroria.vip.VipScreens.buy;
import static com.dalroria.vip.VipScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brimevik.face.filter.camera.R;
import com.dalroria.vip.view.activity.CommonVipActivity;
import com.melrario.module_protrait.ui.photo.ProtraitPhotoActivity;
import com.melrario.module_quizs.ui.list.QuizsQuestionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SettingActivity start() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** What the row opens. */
    private Intent open(SettingActivity activity, int row) {
        activity.findViewById(row).performClick();
        // Idling first lets a start posted by the click land before the recorded intent is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static int shown(SettingActivity activity, int view) {
        return activity.findViewById(view).getVisibility();
    }

    @Test
    public void eachRowOpensItsModuleOrPageAndCloseLeaves() {
        SettingActivity activity = start();
        // The lie-detector row opens that module's MainActivity; the quiz and portrait rows open
        // their own modules' first screens.
        assertEquals(com.ag.module_liedetector.ui.main.MainActivity.class.getName(),
                open(activity, R.id.setting_lie_detector).getComponent().getClassName());
        assertEquals(QuizsQuestionListActivity.class.getName(), open(activity, R.id.setting_quizs).getComponent().getClassName());
        assertEquals(ProtraitPhotoActivity.class.getName(), open(activity, R.id.setting_protrait).getComponent().getClassName());
        Intent policy = open(activity, R.id.setting_privacy_policy);
        // The privacy row opens a fixed web page through ACTION_VIEW instead of one of the app's
        // screens.
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://policy.example/Oldify_Camera_Privacy_Policy.html", policy.getDataString());
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does. The inner
        // intent is SENDTO with a bare mailto address.
        Intent feedback = open(activity, R.id.setting_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
        // None of the row clicks closes the screen; only the close button below does.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.setting_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theVipRowOffersVipUntilItIsBoughtAndThenShowsIt() throws Exception {
        SettingActivity activity = start();
        // A fresh install is not VIP, so the status line is hidden and the prompt is shown.
        assertEquals(View.GONE, shown(activity, R.id.setting_vip_status));
        assertEquals(View.VISIBLE, shown(activity, R.id.setting_not_vip_prompt));

        activity.findViewById(R.id.setting_vip_entry).performClick();
        // The VIP row opens CommonVipActivity. buy() completes a purchase there, and the open
        // settings screen must update its rows without restarting.
        CommonVipActivity offer = started(CommonVipActivity.class).get();
        buy(offer);
        assertEquals(View.VISIBLE, shown(activity, R.id.setting_vip_status));
        assertEquals(View.GONE, shown(activity, R.id.setting_not_vip_prompt));
        assertEquals(View.GONE, shown(activity, R.id.setting_not_vip_icon));

        SpUtil.put(app, "subs", true);
        // A new screen started with "subs" set shows VIP status from the start.
        SettingActivity vip = start();
        assertEquals(View.VISIBLE, shown(vip, R.id.setting_vip_status));
        vip.findViewById(R.id.setting_vip_entry).performClick();
        // For a VIP user the entry row opens nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
