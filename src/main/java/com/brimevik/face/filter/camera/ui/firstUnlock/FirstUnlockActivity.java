/*
 * Full-screen gate screen that shows a stored unlock background behind a disabled seek bar and
 * offers two ways out: the VIP flow or a return to CaptureActivity. initData wires everything in
 * one pass: it locks the bar, decodes the background, then attaches the two button listeners. The
 * close button, the back key and backing out of either VIP screen all end in gotoMainActivity,
 * which finishes this screen. A successful VIP result opens OldifyActivity and finishes this
 * screen instead.
 */
package com.brimevik.face.filter.camera.ui.firstUnlock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.capture.CaptureActivity;
import com.brimevik.face.filter.camera.ui.oldify.OldifyActivity;
import com.dalroria.vip.view.activity.CommonVipActivity;
import com.dalroria.vip.view.activity.RateVipActivity;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.BaseFirstUnlockBinding;
import unnamed.ImageUtils;
import unnamed.SpUtils;
import unnamed.VipUtils;

public class FirstUnlockActivity extends BaseActivity<BaseFirstUnlockBinding, FirstUnlockViewModel> {

    private static final String TAG = "FirstUnlockActivity";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is attached, so it sits
        // here, ahead of returning the layout id, rather than in initData.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        return R.layout.activity_first_unlock;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The bar is only a visual hint on this screen, so it is locked before anything else is
        // shown.
        disableSeekBar();
        setUnlockImg();
        initViewListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViewObservable() {
    }

    private void disableSeekBar() {
        binding.seekBar.setEnabled(false);
    }

    /**
     * 设置解锁图片
     */
    private void setUnlockImg() {
        // The background comes from the KEY_UNLOCK_BG preference as an encoded string; when no
        // bitmap results, the layout's own image stays in place.
        Bitmap bitmap = ImageUtils.string2Bitmap(SpUtils.getInstance("sp_time_camera").getString
                ("KEY_UNLOCK_BG", ""));
        if (bitmap != null && binding.unlockImage != null) {
            binding.unlockImage.setImageBitmap(bitmap);
        }
    }

    private void initViewListener() {
        binding.vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoVipActivity();
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMainActivity();
            }
        });
    }

    /**
     * Finishing here keeps this gate off the back stack, so pressing back from the capture screen
     * does not return to it.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivity(intent);
        finish();
    }

    private void gotoVipActivity() {
        // The choice between the two VIP screens is made at each click. Both branches handle their
        // results the same way.
        if (VipUtils.needShowRateVipActivity()) {
            RateVipActivity.startActivity(this, new RateVipActivity.VipResultListener() {
                @Override
                public void onGetVipSuccess() {
                    startActivity(OldifyActivity.class);
                    finish();
                }

                @Override
                public void onBack() {
                    gotoMainActivity();
                }
            });
        } else {
            CommonVipActivity.startActivity(this, new CommonVipActivity.VipResultListener() {
                @Override
                public void onGetVipSuccess() {
                    startActivity(OldifyActivity.class);
                    finish();
                }

                @Override
                public void onBack() {
                    gotoMainActivity();
                }
            });
        }
    }

    /**
     * The back key is routed to the same exit as the close button, so this screen always leaves by
     * launching the capture screen.
     */
    @Override
    public void onBackPressed() {
        gotoMainActivity();
    }
}
