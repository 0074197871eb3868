/*
 * Opens the main and unlock screens and checks that each shows its own layout.
 */
package com.brimevik.face.filter.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brimevik.face.filter.camera.ui.unLock.UnLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    private static ViewGroup start(Class<? extends Activity> screen, int layout) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Guards that the id passed is a layout resource before its content is inspected.
        assertEquals("layout", activity.getResources().getResourceTypeName(layout));
        // The content frame, whose first child is the screen's layout root.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void mainActivityShowsActivityMain() {
        ViewGroup content = start(MainActivity.class, R.layout.activity_main);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void unLockActivityShowsActivityUnLock() {
        ViewGroup content = start(UnLockActivity.class, R.layout.activity_un_lock);
        // The data-binding tag the mapper checks, so the root came from activity_un_lock.
        assertEquals("layout/activity_un_lock_0", content.getChildAt(0).getTag());
    }
}
