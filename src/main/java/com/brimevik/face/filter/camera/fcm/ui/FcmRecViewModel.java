/*
 * Drives the push offer screen with two parts: a repeating countdown shown through two observable
 * text fields, and a subscription purchase of the year_weekfreetrail product through
 * BillingManager. The constructor starts the timer and the billing setup. Once setup finishes, the
 * product details are queried and cached, and only after that can subscribeCommand start a
 * purchase. A successful purchase stores the subs flag, reports analytics, sends a Kochava tracker
 * event with the parsed price, and shows a dialog that leads on to CaptureActivity. Activity
 * contexts are looked up through AppManager when needed rather than held in fields.
 */
package com.brimevik.face.filter.camera.fcm.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.ab.libstatic.StatisticUtil2;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.capture.CaptureActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kochava.base.Tracker;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.BindingCommand;
import unnamed.SpUtil;
import unnamed.TimerUtil;
import unnamed.BillingManager;
import unnamed.UpgradeProductInfo;

public class FcmRecViewModel extends BaseViewModel {

    private BillingManager billingManager;
    private String price;
    AlertDialog subsDialog;
    /**
     * Set by the product query when an entry's SKU is year_weekfreetrail; it is the product handed
     * to the purchase flow.
     */
    private SkuDetails selectedSkuDetails;
    private List<SkuDetails> skuDetailsList;
    /**
     * Countdown state, starting at 60:00; only the timer ticks in startCountDown change it.
     */
    private long minutes = 60, seconds = 00;
    private String freeDays = "";
    public ObservableField<String> minutesText = new ObservableField<>("60");
    public ObservableField<String> secondsText = new ObservableField<>("00");

    public class Placeholder {

    }

