/*
 * Shows a scanning screen while the view model runs a face merge, sweeping the scan image up and
 * down until the screen closes. initData builds two chained animations, starts them together with
 * the view model's scan, and registers a connectivity receiver that onDestroy unregisters.
 * View-model events either change the hint text or, for error codes and merge failures, open one
 * of two dialogs. Either dialog finishes the activity when any button is pressed. The isForeground
 * flag is set in onResume and cleared in onPause, and each dialog path checks it, so no dialog is
 * opened while the screen is not in front.
 */
package com.brimevik.face.filter.camera.ui.scanning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.ScanningBinding;
import unnamed.ThreadUtils;

/**
 * Function:图片扫描页面
 */
public class ScanningActivity extends BaseActivity<ScanningBinding, ScanningViewModel> {

    /**
     * The two sweeps start each other from their end callbacks, so after the first start the image
     * keeps moving top to bottom and back, 1500 ms per leg, or 3000 ms for a round trip.
     */
    private Animation mTop2Bottom;
    private Animation mBottom2Top;

    /**
     * Stays null until registerNetworkBroadcast runs from initData, which is why onDestroy checks
     * it before unregistering.
     */
    NetworkChangeReceiver myReceiver;

    /**
     * Both dialogs are built on first use and then reused; each button handler sets its field back
     * to null after finishing the activity.
     */
    MaterialDialog mergeFailDialog;
    MaterialDialog networkErrorDialog;
    /**
     * Read by the event observers and by the receiver's UI-thread task just before they show a
     * dialog.
     */
    public boolean isForeground;

