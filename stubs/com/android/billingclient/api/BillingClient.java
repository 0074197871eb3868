package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing's client (library 1.x), a billing service that can't be had
 * here. It connects at once, answers subscription details from its own store catalogue in the
 * order the SKUs are asked for, and never sells: every purchase flow ends unpaid (USER_CANCELED)
 * and the user owns no purchases. Its answers reach the listeners on the main thread.
 */
public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    /** The store's subscriptions: SKU, price and free-trial period (ISO 8601, empty for none). */
    private static final String[][] CATALOGUE = {
            {"month", "$9.99", ""},
            {"year_low", "$89.99", "P3D"},
            {"year_weekfreetrail", "$79.99", "P1W"},
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(BillingResponse.OK));
    }

    public void endConnection() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : SkuType.SUBS.equals(params.getSkuType()) ? params.getSkusList() : Collections.<String>emptyList()) {
            for (String[] product : CATALOGUE) {
                if (product[0].equals(sku)) {
                    found.add(skuDetails(product));
                }
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(BillingResponse.OK, found));
    }

    /** Opens no payment sheet: nobody can pay here, so the flow ends as one the user left. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
        return BillingResponse.OK;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, Collections.<Purchase>emptyList());
    }

    private static SkuDetails skuDetails(String[] product) {
        try {
            return new SkuDetails(new JSONObject().put("productId", product[0]).put("type", SkuType.SUBS)
                    .put("price", product[1]).put("freeTrialPeriod", product[2]).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
