/*
 * Full-screen subscription screen that plays a looping bundled video, lists subscription plans and
 * buys the selected one through BillingManager. initView first fills the list with hard-coded
 * placeholder plans and then sets up billing. Once the billing client is ready, it queries the
 * month plan plus one yearly plan, chosen by the stored KEY_IS_GET_PUSH_VIP flag, and rebuilds the
 * list from the returned details. selectedIndex ties a row in productItems to the same position in
 * productDetails, and a purchase only starts once those details exist. Results go back through a
 * static listener set by startActivity.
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

public class CommonVipActivity extends BaseActivity {

    @BindView(R.id.cl_carry_on)
    ConstraintLayout btnCarryON;

    @BindView(R.id.iv_vip_back)
    ImageView ivBack;

    @BindView(R.id.vv_video)
    VideoView mVideoView;

    @BindView(R.id.tv_vip_introduce)
    TextView tvVipIntroduce;

    @BindView(R.id.tv_free_trial)
    TextView tvFreeTrial;

    @BindView(R.id.list_vip_product)
    RecyclerView rvVipProductList;

    private VipProductAdapter adapter;

    /**
     * -1 until a plan is chosen; it then indexes both productItems and productDetails, which are
     * built in the same order.
     */
    private int selectedIndex = -1;
    private BillingManager billingManager;

    private ArrayList<UpgradeProductInfo> productItems;
    private  List<SkuDetails> productDetails;

    private Handler handler;
    /**
     * Set by any row click or buy attempt; it is read only by the delayed check in initDelayRun.
     */
    private boolean purchaseStarted = false;

    /**
     * Free-trial length in days as text, taken from the yearly plan's trial period.
     */
    private String freeDays = "";
    private String monthPrice ;
    private String yearPrice ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video restarts on every resume; purchases are queried again only when the manager
        // reports response code 0.
        mVideoView.start();
        if (billingManager != null && billingManager.getBillingClientResponseCode() == 0) {
            billingManager.queryPurchases();
        }
    }

    @Override
    protected void onDestroy() {
        if (billingManager != null) {
            // The billing manager is released and the static listener is cleared, so the caller's
            // listener is not held after this screen is gone.
            billingManager.destroy();
        }
        vipListener = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_vip;
    }

    @Override
    protected void initWindow() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {

        handler = new Handler();

        tvVipIntroduce.setText(Html.fromHtml(getResources().getString(R.string.vip_introduce_new)));

        StatisticUtil2.submitEvent(CommonVipActivity.this, "FC01", "2", "");
        startBtnAni();
        setVideoView();

        // Placeholder plans are in place before billing starts, so the list is not empty while the
        // query runs; the billing callbacks also rely on productItems and the adapter already
        // existing.
        initProductInfos();

        setBottomFreeTrail();
        initBillingManager();
    }

    private void initDelayRun() {
        // Schedules a check 60,000 ms (1*60*1000) later on the main-thread Handler that looks at
        // purchaseStarted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!purchaseStarted) {
                }
            }
        },1*60*1000);
    }

    private void initProductInfos() {
        productItems = new ArrayList<>();
        adapter = new VipProductAdapter(this, productItems);
        // A row click marks only that row as selected and stores its position for buyVipProduct.
        adapter.setOnItemClickListener(new VipProductAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                purchaseStarted = true;
                Log.d("CommonVipActivity", "CommonVipActivityalexk itemClick position=" + position);
                for (int i = 0; i < productItems.size(); i++) {
                    productItems.get(i).setSelect(position == i);
                }
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });
        rvVipProductList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvVipProductList.setAdapter(adapter);
        // productDetails is still null when initView calls this, so the placeholder branch runs on
        // every start. These prices are for display only, because buyVipProduct refuses to buy
        // without queried details.
        if (productDetails == null || productDetails.size() == 0){
            selectedIndex = 1;
            UpgradeProductInfo monthPriceInfo = new UpgradeProductInfo("$9.99", "month", "subs");
            productItems.add(monthPriceInfo);
            // The flag decides which yearly plan is offered; onBillingClientSetupFinished reads
            // the same key, so the placeholder matches the SKU that is later queried.
            boolean isVipPush = SpUtil.get(this,"KEY_IS_GET_PUSH_VIP",false);
            if (isVipPush){
                yearPrice = "79.9";
                // Only this branch sets yearPrice from a placeholder, as "79.9" without the dollar
                // sign, which is added here for display.
                UpgradeProductInfo yearPriceInfo = new UpgradeProductInfo("$"+yearPrice, "year_weekfreetrail", "subs");
                yearPriceInfo.setSelect(true);
                yearPriceInfo.setFreeDay("7");
                productItems.add(yearPriceInfo);
                TextView tvSubCrible = findViewById(R.id.tv_subscribe_now_subtitle);
                tvSubCrible.setText(R.string.vip_push_subscribe_now_subtitle);
            }else {
                UpgradeProductInfo yearPriceInfo = new UpgradeProductInfo("$89.99", "year_low", "subs");
                yearPriceInfo.setSelect(true);
                yearPriceInfo.setFreeDay("3");
                productItems.add(yearPriceInfo);
                TextView tvSubCrible = findViewById(R.id.tv_subscribe_now_subtitle);
                tvSubCrible.setText(R.string.vip_subscribe_now_subtitle);

            }
            adapter.notifyDataSetChanged();
        }

    }

    private void initBillingManager() {
        billingManager = new BillingManager(this, new BillingManager.BillingListener() {
            @Override
            public void onBillingClientSetupFinished() {
                // The query asks for the month SKU plus exactly one yearly SKU, matching the
                // placeholder rows.
                List<String> subsSkuList = new ArrayList<>();
                subsSkuList.add("month");
                boolean isVipPush = SpUtil.get(CommonVipActivity.this,"KEY_IS_GET_PUSH_VIP",false);
                if (isVipPush){
                    subsSkuList.add("year_weekfreetrail");

                }else {
                    subsSkuList.add("year_low");
                }
                handleManagerAndUiReady("subs", subsSkuList);
            }

            @Override
            public void onConsumeFinished(int purchaseCode, String errorMsg) {
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // For a non-empty update, the stored "subs" flag is set to true, an event with the
                // first purchase's order id and the selected plan's product index is logged, and
                // then the success dialog and tracker event follow; an empty list changes nothing.
                if (purchases.size() > 0) {
                    Log.i("CommonVipActivity","buy succeed,sync buyVIP state");
                    SpUtil.put(CommonVipActivity.this, "subs", true);
                    StatisticUtil2.submitEvent(CommonVipActivity.this, "FC03", "2", "", purchases.get(0).getOrderId(), ""+ProductIndex.getProductIndex(productItems.get(selectedIndex).getProductId()));
                    showBuySuccessDialog();
                    handleTrackerSendEvent(purchases.get(0));

                }
            }
            @Override
            public void onPurchasesFails(int errorCode) {

            }
        });

    }

    AlertDialog successDialog;
    /**
     * The dialog is built once and reused; dismissing it in any way finishes the activity and then
     * reports success to the static listener.
     */
    private void showBuySuccessDialog(){
        if(successDialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage(getString(R.string.vip_success_content));
            builder.setPositiveButton(getString(R.string.dialog_ok), null);
            successDialog = builder.create();
            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                    if (vipListener!=null)vipListener.onGetVipSuccess();
                }
            });
        }
        successDialog.show();
    }


    @OnClick(value = {R.id.iv_vip_back, R.id.cl_carry_on})
    public void onViewClick(View view) {
        Log.d("CommonVipActivity", "CommonVipActivityalexk carryOnVip selectedProductIndex=" + selectedIndex);
        // Both views share one handler: back ends the screen, and the carry-on button starts a
        // purchase.
        if (view.getId() == R.id.iv_vip_back) {
            handleBackClick();
        } else if (view.getId() == R.id.cl_carry_on) {
            buyVipProduct();
        }
    }


    private void handleBackClick() {
        Log.d("CommonVipActivity", "handleBackClick: ");
        // The caller receives onBack before finish runs.
        if (vipListener != null) {
            vipListener.onBack();
        }
        finish();
    }

    /**
     * Reads an ISO 8601 period by fixed positions: the digit at index 1 is the count and the
     * letter at index 2 the unit, and a week unit is multiplied by 7. For example, "P3D" gives "3"
     * and "P1W" gives "7"; null, or a string of two characters or fewer, gives "".
     */
    private String getFreeDays(String freeTrail){
        if (freeTrail == null || freeTrail.length() <= 2){
            return "";
        }
        int subNum = Integer.parseInt("" + freeTrail.charAt(1)) ;

        boolean isday = "w".equalsIgnoreCase(String.valueOf(freeTrail.charAt(2)));
        if(isday){
            subNum = subNum * 7;
        }
        return subNum +"";
    }

    private void buyVipProduct() {
        purchaseStarted = true;
        Log.d("CommonVipActivity", "CommonVipActivityalexk carryOnVip selectedProductIndex=" + selectedIndex);
        // Without queried details (only placeholders, or no query result yet), the user sees the
        // log_in_account toast and nothing is bought.
        if (selectedIndex == -1 || productDetails == null || productDetails.size() <= 0) {
            Toast.makeText(this, getString(R.string.log_in_account), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            if (billingManager != null && billingManager.getBillingClientResponseCode() > -1) {
                if (productDetails != null && productDetails.size() > 0) {
                    // The same position is used in productDetails as the highlighted row, because
                    // both lists come from one skuDetailsList in one order.
                    SkuDetails skuDetails = productDetails.get(selectedIndex);
                    billingManager.initiatePurchaseFlow(skuDetails, 2);
                }
                StatisticUtil2.submitEvent(CommonVipActivity.this, "FC02", "2", "", "",""+ProductIndex.getProductIndex(productItems.get(selectedIndex).getProductId()));
            }
        } catch (Exception e) {
            // Any exception here, such as an index outside productDetails, is only printed, and
            // the screen stays as it was.
            e.printStackTrace();

        }
    }

    /**
     * 设置底部小字
     */
    private void setBottomFreeTrail() {
        tvFreeTrial.setText(Html.fromHtml(getString(R.string.vip_desc_new)));
        //使TextView具有链接跳转功能
        tvFreeTrial.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void setVideoView() {
        // 加载视频路径
        String videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.aging_video;
        // The android.resource URI points to the raw video by its resource id inside this package.
        mVideoView.setVideoPath(videoUrl);

        // 设置循环播放
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideoView.start();
            }
        });
        mVideoView.start();
    }

    /**
     * Static so that startActivity can hand over the listener before the activity exists; only one
     * listener is held at a time, and a later startActivity replaces it.
     */
    private static VipResultListener vipListener;

    public static void startActivity(Context context, VipResultListener listener){
        vipListener = listener;
        Intent intent = new Intent(context, CommonVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startBtnAni() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        animation.setRepeatCount(Animation.INFINITE);
        btnCarryON.startAnimation(animation);
    }


    private void handleManagerAndUiReady(final String subSku, final List<String> skuList) {
            billingManager.querySkuDetailsAsync(subSku, skuList, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                // On an error code or a null or empty result, the placeholder rows and
                // productDetails stay as they were.
                if (responseCode == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
                    // Rows are rebuilt in the order the results arrive. Each month or yearly SKU
                    // overwrites selectedIndex with 0 or 1, so the last of them in the list
                    // decides it, while only yearly rows are marked selected.
                    productItems.clear();
                    Log.d("CommonVipActivity", "CommonVipActivity_alexk skuDetailsList=" + skuDetailsList);
                    for (SkuDetails skuDetails : skuDetailsList) {
                        UpgradeProductInfo upgradeProductInfo = new UpgradeProductInfo(skuDetails.getPrice(), skuDetails.getSku(), skuDetails.getType());
                        if ("month".equals(skuDetails.getSku())) {
                            selectedIndex = 0;
                            monthPrice = skuDetails.getPrice();
                        } else if ("year_low".equals(skuDetails.getSku())) {
                            String freeTrialPeriod = skuDetails.getFreeTrialPeriod();
                            Log.d("CommonVipActivity", "CommonVipActivity_alexk skuDetails=" + skuDetails);
                            freeDays = getFreeDays(freeTrialPeriod);
                            upgradeProductInfo.setSelect(true);
                            upgradeProductInfo.setFreeDay(freeDays);
                            selectedIndex = 1;
                            yearPrice = skuDetails.getPrice();
                        }else if ("year_weekfreetrail".equals(skuDetails.getSku())) {
                            String freeTrialPeriod = skuDetails.getFreeTrialPeriod();
                            Log.d("CommonVipActivity", "CommonVipActivity_alexk skuDetails=" + skuDetails);
                            freeDays = getFreeDays(freeTrialPeriod);
                            upgradeProductInfo.setSelect(true);
                            upgradeProductInfo.setFreeDay(freeDays);
                            selectedIndex = 1;
                            yearPrice = skuDetails.getPrice();
                        }
                        productItems.add(upgradeProductInfo);

                    }
                    adapter.notifyDataSetChanged();
                    // productDetails is assigned only here, and that is what lets buyVipProduct go
                    // ahead.
                    productDetails = skuDetailsList;
                }
            }
        });
    }

    private void handleTrackerSendEvent(Purchase purchase) {
        if(purchase !=null){
            String price = "";
            // The price is the stored text of the plan at index 0 or 1; any other index sends an
            // empty price, which getPriceNum turns into 0.
            if(selectedIndex == 0) {
                price = monthPrice;
            }else if(selectedIndex == 1) {
                price = yearPrice;
            }
            // Sends the price, SKU and Play receipt (original JSON and signature) of the first
            // purchase to the Tracker.
            Tracker.sendEvent(new Tracker.Event(6)
                    .setPrice(getPriceNum(price))
                    .setName(purchase.getSku())
                    .setGooglePlayReceipt(purchase.getOriginalJson(),purchase.getSignature()));
        }
    }

    /**
     * Keeps the span from the first digit to the last and drops commas. For example, "$1,299.00"
     * gives first 1 and last 8, the substring "1,299.00" and so 1299.0; text with no digit, or
     * that fails to parse, yields 0.
     */
    private double getPriceNum(String price) {
        try {
            if (price == null || "".equals(price)) {
                return 0d;
            }
            String tem = price.trim();
            int first = -1;
            int last = -1;
            for (int i = 0; i < tem.length(); i++) {
                if (Character.isDigit(tem.charAt(i))) {
                    if (first == -1) {
                        first = i;
                    }
                    last = i;
                }
            }
            String re = null;
            if (last < tem.length() - 1) {
                re = tem.substring(first, last + 1).replace(",","");
            } else {
                re = tem.substring(first).replace(",","");
            }
            return Double.parseDouble(re);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0d;
    }

    /**
     * Reports the screen's result to the caller: success once the purchase dialog closes, or back
     * when the back button is pressed.
     */
    public interface VipResultListener{
        void onGetVipSuccess();
        void onBack();
    }
}
