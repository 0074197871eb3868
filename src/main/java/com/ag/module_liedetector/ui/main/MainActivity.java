/*
 * Start screen of the lie-detector module, registered with ARouter under /lie/Main so other
 * modules can open it by path. Tapping anywhere on the root layout opens DetectorActivity and
 * leaves this screen on the back stack. Tapping imageView closes the screen.
 */
package com.ag.module_liedetector.ui.main;

import android.os.Bundle;
import android.view.View;

import com.ag.module_liedetector.ModuleConstants;
import com.ag.module_liedetector.R;
import com.ag.module_liedetector.base.BaseImmersionBarActivity;
import com.ag.module_liedetector.ui.detector.DetectorActivity;

import unnamed.LieActivityMainBinding;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/lie/Main")
public class MainActivity extends BaseImmersionBarActivity<LieActivityMainBinding, MainViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.lie_activity_main;
    }

    @Override
    public int initVariableId() {
        return ModuleConstants.VIEW_MODEL_ID;
    }



    @Override
    protected void initView() {
        super.initView();
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This does not finish the screen, so Back from the detector returns here, unlike
                // MainViewModel.detectorCommand.
                startActivity(DetectorActivity.class);
            }
        });

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
