/*
 * Runs a press-and-hold screen: pressing the background starts the heart-beat and pulse animations
 * and hides any shown result, and lifting stops them. When the heart-beat view reports that its
 * animation has finished, the outcome stored in the view model is shown as an arrangement of three
 * lights plus a colored label. The view model's result field is the state shared between the touch
 * handler and the finish callback. It is reset to 0 on every press, and a 0 at display time is
 * replaced by a random 1 or 2.
 */
package com.ag.module_liedetector.ui.detector;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ag.module_liedetector.ModuleConstants;
import com.ag.module_liedetector.R;
import com.ag.module_liedetector.base.BaseImmersionBarActivity;
import com.ag.module_liedetector.ui.customize.HeartBeatView;

import unnamed.LieActivityDetectorBinding;

public class DetectorActivity extends BaseImmersionBarActivity<LieActivityDetectorBinding, DetectorViewModel> {



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.lie_activity_detector;
    }

    @Override
    public int initVariableId() {
        return ModuleConstants.VIEW_MODEL_ID;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.ivDetectorBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.heartBeatView.startAnimate(3);
                    binding.pulsatorLayout.reset();
                    binding.pulsatorLayout.start();
                    hideResult();
                    // Clearing the outcome on each press means showResult draws a fresh random
                    // outcome, unless result is set to 1 or 2 before the animation finishes.
                    viewModel.result = 0;
                }
                // Releasing, or a gesture the system cancels, stops both animations. The result
                // appears only when HeartBeatView reports the animation finished.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    binding.heartBeatView.stopAnimate(false);
                    binding.pulsatorLayout.stop();
                }
                // Consuming the event, ACTION_DOWN included, is what lets this listener receive
                // the later ACTION_UP or ACTION_CANCEL of the same gesture.
                return true;
            }
        });
        // The result is shown from this callback rather than from ACTION_UP, so it appears only
        // after HeartBeatView ends its animation.
        binding.heartBeatView.setAnimationFinishedListener(new HeartBeatView.AnimationFinishedListener() {
            @Override
            public void onAnimationFinished() {
                showResult(viewModel.result);
            }
        });
    }

    /**
     * Puts the lights back in their level-0 order and removes the label from layout; GONE also
     * frees the space the text took.
     */
    public void hideResult() {
        turnOffLight(0);
        binding.tvResult.setVisibility(View.GONE);
    } //hideResult

    /**
     * A result of 0 is resolved by coin flip: Math.random() 0.3 gives 1, shown as truth, and 0.7
     * gives 2, shown as lie. Values 1 and 2 pass through unchanged.
     */
    private void showResult(int result) {
        if (result == 0) {
            double flag = Math.random();
            result = flag < 0.5 ? 1 : 2;
        }
        turnOffLight(result);
        setMonitorText(result);
    }// showResult

    /**
     * Sets the images in the three status slots by level: 0 gives yellow, green, red; 1 gives
     * green, yellow, red; 2 gives red, green, yellow. Any other level leaves the images as they
     * were.
     */
    public void turnOffLight(int level) {

        switch (level) {
            case 1:
                binding.ivStatusOne.setImageResource(R.mipmap.lie_light_green);
                binding.ivStatusTwo.setImageResource(R.mipmap.lie_light_yellow);
                binding.ivStatusThree.setImageResource(R.mipmap.lie_light_red);

                break;
            case 0:
                binding.ivStatusOne.setImageResource(R.mipmap.lie_light_yellow);
                binding.ivStatusTwo.setImageResource(R.mipmap.lie_light_green);
                binding.ivStatusThree.setImageResource(R.mipmap.lie_light_red);
                break;

            case 2:
                binding.ivStatusOne.setImageResource(R.mipmap.lie_light_red);
                binding.ivStatusTwo.setImageResource(R.mipmap.lie_light_green);
                binding.ivStatusThree.setImageResource(R.mipmap.lie_light_yellow);
                break;
        }
    }//turnOffLight

    /**
     * Only levels 1 and 2 change the text and color. For any other level the label keeps its
     * previous text, but it is still resized and made visible.
     */
    private void setMonitorText(int monitorLevel) {
        if (monitorLevel == 1) {
            binding.tvResult.setTextColor(Color.parseColor("#7ED321"));
            binding.tvResult.setText(R.string.truth);
        } else if (monitorLevel == 2) {
            binding.tvResult.setTextColor(Color.parseColor("#E32F45"));
            binding.tvResult.setText(R.string.lie);
        }
        // COMPLEX_UNIT_SP makes the 33 scale with the user's font-size setting.
        binding.tvResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
        binding.tvResult.setVisibility(View.VISIBLE);
    }



}
