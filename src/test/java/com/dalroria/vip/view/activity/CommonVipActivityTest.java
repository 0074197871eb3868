package com.dalroria.vip.view.activity;

import static com.dalroria.vip.VipScreens.click;
import static com.dalroria.vip.VipScreens.rows;
import static com.dalroria.vip.VipScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalroria.vip.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonVipActivityTest {

    @Test
    public void offersTheCatalogueAndTheBackIconCallsOnBackAndCloses() {
        final int[] backs = {0};
        CommonVipActivity.startActivity(RuntimeEnvironment.getApplication(), new CommonVipActivity.VipResultListener() {
            @Override
            public void onGetVipSuccess() {
            }

            @Override
            public void onBack() {
                backs[0]++;
            }
        });
        CommonVipActivity activity = started(CommonVipActivity.class).get();
        assertEquals(Arrays.asList("1 Month: $9.99", "1 Year, 3 days free *"), rows(activity));
        click(activity.findViewById(R.id.iv_vip_back));
        assertEquals(1, backs[0]);
        assertTrue(activity.isFinishing());
    }
}
