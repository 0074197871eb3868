/*
 * Shows a full-screen subscription offer and runs the purchase through BillingManager. The screen
 * has a looping background video, a list with a monthly and a yearly plan, and a shaking continue
 * button. initView first fills the list with placeholder plans, then replaces them with store
 * prices once the billing client is ready and the SKU query returns. The list, the purchase call
 * and the analytics events all share selectedIndex. That index works for both productList and
 * skuDetails because both are built in the same order. A purchase saves the subscribed flag, shows
 * a success dialog and reports to Tracker. Unless the user picks a plan or taps continue, the page
 * closes itself after a minute.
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

import unnamed.BillingManager;
import unnamed.ProductIndex;
import unnamed.SpUtil;
import unnamed.UpgradeProductInfo;
import unnamed.VipProductAdapter;

public class CommonVipNewStyleActivity extends BaseActivity {
    @BindView(R.id.iv_vip_back)
    ImageView ivBack;
    @BindView(R.id.vv_video)
    VideoView mVideoView;
    @BindView(R.id.tv_free_trial)
    TextView tvFreeTrial;
    @BindView(R.id.list_vip_product)
    RecyclerView rvVipProductList;
    @BindView(R.id.cl_carry_on)
    ConstraintLayout btnCarryON;
    @BindView(R.id.tv_vip_introduce)
    TextView tvVipIntroduce;

    private Handler handler;
    private ArrayList<UpgradeProductInfo> productList;
    private VipProductAdapter productAdapter;
    private List<SkuDetails> skuDetails;
    /**
     * Index of the chosen plan in productList and skuDetails; -1 means nothing is chosen, and
     * buying is then refused.
     */
    private int selectedIndex = -1;
    /**
     * Store price strings kept for the Tracker purchase event; each stays null until a SKU reply
     * includes that plan.
     */
    private String monthPrice;
    private String yearPrice;

    /**
     * Static so that startActivity can pass the callback to the instance it launches; all
     * instances share it, and onDestroy clears it.
     */
    private static VipListener listener;
    private BillingManager billingManager;
    AlertDialog buySuccessDialog;
    /**
     * Set by a plan tap or a continue tap but not by the back icon; the one-minute auto-close
     * reads it.
     */
    private boolean hasInteracted = false;

    public static void startActivity(Context context, VipListener vipListener) {
        listener = vipListener;
        Intent intent = new Intent(context, CommonVipNewStyleActivity.class);
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startBtnAni() {
        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Repeats the shake indefinitely for as long as the button shows this animation.
        shakeAnim.setRepeatCount(Animation.INFINITE);
        btnCarryON.startAnimation(shakeAnim);
    }

    @OnClick({R.id.iv_vip_back, R.id.cl_carry_on})
    public void onViewClick(View v) {
        Log.d("CommonVipActivity", "CommonVipActivityjdoe carryOnVip selectedProductIndex=" + selectedIndex);
        int id = v.getId();
        if (id == R.id.iv_vip_back) {
            handleBackClick();
        } else if (id == R.id.cl_carry_on) {
            buyVipProduct();
        }
    }

    private void buyVipProduct() {
        hasInteracted = true;//用户已操作，不再自动关闭
        Log.d("CommonVipActivity", "CommonVipActivityjdoe carryOnVip selectedProductIndex=" + selectedIndex);
        // A purchase needs real store details. While only placeholder plans are shown, skuDetails
        // is still null, so this shows the toast even though selectedIndex is already 1.
        if (selectedIndex == -1 || skuDetails == null || skuDetails.size() <= 0) {
            Toast.makeText(this, getString(R.string.log_in_account), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The purchase and the FC02 event run only when the manager reports a response code
            // above -1. Any exception from either, such as an index past the list end, is printed
            // and swallowed.
            if (billingManager != null && billingManager.getBillingClientResponseCode() > -1) {
                if (skuDetails != null && skuDetails.size() > 0) {
                    //购买
                    billingManager.initiatePurchaseFlow(skuDetails.get(selectedIndex), 2);
                }
                // The last argument is the number ProductIndex returns for the chosen product id,
                // sent as a string.
                StatisticUtil2.submitEvent(this, "FC02", "2", "",
                        "", "" + ProductIndex.getProductIndex(productList.get(selectedIndex).getProductId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handleBackClick() {
        Log.d("CommonVipActivity", "handleBackClick: ");
        // The caller is notified first, then the page closes.
        if (listener != null) {
            listener.onBack();
        }
        finish();
    }


    private void initProductInfos() {
        productList = new ArrayList<>();
        productAdapter = new VipProductAdapter(this, productList);
        productAdapter.setOnItemClickListener(new VipProductAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                hasInteracted = true;//用户已操作，不再自动关闭
                Log.d("CommonVipActivity", "CommonVipActivityjdoe itemClick position=" + position);
                // Only the tapped position stays selected and every other row is cleared; the full
                // refresh then redraws the selection state of each row.
                for (int i = 0; i < productList.size(); i++) {
                    productList.get(i).setSelect(position == i);
                }
                selectedIndex = position;
                productAdapter.notifyDataSetChanged();
            }
        });
        rvVipProductList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvVipProductList.setAdapter(productAdapter);

        // This is always true on first setup, because only the SKU query sets skuDetails. The
        // placeholders use the same ids the query asks for: month at index 0 and year_low at index
        // 1, preselected with a 3-day trial.
        if (skuDetails == null || skuDetails.size() == 0) {
            selectedIndex = 1;//默认选中年支付选中
            UpgradeProductInfo monthProduct = new UpgradeProductInfo("$9.99", "month", "subs");
            productList.add(monthProduct);

            UpgradeProductInfo yearProduct = new UpgradeProductInfo("$89.99", "year_low", "subs");
            yearProduct.setSelect(true);
            yearProduct.setFreeDay("3");
            productList.add(yearProduct);

            productAdapter.notifyDataSetChanged();
        }
    }

    private void setBottomFreeTrail() {
        tvFreeTrial.setText(Html.fromHtml(getString(R.string.vip_desc_new)));
        tvFreeTrial.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_vip;
    }

    @Override
    protected void initWindow() {
        // Window features only take effect if they are requested before the content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        // Order matters here. The handler must exist before initDelayRun posts to it, and the list
        // and adapter must exist before billing callbacks write into them.
        handler = new Handler();
        tvVipIntroduce.setText(Html.fromHtml(getResources().getString(R.string.vip_introduce_new)));
        StatisticUtil2.submitEvent(CommonVipNewStyleActivity.this, "FC01", "2", "");
        initDelayRun();
        startBtnAni();
        setVideoView();
        initProductInfos();
        setBottomFreeTrail();
        initBillingManager();
    }

    private void initDelayRun() {
        // close the page after one minute without user interaction
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is checked once, when the timer fires 60 000 ms after setup, so any
                // interaction before then keeps the page open for good.
                if (!hasInteracted) {
                    finish();
                }
            }
        }, 60 * 1000);
    }

    private void initBillingManager() {
        billingManager = new BillingManager(this, new BillingManager.BillingListener() {
            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // Only a non-empty update counts as success. The first purchase supplies the order
                // id and the Tracker receipt, and the product reported is the one at
                // selectedIndex.
                if (purchases.size() > 0) {
                    Log.i("CommonVipActivity", "buy succeed,sync buyVIP state");
                    SpUtil.put(CommonVipNewStyleActivity.this, "subs", Boolean.valueOf(true));//修改为订阅状态

                    StatisticUtil2.submitEvent(CommonVipNewStyleActivity.this, "FC03", "2", "",
                            purchases.get(0).getOrderId(),
                            "" + ProductIndex.getProductIndex(productList.get(selectedIndex).getProductId()));
                    showBuySuccessDialog();

                    handleTrackerSendEvent(purchases.get(0));
                }
            }

            @Override
            public void onPurchasesFails(int responseCode) {

            }

            @Override
            public void onConsumeFinished(int rspCode, String sku) {
            }

            @Override
            public void onBillingClientSetupFinished() {
                // Queries the same two subscription ids the placeholders use; the reply rebuilds
                // the list in handleManagerAndUiReady.
                List<String> skuList = new ArrayList<>();
                skuList.add("month");
                skuList.add("year_low");
                handleManagerAndUiReady("subs", skuList);
            }
        });
    }

    private void showBuySuccessDialog() {
        // The dialog is built once and reused, so repeated successes show the same dialog with a
        // single dismiss listener. Dismissing it in any way closes the page and reports success to
        // the caller.
        if (buySuccessDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage(getString(R.string.vip_success_content));
            // A null listener still lets the button dismiss the dialog, and that dismissal
            // triggers the dismiss listener below.
            builder.setPositiveButton(getString(R.string.dialog_ok), null);
            buySuccessDialog = builder.create();
            buySuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                    if (listener != null) {
                        listener.onGetVipSuccess();
                    }
                }
            });
        }
        buySuccessDialog.show();
    }

    private void setVideoView() {
        // An android.resource URI that points to the raw video bundled in this package.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.aging_video;
        mVideoView.setVideoPath(path);
        // Restarting on completion makes the video loop; onResume also restarts it each time the
        // screen comes back.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideoView.start();
            }
        });
        mVideoView.start();
    }

    /**
     * Free-trial day count taken from the last year_low reply; it is empty until then.
     */
    private String freeDays = "";

    private void handleManagerAndUiReady(String skuType, List<String> skuList) {
        billingManager.querySkuDetailsAsync(skuType, skuList, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                // 0 is the OK code. On any other code, or on an empty reply, the placeholder plans
                // and a null skuDetails remain, so continue keeps showing the toast.
                if (responseCode != 0) {
                    return;
                }

                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    // Replaces the placeholders with one entry per returned SKU, in the store's
                    // order. month sets selectedIndex to 0 and year_low sets it to 1, so whichever
                    // comes later decides the selection. Only year_low is marked as selected.
                    productList.clear();
                    Log.d("CommonVipActivity", "CommonVipActivity_jdoe skuDetailsList=" + skuDetailsList);
                    for (SkuDetails skuDetails : skuDetailsList) {
                        UpgradeProductInfo product = new UpgradeProductInfo(skuDetails.getPrice(), skuDetails.getSku(), skuDetails.getType());
                        if ("month".equals(skuDetails.getSku())) {
                            //按月支付
                            selectedIndex = 0;
                            monthPrice = skuDetails.getPrice();
                        } else if ("year_low".equals(skuDetails.getSku())) {
                            //默认选中年支付,加载免费时长
                            String freeTrialPeriod = skuDetails.getFreeTrialPeriod();
                            Log.d("CommonVipActivity", "CommonVipActivity_jdoe skuDetails=" + skuDetails);
                            freeDays = getFreeDays(freeTrialPeriod);
                            product.setSelect(true);
                            product.setFreeDay(freeDays);
                            yearPrice = skuDetails.getPrice();
                            selectedIndex = 1;
                        }
                        productList.add(product);
                    }
                    productAdapter.notifyDataSetChanged();
                    // Assigned after the list is rebuilt, so from here on productList and
                    // skuDetails share indices.
                    skuDetails = skuDetailsList;
                }
            }
        });
    }

    private String getFreeDays(String freeTrialPeriod) {
        // Reads an ISO 8601 period by position: the character at index 1 is the count, taken as a
        // single digit, and the character at index 2 is the unit. Example: "P3D" gives 3, and
        // "P1W" gives 1 × 7 = 7. Null input, or input shorter than three characters, gives an
        // empty string.
        if (freeTrialPeriod == null || freeTrialPeriod.length() <= 2) {
            return "";
        }
        //默认都是P
        String freeNum = "" + freeTrialPeriod.charAt(1);//获取天数位置
        //W代表周,需要*7
        String unit = "" + freeTrialPeriod.charAt(2);//获取单位
        int freeDay = Integer.parseInt(freeNum);
        freeDay = "w".equalsIgnoreCase(unit) ? freeDay * 7 : freeDay;
        return "" + freeDay;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    protected void onDestroy() {
        // Releases the billing client and drops the static callback, so the callback is not kept
        // once this screen is gone.
        if (billingManager != null) {
            billingManager.destroy();
        }
        listener = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts each time the screen returns to the foreground.
        mVideoView.start();
        // Re-query existing purchases once billing is ready
        if (billingManager != null
                && billingManager.getBillingClientResponseCode() == 0) {
            billingManager.queryPurchases();
        }
    }

    private double getPriceNum(String str) {
        double price = 0;
        // Takes the span from the first digit to the last and removes its commas. Example:
        // "$1,299.99" gives front 1 and rear 8, so the span is "1,299.99", which parses to
        // 1299.99. Null or empty input yields 0. With no digit at all, front stays -1, substring
        // throws, and the catch leaves the result at 0.
        if (str != null && !"".equals(str)) {
            try {
                str = str.trim();
                int front = -1;
                int rear = -1;
                for (int i = 0; i < str.length(); i++) {
                    if (Character.isDigit(str.charAt(i))) {
                        if (front == -1) {
                            front = i;
                        }
                        rear = i;
                    }
                }


                // Both branches take the same span; the else branch covers the case where the last
                // digit ends the string.
                if (rear < str.length() - 1) {
                    String newStr = str.substring(front, rear + 1).replace(",", "");
                    price = Double.parseDouble(newStr);
                } else {
                    String newStr = str.substring(front).replace(",", "");
                    price = Double.parseDouble(newStr);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return price;
    }

    private void handleTrackerSendEvent(Purchase purchase) {
        if (purchase != null) {
            //底层数据分析
            String original = "";
            // Uses the store price saved for the selected plan. Any other index leaves an empty
            // string, and an unset price is null; getPriceNum turns either into 0.
            if (selectedIndex == 0) {
                original = monthPrice;
            } else if (selectedIndex == 1) {
                original = yearPrice;
            }
            // 6: purchase event type
            Tracker.sendEvent(new Tracker.Event(6)
                    .setPrice(getPriceNum(original))
                    .setName(purchase.getSku())
                    .setGooglePlayReceipt(purchase.getOriginalJson(), purchase.getSignature()));
        }

    }

    /**
     * Callback passed in through startActivity: onBack runs when the back icon closes the page,
     * and onGetVipSuccess runs after the success dialog is dismissed.
     */
    public interface VipListener {
        void onBack();

        void onGetVipSuccess();
    }
}
