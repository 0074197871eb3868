package unnamed;

import android.app.Activity;

import com.ab.libstatic.util.LogUtil;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * The app's side of Google Play Billing: connects to the store, asks it for subscription details,
 * starts a purchase and reports what the user bought. The store answers on the main thread, and so
 * do the listener's callbacks.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";

    private final Activity activity;
    private final BillingListener listener;
    private BillingClient billingClient;
    /** -1 until the store has answered the connection, then its response code (0 is OK). */
    private int billingClientResponseCode = -1;

    public interface BillingListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(int responseCode, String token);

        void onPurchasesUpdated(List<Purchase> purchases);

        void onPurchasesFails(int errorCode);
    }

    public BillingManager(Activity activity, final BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                billingClientResponseCode = responseCode;
                if (responseCode == BillingResponse.OK) {
                    listener.onBillingClientSetupFinished();
                }
            }
        });
    }

    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    public void querySkuDetailsAsync(String itemType, List<String> skuList, SkuDetailsResponseListener responseListener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build();
        billingClient.querySkuDetailsAsync(params, responseListener);
    }

    /**
     * Starts buying the product; entrance tells which screen the user buys from.
     */
    public void initiatePurchaseFlow(SkuDetails skuDetails, int entrance) {
        LogUtil.d(TAG, "purchase " + skuDetails.getSku() + " from entrance " + entrance);
        int responseCode = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        if (responseCode != BillingResponse.OK) {
            listener.onPurchasesFails(responseCode);
        }
    }

    /**
     * Reports the subscriptions the user owns (an empty list for none).
     */
    public void queryPurchases() {
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (result.getResponseCode() == BillingResponse.OK) {
            listener.onPurchasesUpdated(result.getPurchasesList());
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingResponse.OK && purchases != null) {
            listener.onPurchasesUpdated(purchases);
        } else {
            listener.onPurchasesFails(responseCode);
        }
    }

    public void destroy() {
        billingClient.endConnection();
    }
}
