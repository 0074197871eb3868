/*
 * Shows a full-screen offer with a looping video, a shaking call-to-action and a list of
 * subscription products, and closes itself after a minute without interaction. initView first
 * builds placeholder product rows. The billing callbacks then replace them with store prices and
 * keep skuDetails, which later clicks and the purchase callback read together with selectedIndex.
 * Choosing the first product opens the app's store page and writes rating flags through SpUtil;
 * onResume sees those flags when the user returns and shows a success dialog. The static listener
 * set by startActivity hears of success or back navigation and is cleared in onDestroy.
 */
package com.dalroria.vip.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ab.libstatic.StatisticUtil2;
import com.dalroria.vip.R;
import com.dalroria.vip.base.BaseActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.kochava.base.Tracker;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.BillingManager;
import unnamed.MarketUtil;
import unnamed.NetworkUtil;
import unnamed.ProductIndex;
import unnamed.RateVipProductAdapter;
import unnamed.SpUtil;
import unnamed.TimeUtil;
import unnamed.UpgradeProductInfo;

public class RateVipActivity extends BaseActivity {

    @BindView(R.id.cl_carry_on)
    ConstraintLayout btnCarryON;
    @BindView(R.id.iv_vip_back)
    ImageView ivBack;
    @BindView(R.id.vv_video)
    VideoView mVideoView;
    @BindView(R.id.tv_free_trial)
    TextView tvFreeTrial;
    @BindView(R.id.list_vip_product)
    RecyclerView rvVipProductList;

    private RateVipProductAdapter productAdapter;
    /**
     * Rows shown by productAdapter, whose positions match selectedIndex. The list is cleared and
     * refilled when store details arrive.
     */
    private ArrayList<UpgradeProductInfo> productItems;
    /**
     * Null until a store query succeeds; buyVipProduct stops with a toast and starts a new query
     * while it is null or empty.
     */
    private List<SkuDetails> skuDetails;
    private BillingManager billingManager;
    /**
     * Trial length in days from getFreeDays, left empty when the store gives no trial period.
     */
    private String freeTrialDays = "";
    /**
     * Store-formatted prices kept for handleTrackerSendEvent, which picks one by selectedIndex.
     */
    private String monthPrice;
    private String yearPrice;

    /**
     * -1 means no row is chosen, and buyVipProduct then shows a toast instead of proceeding.
     */
    private int selectedIndex = -1;
    AlertDialog rateSuccessDialog;

    AlertDialog buySuccessDialog;