    //关闭页面绑定事件
    public BindingCommand closeCommand = new BindingCommand<>(() -> {
        // Closes this screen and opens CaptureActivity in its place.
        finish();
        startActivity(CaptureActivity.class);
    });
    /**
     * Does nothing until the billing client response code is above -1. The purchase flow starts
     * only once product details have been cached, while the FC02 and AC02 events are logged on
     * every tap that passes the first check.
     */
    public BindingCommand subscribeCommand = new BindingCommand<>(() -> {
        try {
            if (billingManager != null && billingManager.getBillingClientResponseCode() > -1) {
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    //launch the billing flow
                    billingManager.initiatePurchaseFlow(selectedSkuDetails, 3);
                }

                StatisticUtil2.submitEvent(AppManager.getAppManager().currentActivity(), "FC02", "3",
                        "","","");
                //firebase
                FirebaseAnalytics.getInstance(AppManager.getAppManager().currentActivity()).logEvent("AC02",null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    });

    private void initBillingManager() {
        billingManager = new BillingManager(AppManager.getAppManager().currentActivity(), new BillingManager.BillingListener() {
            @Override
            public void onBillingClientSetupFinished() {
                List<String> productList = new ArrayList<>();
                productList.add("year_weekfreetrail");
                handleManagerAndUiReady("subs", productList);
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchasesList) {
                // Only a non-empty list counts as success, and only its first purchase is reported
                // and tracked.
                if (purchasesList.size() > 0) {
                    Log.i("FcmRecViewModel", "buy succeed,sync buyVIP state");
                    SpUtil.put(AppManager.getAppManager().currentActivity(), "subs", true);

                    StatisticUtil2.submitEvent(AppManager.getAppManager().currentActivity(), "FC03", "3",
                            "", purchasesList.get(0).getOrderId(), "3");

                    showBuySuccessDialog();

                    // Uses the price cached by the product query; if that query never succeeded,
                    // price is null and getPriceNum turns it into 0.
                    handleTrackerSendEvent(purchasesList.get(0));
                }
            }

            @Override
            public void onPurchasesFails(int responseCode) {

            }

            @Override
            public void onConsumeFinished(int responseCode, String token) {

            }
        });

    }

    /**
     * Queries details for the given products. On response code 0, Play Billing's OK code, with a
     * non-empty list, it caches the list and, for the year_weekfreetrail entry, its price, trial
     * length in days and SkuDetails. Any other response leaves the cached values as they were.
     */
    private void handleManagerAndUiReady(String skuType, List<String> productList) {
        billingManager.querySkuDetailsAsync(skuType, productList,
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        if (responseCode == 0) {
                            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                String freeTrial = "";
                                Log.d("FcmRecViewModel","FcmRecViewModel_zhengjh skuDetailsList="+skuDetailsList);
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    UpgradeProductInfo upgradeProductInfo = new UpgradeProductInfo(skuDetails.getPrice(), skuDetails.getSku(), skuDetails.getType());
                                    if ("year_weekfreetrail".equals(skuDetails.getSku())) {
                                        freeTrial = skuDetails.getFreeTrialPeriod();
                                        Log.d("FcmRecViewModel","FcmRecViewModel_zhengjh skuDetails="+skuDetails);
                                        freeDays = getFreeDays(freeTrial);
                                        upgradeProductInfo.setSelect(true);
                                        upgradeProductInfo.setFreeDay(freeDays);
                                        price = skuDetails.getPrice();
                                        selectedSkuDetails = skuDetails;
                                    }
                                }
                                // Assigned only after the loop, so a non-null list means the
                                // selection above has already run.
                                FcmRecViewModel.this.skuDetailsList = skuDetailsList;
                            }

                        }
                    }
                });
    }

    private void handleTrackerSendEvent(Purchase purchase) {
        if (purchase != null) {
            Tracker.sendEvent(new Tracker.Event(6)
                    .setPrice(getPriceNum(price))
                    .setName(purchase.getSku())
                    .setGooglePlayReceipt(purchase.getOriginalJson(), purchase.getSignature()));
        }
    }

    /**
     * 获取免费试用时间
     */
    private String getFreeDays(String freeType) {
        if (freeType != null && freeType.length() > 2) {
            // Reads a period such as P1W or P3D: the digit at index 1 is the count and the letter
            // at index 2 is the unit. A W unit multiplies the count by 7, so P1W gives 7 and P3D
            // gives 3. Null or strings of two characters or fewer give an empty string.
            int days = Integer.parseInt(freeType.charAt(1) + "");
            String dayType = String.valueOf(freeType.charAt(2));
            if ("w".equalsIgnoreCase(dayType)) {
                days = days * 7;
            }
            return days + "";
        }

        return "";
    }

    /**
     * 转成Double
     */
    private double getPriceNum(String ll) {
        // Takes the span from the first digit to the last, drops commas and parses it; for $79.99
        // the span is 79.99, giving 79.99. Null or empty input returns 0, and input with no digits
        // makes substring throw on -1, which the catch also turns into 0.
        double value = 0;
        String numStr = "";
        if (ll != null && !"".equals(ll)) {
            ll = ll.trim();
            try {
                int start = -1;
                int end = -1;
                for (int i = 0; i < ll.length(); i++) {
                    if (Character.isDigit(ll.charAt(i))) {
                        if (start == -1) {
                            start = i;
                        }
                        end = i;
                    }
                }
                if (end < ll.length() - 1) {
                    numStr = ll.substring(start, end + 1).replace(",", "");
                } else {
                    numStr = ll.substring(start).replace(",", "");
                }
                value = Double.parseDouble(numStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    private void initProductInfos() {
        UpgradeProductInfo upgradeProductInfo = new UpgradeProductInfo("$79.99", "year_weekfreetrail", "subs");
        upgradeProductInfo.setSelect(true);
        upgradeProductInfo.setFreeDay("7");
    }

    private void startCountDown() {
        // Each one-second tick steps the clock down and publishes two-digit text, so the first
        // tick turns 60:00 into 59:59.
        addSubscribe(TimerUtil.interval(1000, tick -> {
            computeTime();
            minutesText.set(String.format("%02d", minutes));
            secondsText.set(String.format("%02d", seconds));
            // Reaching 00:00 sets minutes back to 60, so the next tick shows 59:59 again and the
            // countdown repeats every hour.
            if(minutes==0&&seconds==0){
                minutes = 60;
            }
        }));
    }

    private void computeTime() {
        // Borrows a minute when seconds drop below zero, so 05:00 becomes 04:59; minutes below
        // zero wrap to 59.
        seconds--;
        if (seconds < 0) {
            minutes--;
            seconds = 59;

            if (minutes < 0) {
                minutes = 59;
            }
        }
    }


    private void showBuySuccessDialog() {
        // The dialog is built once and reused on later purchases.
        if (subsDialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AppManager.getAppManager().getActivity(FcmRecActivity.class));
            dialogBuilder.setTitle("");
            dialogBuilder.setMessage(AppManager.getAppManager().currentActivity().getString(R.string.completed));
            dialogBuilder.setPositiveButton(AppManager.getAppManager().currentActivity().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppManager.getAppManager().currentActivity().finish();
                }
            });

            subsDialog = dialogBuilder.create();
            subsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissing the dialog, which the OK button also does, finishes whatever
                    // activity is current and opens CaptureActivity.
                    AppManager.getAppManager().currentActivity().finish();
                    startActivity(CaptureActivity.class);
                }
            });
        }

        subsDialog.show();
    }

    public FcmRecViewModel(Application application) {
        super(application);
        new Placeholder();
        startCountDown();
        initProductInfos();
        initBillingManager();
    }
}
