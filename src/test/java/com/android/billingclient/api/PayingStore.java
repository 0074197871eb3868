package com.android.billingclient.api;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import unnamed.BillingManager;

/**
 * Test code only: a store that sells. It takes the place of a VIP screen's billing client and pays
 * for every purchase flow the screen launches, keeping the SKUs sold.
 */
public class PayingStore extends BillingClient {
    public final List<String> sold = new ArrayList<>();
    private final PurchasesUpdatedListener listener;

    private PayingStore(PurchasesUpdatedListener listener) {
        super(listener);
        this.listener = listener;
    }

    /** screen: the VIP screen, or the view model, that holds the BillingManager. */
    public static PayingStore openFor(Object screen) throws Exception {
        BillingManager manager = (BillingManager) field(screen.getClass(), "billingManager").get(screen);
        PayingStore store = new PayingStore(manager);
        field(BillingManager.class, "billingClient").set(manager, store);
        return store;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Override
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        sold.add(sku);
        try {
            Purchase purchase = new Purchase("{\"orderId\":\"GPA.0000-" + sold.size() + "\",\"productId\":\"" + sku + "\"}", "signature");
            listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return BillingResponse.OK;
    }
}