    /**
     * Set by a product click or a call-to-action click, and read by the 60-second auto-close
     * runnable.
     */
    private boolean hasInteracted = false;
    private Handler handler;
    /**
     * Static so startActivity can hand it over before an instance exists; onDestroy nulls it
     * again.
     */
    private static VipResultListener vipListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rate_vip;
    }

    @Override
    protected void initWindow() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        // Must exist before initDelayRun posts onto it. initProductInfos runs before
        // initBillingManager so the list and adapter exist when the store callback fills them.
        handler = new Handler();
        StatisticUtil2.submitEvent(this, "RFC01", "4", "");
        SpUtil.put(this, "KEY_HAS_SHOWED_VIP_RATE", true);
        initDelayRun();
        startBtnAni();
        setVideoView();
        initProductInfos();
        setBottomFreeTrail();
        initBillingManager();
    }

    private void setVideoView() {
        // Builds an android.resource URI that points at the bundled raw video.
        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.aging_video;
        mVideoView.setVideoPath(uriPath);
        // Restarting on completion makes the video loop.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideoView.start();
            }
        });
        mVideoView.start();
    }

    /**
     * 启动按钮闪动效果
     */
    private void startBtnAni() {
        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        // INFINITE repeat keeps the shake running for as long as the animation stays on the view.
        shakeAnim.setRepeatCount(Animation.INFINITE);
        btnCarryON.startAnimation(shakeAnim);
    }

    /**
     * 60秒内无操作则关闭页面，5秒后显示返回按钮
     */
    private void initDelayRun() {
        // If hasInteracted is still false after 60000 ms the screen finishes itself; after any
        // click this runnable still fires but does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasInteracted) {
                    finish();
                }
            }
        }, 60000);

        // The back icon appears after 5 seconds; the null check covers the view binding having
        // been cleared.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ivBack != null) {
                    ivBack.setVisibility(View.VISIBLE);
                }
            }
        }, 5000);
    }

    private void setBottomFreeTrail() {
        // Html.fromHtml renders the markup in the string resource, and LinkMovementMethod makes
        // its links respond to taps.
        tvFreeTrial.setText(Html.fromHtml(getString(R.string.vip_desc)));
        tvFreeTrial.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initProductInfos() {
        productItems = new ArrayList<>();
        productAdapter = new RateVipProductAdapter(this, productItems);
        productAdapter.setOnItemClickListener(new RateVipProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Counts as interaction, so the auto-close runnable leaves the screen open.
                hasInteracted = true;
                Log.d("RateVipActivity", "RateVipActivityjdoe itemClick position=" + position);
                // Exactly one row ends up selected, the clicked position.
                for (int i = 0; i < productItems.size(); i++) {
                    productItems.get(i).setSelect(position == i);
                }
                selectedIndex = position;
                productAdapter.notifyDataSetChanged();

            }
        });
        rvVipProductList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvVipProductList.setAdapter(productAdapter);

        // No store query has returned yet at this point, so skuDetails is null. Placeholder month
        // and year rows are shown, with the year row preselected (selectedIndex 1) and given 3
        // free days.
        if (skuDetails == null || skuDetails.size() == 0) {
            selectedIndex = 1;
            UpgradeProductInfo month = new UpgradeProductInfo("$9.99", "month", "subs");
            productItems.add(month);

            UpgradeProductInfo year = new UpgradeProductInfo("$89.99", "year_low", "subs");
            year.setSelect(true);
            year.setFreeDay("3");
            productItems.add(year);
            productAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 购买功能初始化
     */
    private void initBillingManager() {
        // When setup finishes, the two subscription ids are queried. The purchase callback records
        // the subscription flag, reports the order, shows the success dialog and passes the first
        // purchase to the tracker.
        billingManager = new BillingManager(this, new BillingManager.BillingListener() {
            @Override
            public void onBillingClientSetupFinished() {
                List<String> productIds = new ArrayList<>();
                productIds.add("month");
                productIds.add("year_low");
                handleManagerAndUiReady("subs", productIds);

            }

            @Override
            public void onConsumeFinished(int response, String purchaseToken) {

            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                if (purchases.size() > 0) {
                    Log.i("RateVipActivity", "buy succeed,sync buyVIP state");
                    SpUtil.put(RateVipActivity.this, "subs", true);

                    // The product index comes from productItems at selectedIndex, so the selection
                    // must still point at an existing row when the purchase returns.
                    StatisticUtil2.submitEvent(RateVipActivity.this, "FC03", "4", "", purchases.get(0).getOrderId(), "" + ProductIndex.getProductIndex(productItems.get(selectedIndex).getProductId()));
                    showBuySuccessDialog();

                    handleTrackerSendEvent(purchases.get(0));

                }
            }

            @Override
            public void onPurchasesFails(int errCode) {

            }
        });
    }

    /**
     * Replaces the rows only when the response code is 0 and the list is non-empty; any other
     * result leaves the current rows and skuDetails as they were.
     */
    private void handleManagerAndUiReady(final String billingType, final List<String> products) {

        billingManager.querySkuDetailsAsync(billingType, products, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                if (responseCode == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
                    productItems.clear();
                    Log.d("RateVipActivity", "RateVipActivity_jdoe skuDetailsList=" + skuDetailsList);
                    for (SkuDetails skuDetails : skuDetailsList) {
                        UpgradeProductInfo info = new UpgradeProductInfo(skuDetails.getPrice(), skuDetails.getSku(), skuDetails.getType());
                        // The month row becomes selected (selectedIndex 0) and its price is kept;
                        // the year row gets its trial days and price.
                        if ("month".equals(skuDetails.getSku())) {
                            selectedIndex = 0;
                            monthPrice = skuDetails.getPrice();
                            info.setSelect(true);
                        } else if ("year_low".equals(skuDetails.getSku())) {
                            String free = skuDetails.getFreeTrialPeriod();
                            Log.d("RateVipActivity", "RateVipActivity_jdoe skuDetails=" + skuDetails);
                            freeTrialDays = getFreeDays(free);
                            info.setFreeDay(freeTrialDays);
                            yearPrice = skuDetails.getPrice();
                        }
                        productItems.add(info);
                    }
                    productAdapter.notifyDataSetChanged();
                    // Stored after the rows are rebuilt, so buyVipProduct sees details only once
                    // the list matches them.
                    skuDetails = skuDetailsList;
                }
            }
        });
    }

    /**
     * Reads a store trial period in ISO 8601 form, with the digit at index 1 as the count and the
     * letter at index 2 as the unit. For example, P3D gives 3 and P1W gives 1 * 7 = 7. Null or
     * strings of two characters or fewer give an empty string.
     */
    private String getFreeDays(String period) {
        String freeTrialDays = "";
        //获取天数
        if (period != null && period.length() > 2) {
            int day = Integer.parseInt(period.charAt(1) + "");
            //判断是周还是天
            String dayFlag = String.valueOf(period.charAt(2));
            if ("w".equalsIgnoreCase(dayFlag)) {
                day = day * 7;
            }
            freeTrialDays = day + "";
        }
        return freeTrialDays;
    }

    @OnClick({R.id.iv_vip_back, R.id.cl_carry_on})
    public void onViewClick(View view) {
        Log.d("RateVipActivity", "RateVipActivityjdoe carryOnVip selectedProductIndex=" + selectedIndex);
        if (view.getId() == R.id.iv_vip_back) {
            handleBackClick();
        } else if (view.getId() == R.id.cl_carry_on) {
            buyVipProduct();
        }
    }

    private void buyVipProduct() {
        hasInteracted = true;
        // Starts a new query if store details never arrived. The query is asynchronous, so this
        // click still sees skuDetails as null and stops at the check below.
        if (billingManager != null && skuDetails == null) {
            List<String> productIds = new ArrayList<>();
            productIds.add("month");
            productIds.add("year_low");
            handleManagerAndUiReady("subs", productIds);
        }
        Log.d("RateVipActivity", "RateVipActivityjdoe carryOnVip selectedProductIndex=" + selectedIndex);
        // Connectivity is checked before the selection, so an offline user sees the network
        // message first.
        if (!NetworkUtil.isConnect(this)) {
            Toast.makeText(this, getString(R.string.dialog_network_error), Toast.LENGTH_LONG).show();
            return;
        }
        if (selectedIndex == -1 || skuDetails == null || skuDetails.size() <= 0) {
            Toast.makeText(this, getString(R.string.log_in_account), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            StatisticUtil2.submitEvent(this, "RFC02", "4", "", "", "" + ProductIndex.getProductIndex(productItems.get(selectedIndex).getProductId()));
            // Only the first row takes the rate path. It opens the app's store page, and the flags
            // and event are written only when that page could be opened.
            if (selectedIndex == 0) {
                if (!MarketUtil.gotoGoogleMarket(getApplicationContext(), getApplicationContext().getPackageName(), true)) {
                    Toast.makeText(this, getString(R.string.dialog_network_error), Toast.LENGTH_LONG).show();
                    return;
                }
                SpUtil.put(getApplicationContext(), "KEY_RATE_ALREADY", true);
                SpUtil.put(getApplicationContext(), "KEY_IS_VIP_BY_RATE", true);
                SpUtil.put(getApplicationContext(), "KEY_BACK_TO_MAIN_FROM_RATE", true);
                // Stores the getTime value of TimeUtil.getNetTime next to the rate flags.
                SpUtil.put(getApplicationContext(), "KEY_GET_VIP_BY_RATE_TIME", TimeUtil.getNetTime().getTime());
                AppState.rateEnabled = false;

                StatisticUtil2.submitEvent(this, "RFC03", "4", "", "", "" + ProductIndex.getProductIndex(productItems.get(selectedIndex).getProductId()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行购买操作
     */
    private void doPay() {
        // Starts the store purchase for the selected row once the billing client reports a code
        // above -1, then submits an analytics event.
        if (billingManager != null && billingManager.getBillingClientResponseCode() > -1) {
            if (skuDetails != null && skuDetails.size() > 0) {
                billingManager.initiatePurchaseFlow(skuDetails.get(selectedIndex), 4);

            }
            StatisticUtil2.submitEvent(this, "FC02", "4", "", "", "" + ProductIndex.getProductIndex(productItems.get(selectedIndex).getProductId()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the video each time the screen returns to the foreground.
        mVideoView.start();
        // Purchases are refreshed only when the billing client reported code 0.
        if (billingManager != null && billingManager.getBillingClientResponseCode() == 0) {
            billingManager.queryPurchases();
        }

        // KEY_IS_VIP_BY_RATE is written just before leaving for the store page, so coming back
        // from there shows the rate success dialog.
        boolean isVip = SpUtil.get(getApplicationContext(), "KEY_IS_VIP_BY_RATE", false);
        if (isVip) {
            showRateVipSuccessDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the back icon, so the listener hears onBack.
        handleBackClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void handleBackClick() {
        if (vipListener != null) {
            vipListener.onBack();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (billingManager != null) {
            billingManager.destroy();
        }
        // Dropping all callbacks stops the pending auto-close and back-icon runnables from running
        // on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        vipListener = null;
        super.onDestroy();
    }

    /**
     * Stores the listener even when the screen is not opened because the user has already rated.
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start it.
     */
    public static void startActivity(Context context, VipResultListener resultListener) {
        vipListener = resultListener;
        boolean rated = SpUtil.get(context, "KEY_RATE_ALREADY", false);
        if (!rated) {
            Intent intent = new Intent(context, RateVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The price is chosen by selectedIndex (0 month, 1 year), turned into a number by getPriceNum
     * and sent with the purchase's sku, JSON and signature. Any other index sends an empty price,
     * which becomes 0.
     */
    private void handleTrackerSendEvent(Purchase purchase) {
        if (purchase != null) {
            Tracker.Event subscribeEvent = null;
            String price = "";
            if (selectedIndex == 0) {
                price = monthPrice;
            } else if (selectedIndex == 1) {
                price = yearPrice;
            }
            subscribeEvent = new Tracker.Event(6).
                    setPrice(getPriceNum(price))
                    .setName(purchase.getSku()).
                            setGooglePlayReceipt(purchase.getOriginalJson(), purchase.getSignature());
            Tracker.sendEvent(subscribeEvent);
        }
    }

    /**
     * Takes the span from the first to the last digit and strips commas. For "$9.99", min is 1 and
     * max is 4, which equals length - 1, so substring(1) gives 9.99. For "89.99 USD", min 0 and
     * max 4 give substring(0, 5), which is 89.99. With no digit min stays -1, substring throws,
     * and the catch returns 0.
     */
    private double getPriceNum(String price) {
        double result = 0;
        if (price != null && !"".equals(price)) {
            try {
                String priceNoSpace = price.trim();
                int min = -1;
                int max = -1;
                for (int i = 0; i < priceNoSpace.length(); i++) {
                    if (Character.isDigit(priceNoSpace.charAt(i))) {
                        if (min == -1) {
                            min = i;
                        }
                        if (i > max) {
                            max = i;
                        }
                    }
                }
                String resultStr;
                if (max < priceNoSpace.length() - 1) {
                    resultStr = priceNoSpace.substring(min, max + 1).replace(",", "");
                } else {
                    resultStr = priceNoSpace.substring(min).replace(",", "");
                }
                result = Double.parseDouble(resultStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void showRateVipSuccessDialog() {
        // Built once and reused. The positive button has no listener, so a tap just dismisses the
        // dialog, and the dismiss listener then finishes the screen and reports onGetVipSuccess.
        if (rateSuccessDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.dialog_rate_vip_success_title));
            builder.setMessage(getString(R.string.dialog_rate_vip_success_desc));
            builder.setPositiveButton(getString(R.string.dialog_rate_vip_success_btn), null);
            rateSuccessDialog = builder.create();
            rateSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    RateVipActivity.this.finish();
                    if (vipListener != null) {
                        vipListener.onGetVipSuccess();
                    }
                }
            });
        }
        rateSuccessDialog.show();
    }

    /**
     * 显示谷歌支付成功提示弹窗
     */
    private void showBuySuccessDialog() {
        // Built and dismissed the same way as the rate dialog, but with an empty title.
        if (buySuccessDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage(getString(R.string.vip_success_content));
            builder.setPositiveButton(getString(R.string.dialog_ok), null);
            buySuccessDialog = builder.create();
            buySuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    RateVipActivity.this.finish();
                    if (vipListener != null) {
                        vipListener.onGetVipSuccess();
                    }
                }
            });
        }
        buySuccessDialog.show();
    }

    /**
     * Passed to startActivity. onGetVipSuccess follows the dismissal of either success dialog, and
     * onBack follows the back icon or system back.
     */
    public interface VipResultListener {
        void onGetVipSuccess();
        void onBack();
    }
}
