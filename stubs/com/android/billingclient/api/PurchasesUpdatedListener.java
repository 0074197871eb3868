package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing 1.x's purchase result callback (see BillingClient).
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
