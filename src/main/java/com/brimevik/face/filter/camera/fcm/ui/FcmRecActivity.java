/*
 * Full-screen offer screen that the push handler's notifications point to, bound to
 * FcmRecViewModel through the viewModel binding variable. On load it records open events with two
 * analytics services and stores KEY_IS_GET_PUSH_VIP as true through SpUtil. It then starts an
 * endlessly repeating shake on two views of the layout.
 */
package com.brimevik.face.filter.camera.fcm.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ab.libstatic.StatisticUtil2;
import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.ActivityFcmRecBinding;
import unnamed.SpUtil;

public class FcmRecActivity extends BaseActivity<ActivityFcmRecBinding, FcmRecViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Android requires window features to be requested before the content view is set, so they
        // are applied here, where the layout is supplied.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_fcm_rec;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        StatisticUtil2.submitEvent(this, "FC01", "3", "");
        FirebaseAnalytics.getInstance(this).logEvent("AC01", null);
        SpUtil.put(this,"KEY_IS_GET_PUSH_VIP",true);
        startBtnAni();
    }

    private void startBtnAni(){
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
        shake.setRepeatCount(Animation.INFINITE);
        // Both views run the same Animation object, so they shake in step.
        binding.leftButton.startAnimation(shake);
        binding.footerView.startAnimation(shake);
    }
}
