/*
 * Robolectric tests of CommonVipActivity started through its static startActivity. They cover the
 * catalogue rows it lists, its back icon reporting to the listener and closing, and the product
 * adapter's description line when one row holder is bound again to another product.
 * VipScreens.started checks that the next started activity is this screen and builds it from that
 * intent.
 */
package com.dalroria.vip.view.activity;

import static com.dalroria.vip.VipScreens.click;
import static com.dalroria.vip.VipScreens.rows;
import static com.dalroria.vip.VipScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.vip.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.VipProductAdapter;

@RunWith(RobolectricTestRunner.class)
public class CommonVipActivityTest {

    @Test
    public void offersTheCatalogueAndTheBackIconCallsOnBackAndCloses() {
        // A one-element array lets the anonymous listener count calls, since a captured local
        // can't be reassigned.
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

    @Test
    public void aRowLastShowingTheMonthShowsTheYearsDescriptionWhenBoundToTheYear() {
        CommonVipActivity.startActivity(RuntimeEnvironment.getApplication(), null);
        RecyclerView list = started(CommonVipActivity.class).get().findViewById(R.id.list_vip_product);
        VipProductAdapter adapter = (VipProductAdapter) list.getAdapter();
        // One holder is bound to position 0 and then reused for position 1, as a recycled row
        // would be; the year's description must show even after the month's binding.
        VipProductAdapter.ProductViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.descText.getVisibility());
    }
}
