/*
 * Checks that CommonVipNewStyleActivity closes itself about a minute after it is shown unless a
 * product row is tapped. Two instances run side by side while the main looper's clock is advanced.
 */
package com.dalroria.vip.view.activity;

import static com.dalroria.vip.VipScreens.click;
import static com.dalroria.vip.VipScreens.started;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.vip.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonVipNewStyleActivityTest {

    private static CommonVipNewStyleActivity start() {
        CommonVipNewStyleActivity.startActivity(RuntimeEnvironment.getApplication(), null);
        return started(CommonVipNewStyleActivity.class).get();
    }

    @Test
    public void closesItselfAfterAMinuteWithoutATap() {
        // Time is counted from before both screens start. Idling to shown + 59 s leaves the
        // untouched one open, and two more seconds (61 s) must close it, so its timeout lies
        // between the two; the tapped one must still be open at 61 s.
        long shown = SystemClock.uptimeMillis();
        CommonVipNewStyleActivity untouched = start();
        CommonVipNewStyleActivity tapped = start();
        RecyclerView list = tapped.findViewById(R.id.list_vip_product);
        click(list.getChildAt(0));
        ShadowLooper.idleMainLooper(shown + 59_000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertFalse(untouched.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(untouched.isFinishing());
        assertFalse(tapped.isFinishing());
    }
}
