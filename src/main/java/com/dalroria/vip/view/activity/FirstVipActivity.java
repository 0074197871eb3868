/*
 * Shows a fullscreen subscription offer with a looping video, a list of subscription products and
 * a shaking buy button, and runs a Play Billing purchase from it. initView fills the list with
 * placeholder month and yearly rows, then creates the BillingManager. Once the billing client is
 * set up, the store's SKU details replace those rows. selectedIndex is shared by the list's click
 * handler, the SKU callback and the purchase code, and is used as a position into both
 * productItems and skuDetailsList. A purchase marks the user subscribed in SpUtil and shows a
 * dialog; dismissing it finishes the screen and calls the static VipSuccessListener given to
 * startActivity.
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
import com.dalroria.vip.view.Dialog.SubscribeRetainDialogFragment;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.kochava.base.Tracker;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillingManager;
import unnamed.ProductIndex;
import unnamed.SpUtil;
import unnamed.UpgradeItemAdapter;
import unnamed.UpgradeProductInfo;

public class FirstVipActivity extends BaseActivity {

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
    /**
     * Created once on the first purchase callback and reused by every later call to
     * showBuySuccessDialog.
     */
    AlertDialog buySuccessDialog;
    private BillingManager billingManager;
    private UpgradeItemAdapter productAdapter;
    private ArrayList<UpgradeProductInfo> productItems;
    /**
     * Stays null until the store answers with at least one SKU; buyVipProduct refuses to buy while
     * it is null or empty.
     */
    private List<SkuDetails> skuDetailsList;
    private Handler handler;
    /**
     * Static so startActivity can hand it over before the activity exists; onDestroy clears it.
     */
    private static VipSuccessListener vipSuccessListener;
    /**
     * Store price strings, kept so the purchase price can be reported to the tracker; yearPrice
     * also takes the placeholder "79.9" before the store answers.
     */
    private String monthPrice;
    private String yearPrice;
    /**
     * -1 means nothing is selected yet; otherwise it is a position in productItems and
     * skuDetailsList.
     */
    private int selectedIndex = -1;
    /**
     * Set once the user taps a product or the buy button.
     */
    private boolean userInteracted = false;
    private String freeDays = "";

    public interface VipSuccessListener {
        void onGetVipSuccess();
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
        StatisticUtil2.submitEvent(FirstVipActivity.this, "FC01", "1", "");
        // Once this flag is stored, later calls to startActivity no longer open this screen.
        SpUtil.put(FirstVipActivity.this, "KEY_HAS_SHOWED_VIP_GUIDE", true);
        startBtnAni();
        setVideoView();
        // The list and its adapter are built before the billing manager, so productItems and
        // productAdapter exist when the SKU callback clears and refills them.
        initProductInfos();
        setBottomFreeTrail();
        initBillingManager();

    }

    /**
     * The back key never closes the screen directly; it shows the retain dialog instead.
     */
    @Override
    public void onBackPressed() {
        handleBackClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clearing the static listener here stops it from holding a reference after this screen is
        // gone.
        if (billingManager != null) billingManager.destroy();
        vipSuccessListener = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the looping video, which is paused while the screen is in the background.
        mVideoView.start();
        // A response code of 0 means the billing client is connected; only then are purchases
        // queried again each time the screen returns.
        if(billingManager!=null && billingManager.getBillingClientResponseCode()==0){
            billingManager.queryPurchases();
        }
    }

    private void handleBackClick(){
        SubscribeRetainDialogFragment.showRetain(getSupportFragmentManager());
    }

    /**
     * Both bound views arrive here through the generated binding, which debounces the clicks.
     */
    @OnClick({R.id.iv_vip_back, R.id.cl_carry_on})
    public void onViewClick(View v) {
        Log.d("FirstVipActivity","FirstVipActivityjdoe carryOnVip selectedProductIndex="+selectedIndex);
        if (v.getId() == R.id.iv_vip_back) {
            handleBackClick();
        } else if (v.getId() == R.id.cl_carry_on) {
            buyVipProduct();
        }
    }

    /**
     * Asks the store for details of the given SKUs and, on success, rebuilds productItems from
     * them in the order the store returns them.
     */
    private void handleManagerAndUiReady(String skuTye, final List<String> skuList) {

        billingManager.querySkuDetailsAsync(skuTye, skuList, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                // On an error code or an empty answer nothing changes, so the placeholder rows and
                // a null skuDetailsList stay in place.
                if (responseCode == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
                    productItems.clear();
                    Log.d("FirstVipActivity","FirstVipActivity_jdoe skuDetailsList="+skuDetailsList);
                    for(SkuDetails skuDetails:skuDetailsList){
                        // Every returned SKU gets a row, including ones not matched by the checks
                        // below.
                        UpgradeProductInfo upgradeProductInfo = new UpgradeProductInfo(skuDetails.getPrice(),skuDetails.getSku(),skuDetails.getType());
                        // "month" sets index 0 and either yearly SKU sets index 1, so whichever of
                        // them comes last in the response decides the default selection.
                        if("month".equals(skuDetails.getSku())){
                            selectedIndex = 0;
                            monthPrice = skuDetails.getPrice();
                        }else if("year_low".equals(skuDetails.getSku())){
                            String trialPeriod = skuDetails.getFreeTrialPeriod();
                            Log.d("FirstVipActivity","FirstVipActivity_jdoe skuDetails="+skuDetails);
                            freeDays = getFreeDays(trialPeriod);
                            upgradeProductInfo.setSelect(true);
                            upgradeProductInfo.setFreeDay(freeDays);
                            yearPrice = skuDetails.getPrice();
                            selectedIndex = 1;
                        }else if("year_weekfreetrail".equals(skuDetails.getSku())){
                            String trialPeriod = skuDetails.getFreeTrialPeriod();
                            Log.d("FirstVipActivity","FirstVipActivity_jdoe skuDetails="+skuDetails);
                            freeDays = getFreeDays(trialPeriod);
                            upgradeProductInfo.setSelect(true);
                            upgradeProductInfo.setFreeDay(freeDays);
                            yearPrice = skuDetails.getPrice();
                            selectedIndex = 1;
                        }
                        productItems.add(upgradeProductInfo);
                    }
                    productAdapter.notifyDataSetChanged();//刷新UI
                    // Stored only after the rows are rebuilt, so the rows and skuDetailsList share
                    // positions.
                    FirstVipActivity.this.skuDetailsList = skuDetailsList;
                }
            }
        });
    }

    /**
     * Reads one digit at index 1 and the unit at index 2 of an ISO period string. Weeks become
     * days: "P1W" gives "7", "P3D" gives "3". Null or strings of two characters or fewer give "".
     */
    private String getFreeDays(String trialPeriod){
        if(trialPeriod!=null && trialPeriod.length()>2){//e.g. "P3D", "P1W"
            int num = Integer.parseInt(""+trialPeriod.charAt(1));
            String unit = String.valueOf(trialPeriod.charAt(2)); //Unit:D/M/Y/W
            if ("W".equalsIgnoreCase(unit)) {//周支付类型，将周转换成天
                return ""+num*7;
            }else{
                return ""+num;
            }
        }
        return "";
    }

    /**
     * Reports the purchase to the tracker with the price string of the currently selected product:
     * monthPrice for index 0, yearPrice for index 1, and "" otherwise, which getPriceNum turns
     * into 0.
     */
    private void handleTrackerSendEvent(Purchase purchase){
        if(purchase!=null){
            String price = "";
            if(selectedIndex==0){
                price = monthPrice;
            }else if(selectedIndex==1){
                price = yearPrice;
            }
            Tracker.sendEvent(new Tracker.Event(6)
                    .setPrice(getPriceNum(price))
                    .setName(purchase.getSku())
                    .setGooglePlayReceipt(purchase.getOriginalJson(), purchase.getSignature()));
        }
    }

    /**
     * Keeps the run from the first digit to the last digit and drops commas. For "$1,299.00",
     * firstIndex is 1 and lastIndex is 8, which is the last index, so substring(1) gives
     * "1,299.00" and the result is 1299.0. A string with no digits makes substring throw, and the
     * catch returns 0.
     */
    private double getPriceNum(String price) {
        if(price==null || "".equals(price))
            return 0;
        try {
            price = price.trim();
            int firstIndex = -1;
            int lastIndex = -1;
            for (int i = 0; i < price.length(); i++) {
                if (Character.isDigit(price.charAt(i)) ) {
                    if (firstIndex == -1) {
                        firstIndex = i;
                    }
                    lastIndex = i;
                }
            }
            String priceNumStr = "";
            if (lastIndex < price.length() - 1) {
                priceNumStr = price.substring(firstIndex, lastIndex + 1);
            } else {
                priceNumStr = price.substring(firstIndex);
            }
            priceNumStr = priceNumStr.replace(",","");
            return Double.parseDouble(priceNumStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Starts the store purchase flow for the selected SKU. If no SKU details have arrived yet, it
     * shows a toast asking the user to log in instead.
     */
    public void buyVipProduct() {
        userInteracted = true;
        Log.d("FirstVipActivity","FirstVipActivityjdoe carryOnVip selectedProductIndex="+selectedIndex);
        if (selectedIndex != -1 && skuDetailsList!=null && skuDetailsList.size() > 0) {
            try {
                // Any response code from 0 upward lets the flow start; exceptions such as an index
                // past the end of the list are caught and only printed.
                if (billingManager != null && billingManager.getBillingClientResponseCode() > -1) {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        billingManager.initiatePurchaseFlow(skuDetailsList.get(selectedIndex), 1);
                    }
                    StatisticUtil2.submitEvent(FirstVipActivity.this, "FC02", "1", "", "", "" + ProductIndex.getProductIndex(productItems.get(selectedIndex).getProductId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getString(R.string.log_in_account), Toast.LENGTH_LONG).show();
        }
    }

    private void initDelayRun(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!userInteracted) {
                    finish();
                }
            }
        }, 60 * 1000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ( ivBack != null){
                    ivBack.setVisibility(View.VISIBLE);
                }
            }
        }, 5000);
    }

    /**
     * When the client is set up, it requests the month SKU plus one yearly SKU, then loads their
     * details through handleManagerAndUiReady.
     */
    private void initBillingManager(){
        billingManager = new BillingManager(this, new BillingManager.BillingListener() {
            @Override
            public void onBillingClientSetupFinished() {
                List<String> skuList = new ArrayList<>();
                skuList.add("month");
                // The push flag chooses between the two yearly SKUs, matching the choice made for
                // the placeholder rows in initProductInfos.
                boolean isPushVip = (boolean) SpUtil.get(FirstVipActivity.this,"KEY_IS_GET_PUSH_VIP",false);
                if(isPushVip){
                    skuList.add("year_weekfreetrail");
                }else{
                    skuList.add("year_low");
                }

                handleManagerAndUiReady("subs", skuList);
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // Only the first purchase in the list is recorded, tracked and reported.
                if (purchases.size() > 0) {
                    Log.i("FirstVipActivity", "buy succeed,sync buyVIP state");
                    // Marks the user as subscribed under the key "subs".
                    SpUtil.put(FirstVipActivity.this, "subs", true);
                    StatisticUtil2.submitEvent(FirstVipActivity.this, "FC03", "1", "", purchases.get(0).getOrderId(), "" + ProductIndex.getProductIndex(productItems.get(selectedIndex).getProductId()));
                    showBuySuccessDialog();
                    handleTrackerSendEvent(purchases.get(0));
                }
            }

            @Override
            public void onPurchasesFails(int errorCode) {

            }

            @Override
            public void onConsumeFinished(int responseCode, String token) {
            }
        });
    }

    /**
     * Sets up the adapter and its click handling, then adds placeholder rows so the list is not
     * empty before the store answers.
     */
    private void initProductInfos(){
        productItems = new ArrayList<>();
        productAdapter = new UpgradeItemAdapter(this, productItems);
        productAdapter.setOnItemClickListener(new UpgradeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                userInteracted = true;
                Log.d("FirstVipActivity","FirstVipActivityjdoe itemClick position="+position);
                for(int i=0;i<productItems.size();i++){
                    productItems.get(i).setSelect(position==i);
                }
                selectedIndex = position;
                productAdapter.notifyDataSetChanged();
            }
        });
        rvVipProductList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvVipProductList.setAdapter(productAdapter);

        // Default products shown until the store details arrive
        if(skuDetailsList==null ||skuDetailsList.size()==0){
            // Index 1 is the yearly row added second below, which is the one preselected.
            selectedIndex = 1;
            UpgradeProductInfo upgradeProductInfo =  new UpgradeProductInfo("$9.99", "month", "subs");
            productItems.add(upgradeProductInfo);
            // The same flag as in onBillingClientSetupFinished picks the yearly SKU, its trial
            // length and the subtitle text.
            boolean isGetPushVIP = (boolean) SpUtil.get(this, "KEY_IS_GET_PUSH_VIP", false);
            if(isGetPushVIP){
                yearPrice = "79.9";
                upgradeProductInfo =  new UpgradeProductInfo("$"+yearPrice, "year_weekfreetrail", "subs");
                upgradeProductInfo.setSelect(true);
                upgradeProductInfo.setFreeDay("7");
                productItems.add(upgradeProductInfo);
                ((TextView)findViewById(R.id.tv_subscribe_now_subtitle)).setText(R.string.vip_push_subscribe_now_subtitle);
            }else{
                upgradeProductInfo = new UpgradeProductInfo("$89.99", "year_low", "subs");
                upgradeProductInfo.setSelect(true);
                upgradeProductInfo.setFreeDay("3");
                productItems.add(upgradeProductInfo);
                ((TextView)findViewById(R.id.tv_subscribe_now_subtitle)).setText(R.string.vip_subscribe_now_subtitle);
            }
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets links inside the HTML text respond to taps.
     */
    private void setBottomFreeTrail() {
        tvFreeTrial.setText(Html.fromHtml(getString(R.string.vip_desc_new)));
        tvFreeTrial.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Plays a raw resource through an android.resource URI and restarts it on completion, so it
     * loops.
     */
    private void setVideoView() {
        String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.aging_video;
        mVideoView.setVideoPath(videoPath);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mVideoView.start();
            }
        });
        mVideoView.start();
    }

    /**
     * Dismissing the dialog by any means, including the OK button with no listener of its own,
     * finishes the screen and then notifies the listener.
     */
    private void showBuySuccessDialog() {

        if (buySuccessDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(FirstVipActivity.this);
            builder.setTitle("");
            builder.setMessage(getString(R.string.vip_success_content));
            builder.setPositiveButton(getString(R.string.dialog_ok), null);
            buySuccessDialog = builder.create();
            buySuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                    if(vipSuccessListener!=null){
                        vipSuccessListener.onGetVipSuccess();
                    }
                }
            });
        }

        buySuccessDialog.show();
    }

    /**
     * The listener is stored before the check, so it is set even when the screen has already been
     * shown once and is not opened again. FLAG_ACTIVITY_NEW_TASK lets the screen start from a
     * context that is not an Activity.
     */
    public static void startActivity(Context context, VipSuccessListener listener) {
        vipSuccessListener = listener;
        boolean hasShowedFirstVipGuide = (boolean) SpUtil.get(context, "KEY_HAS_SHOWED_VIP_GUIDE", false);
        if(!hasShowedFirstVipGuide){
            Intent intent = new Intent(context, FirstVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Repeats the shake animation on the buy button without end.
     */
    private void startBtnAni(){
        Animation shakeAnimation = AnimationUtils.loadAnimation(this,R.anim.shake);
        shakeAnimation.setRepeatCount(Animation.INFINITE);//设置一个循环播放的属性
        btnCarryON.startAnimation(shakeAnimation);
    }

}
