/*
 * Checks that the module's data-binding mapper refuses a root view whose tag does not match the
 * requested layout.
 */
package com.ag.module_liedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LieDetectorDataBinderMapperTest {

    /**
     * Returns the thrown exception as "SimpleName: message"; a binding that succeeds fails the
     * test.
     */
    private static String bindError(View root, int layoutId) {
        try {
            new LieDetectorDataBinderMapper().getDataBinder(null, root, layoutId);
        } catch (RuntimeException e) {
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
        fail("bound " + root.getTag());
        return null;
    }

    @Test
    public void aRootWithoutItsLayoutTagIsRefused() {
        View root = new View(RuntimeEnvironment.getApplication());
        assertEquals("RuntimeException: view must have a tag", bindError(root, R.layout.lie_activity_main));
        root.setTag("layout/lie_activity_main_0");
        // A tag of another layout gives IllegalArgumentException naming the requested layout.
        assertEquals("IllegalArgumentException: The tag for lie_activity_detector is invalid. Received: layout/lie_activity_main_0",
                bindError(root, R.layout.lie_activity_detector));
    }
}
