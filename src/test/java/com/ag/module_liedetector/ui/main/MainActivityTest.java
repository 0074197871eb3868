/*
 * Checks the lie detector's start screen: a tap on the background starts DetectorActivity, and the
 * toolbar icon finishes the screen.
 */
package com.ag.module_liedetector.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ag.module_liedetector.R;
import com.ag.module_liedetector.ui.detector.DetectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void tappingTheBackgroundOpensTheDetector() {
        MainActivity activity = start();
        // The clickable background is the parent of the content view.
        View background = (View) activity.findViewById(R.id.lie_main_content).getParent();
        background.performClick();
        // The intent the tap started, recorded by the shadow instead of launching the detector.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetectorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tappingTheIconClosesTheScreen() {
        MainActivity activity = start();
        ViewGroup toolbar = activity.findViewById(R.id.lie_main_toolbar);
        // The first toolbar child is the icon.
        toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