    /**
     * Must run before startScan, because startScanAnimation skips starting anything while
     * mTop2Bottom is still null.
     */
    private void initScanAnimation(){
        // x stays put (ABSOLUTE 0) while y moves, RELATIVE_TO_PARENT, from the
        // parent's top (0f) to its full height (1f) over 1500 ms.
        mTop2Bottom = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f);
        mTop2Bottom.setRepeatMode(Animation.RESTART);
        mTop2Bottom.setInterpolator(new LinearInterpolator());
        mTop2Bottom.setDuration(1500);
        mTop2Bottom.setFillEnabled(true);
        // Fill-after keeps the image at the bottom between the end of this sweep and the start of
        // the reverse one, so it does not jump back to its layout position in between.
        mTop2Bottom.setFillAfter(true);
        Animation.AnimationListener topToBottomListener=new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting the opposite sweep here is what makes the animation loop; the
                // bottom-to-top listener below does the same in reverse.
                binding.scanImage.startAnimation(mBottom2Top);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        mTop2Bottom.setAnimationListener(topToBottomListener);
        // Mirror of the first sweep: y runs from the parent's full height (1f) back to its top
        // (0f).
        mBottom2Top = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        mBottom2Top.setRepeatMode(Animation.RESTART);
        mBottom2Top.setInterpolator(new LinearInterpolator());
        mBottom2Top.setDuration(1500);
        mBottom2Top.setFillEnabled(true);
        mBottom2Top.setFillAfter(true);
        Animation.AnimationListener bottomToTopListener=new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                binding.scanImage.startAnimation(mTop2Bottom);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        mBottom2Top.setAnimationListener(bottomToTopListener);
    }

    private void showMergeFailDialog(){
        try{
            // The try/catch only prints the stack trace, so an exception while building or showing
            // the dialog leaves the activity open with no dialog.
            if(mergeFailDialog == null){
                // Pressing any button finishes the activity and clears the field, so a later call
                // would build a fresh dialog.
                mergeFailDialog = new MaterialDialog.Builder(this)
                        .content(getString(R.string.merge_error_content))
                        .positiveText(getString(R.string.i_know_text))
                        .onAny((dialog, which) -> {finish(); mergeFailDialog = null;})
                        .build();
            }
            mergeFailDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showNetworkErrorDialog(){
        try{
            if(networkErrorDialog == null){
                // Same pattern as the merge dialog, with a title added; both dialogs end the
                // screen through finish().
                networkErrorDialog = new MaterialDialog.Builder(this)
                        .title(getString(R.string.network_error_title))
                        .content(getString(R.string.web_error_content))
                        .positiveText(getString(R.string.i_know_text))
                        .onAny((dialog, which) -> {finish(); networkErrorDialog = null;})
                        .build();
            }
            networkErrorDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The animation starts first, then the view model starts its 5 s and 90 s timers and the merge
     * request.
     */
    private void startScan(){
        startScanAnimation();
        viewModel.startScanFace();
    }

    private void startScanAnimation(){
        if(mTop2Bottom != null){
            binding.scanImage.startAnimation(mTop2Bottom);
        }
    }

    private void stopScanAnimation(){
        if(binding.scanImage != null){
            binding.scanImage.clearAnimation();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Hides the title bar and makes the window full screen, then returns the layout resource
        // for this screen.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_scanning;
    }

    @Override
    public void initData() {
        super.initData();
        // Order matters: the animations must exist before startScan, and the receiver is
        // registered only after the scan has started.
        initScanAnimation();
        startScan();
        registerNetworkBroadcast();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.events.keyObtained.observe(this, obj->{
            binding.hintText.setText(R.string.key_obtained);
        });
        viewModel.events.analysisDone.observe(this, obj->{
            binding.hintText.setText(R.string.analysis_done);
        });
        viewModel.events.mergeDone.observe(this, obj->{
        });
        // The code carried by mergeFailed is ignored; the shown view model posts only 114 here,
        // from its 90-second timeout.
        viewModel.events.mergeFailed.observe(this, errCode->{
            if(isForeground){
                showMergeFailDialog();
            }
        });
        viewModel.events.errorCode.observe(this, errcode ->{
            Log.d("ScanningActivity", "initViewObservable: errcode="+errcode);
            // The code is the what of a message the view model's error handler received. For
            // example, 103 opens the network dialog and 112 opens the merge dialog, each only
            // while in front. Any code outside the listed ones is only logged.
            switch (errcode){
                // errors reported as a network failure
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                case 115:
                    if(isForeground){
                        showNetworkErrorDialog();
                    }
                    break;
                // errors reported as a merge failure
                case 110:
                case 111:
                case 112:
                case 113:
                case 114:
                    if(isForeground){
                        showMergeFailDialog();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void onDestroy(){
        // The merge requests are cancelled before super.onDestroy, so the view model stops its
        // outstanding work while this screen is torn down.
        if(myReceiver != null){
            unregisterReceiver(myReceiver);
        }
        viewModel.cancelAllRequest();
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Cleared after super.onPause, so dialog paths that run from this point on show nothing.
        isForeground = false;
    }

    @Override
    protected void onResume(){
        super.onResume();
        isForeground = true;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Each call replaces myReceiver with a new registration, and onDestroy unregisters only the
     * one held in the field; initData calls it once.
     */
    public void registerNetworkBroadcast(){
        myReceiver = new NetworkChangeReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myReceiver,mFilter);
    }

    /**
     * An inner, non-static class, so it can read the activity's isForeground and open its network
     * dialog.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                // Returns at the first network whose state is CONNECTED. The code falls through to
                // the dialog only when none is connected or the ConnectivityManager is null. For
                // example, Wi-Fi DISCONNECTED and mobile CONNECTED means no dialog.
                for (NetworkInfo networkInfo : info) {
                    NetworkInfo.State state = networkInfo.getState();
                    if (NetworkInfo.State.CONNECTED == state) {
                        return;
                    }
                }
            }
            // The dialog is opened on the UI thread, and isForeground is checked when that task
            // runs, not when the broadcast arrived.
            ThreadUtils.doOnUIThread(() -> {
                if(isForeground){
                    showNetworkErrorDialog();
                }
            });
        }

    }
}
