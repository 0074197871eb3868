/*
 * Shows the settings screen full-screen without a title bar and switches its membership entry
 * between a purchasable state and a member state. initViewObservable wires the close button,
 * applies the current status through initVipStatus, then installs the entry's click handler. For
 * non-members the handler opens one of two purchase screens, chosen by
 * VipUtils.needShowRateVipActivity(), and either screen's success callback moves the view to the
 * member state. setVipView and setNotVipView set the same four binding properties to opposite
 * values, so the two states never mix.
 */
package com.brimevik.face.filter.camera.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.dalroria.vip.view.activity.CommonVipActivity;
import com.dalroria.vip.view.activity.RateVipActivity;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.SettingBinding;
import unnamed.VipUtils;

/*
 ********************************
 * Desc：设置界面
 ********************************
 */
public class SettingActivity extends BaseActivity<SettingBinding, SettingViewModel> {
    /**
     * Membership is read once at setup; later changes reach this screen only through the purchase
     * callbacks in initViewObservable.
     */
    private void initVipStatus() {
        boolean isVip = VipUtils.isVip(this);
        if (isVip) {
            setVipView();
        } else {
            setNotVipView();
        }
    }

    private void setNotVipView() {
        // The entry is clickable only in this state, so a member cannot reopen a purchase screen
        // from it.
        binding.vipEntry.setClickable(true);
        binding.vipStatusView.setVisibility(View.GONE);
        binding.notVipPrompt.setVisibility(View.VISIBLE);
        binding.notVipIcon.setVisibility(View.VISIBLE);
    }

    private void setVipView() {
        binding.vipEntry.setClickable(false);
        binding.vipStatusView.setVisibility(View.VISIBLE);
        binding.notVipPrompt.setVisibility(View.GONE);
        binding.notVipIcon.setVisibility(View.GONE);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The window feature and flags are set here, before the base class applies the returned
        // layout, because a window feature cannot be requested once content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        // This is the binding variable id the base class uses to attach the view model to the
        // layout.
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This runs after the close button is wired and before the entry listener is set, so the
        // entry's clickability is settled before any click can arrive.
        initVipStatus();
        binding.vipEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership is checked again at click time in case it changed after initVipStatus
                // ran.
                if (VipUtils.isVip(SettingActivity.this)) {
                    return;
                }
                if (VipUtils.needShowRateVipActivity()) {
                    RateVipActivity.startActivity(SettingActivity.this,
                            new RateVipActivity.VipResultListener() {
                                @Override
                                public void onGetVipSuccess() {
                                    setVipView();
                                }

                                // Backing out of either purchase screen leaves the entry in its
                                // non-member state.
                                @Override
                                public void onBack() {
                                }
                            });
                } else {
                    CommonVipActivity.startActivity(SettingActivity.this,
                            new CommonVipActivity.VipResultListener() {
                                @Override
                                public void onGetVipSuccess() {
                                    setVipView();
                                }

                                @Override
                                public void onBack() {
                                }
                            });
                }
            }
        });
    }
}
