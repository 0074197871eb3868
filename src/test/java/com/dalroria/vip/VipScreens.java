package com.dalroria.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.PayingStore;
import com.melrario.module_protrait.Pictures;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What the VIP screens' tests share: clicking, reading the product rows, buying, following a start.
 */
public class VipScreens {

    /** Clicks and lets the main thread run what the click posted (ButterKnife enables clicks again there). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles of the product rows shown, the chosen one marked with " *". */
    public static List<String> rows(Activity screen) {
        ViewGroup list = screen.findViewById(R.id.list_vip_product);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE) {
                TextView title = row.findViewById(R.id.tv_product_item);
                rows.add(title.getText() + (row.isSelected() ? " *" : ""));
            }
        }
        return rows;
    }

    /** Buys the offer's chosen product on a store that sells, and confirms the success dialog. */
    public static void buy(Activity offer) throws Exception {
        Pictures.until(() -> !rows(offer).isEmpty());
        PayingStore.openFor(offer);
        click(offer.findViewById(R.id.cl_carry_on));
        Pictures.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Creates and shows the screen that the code under test asked Android to start. */
    public static <T extends Activity> ActivityController<T> started(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }
}
