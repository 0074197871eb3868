/*
 * Runs the scan screen: it shows the saved base image, loops a scan line and walks a three-row
 * step indicator while the view model first fetches a face key and then an emotion score. The view
 * model's LiveData drive the sequence. A key moves to step 2, then after 500 ms to step 3 and the
 * emotion request. A score moves to step 4 and, 500 ms later, opens the result screen for VIP
 * users or a VIP screen for others. mScore carries the score to the VIP callbacks and to
 * onActivityResult. Any error code opens a dialog whose close ends the activity unless the user
 * tries again.
 */
package com.melrario.module_protrait.ui.scan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ab.libbase.view.customize.CommonErrorDialog;
import com.dalroria.vip.view.activity.CommonVipActivity;
import com.dalroria.vip.view.activity.RateVipActivity;
import com.melrario.module_protrait.BR;
import com.melrario.module_protrait.R;
import com.melrario.module_protrait.entity.http.response.GetFaceKeyResponseBody;
import com.melrario.module_protrait.ui.BaseImmersionBarActivity;
import com.melrario.module_protrait.ui.result.ProtraitResultActivity;

import unnamed.AppViewModelFactory;
import unnamed.ImagePaths;
import unnamed.ProtraitActivityProtraitScanBinding;
import unnamed.VipUtils;

public class ProtraitScanActivity extends BaseImmersionBarActivity<ProtraitActivityProtraitScanBinding, ProtraitScanViewModel> {

    /**
     * Built in initScanAnimation and null until then.
     */
    private Animation mScanUp;
    private Animation mScanDown;

    /**
     * Written by the score observer and read by the VIP listeners and onActivityResult, which run
     * after that observer has returned.
     */
    private int mScore;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.protrait_activity_protrait_scan;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ProtraitScanViewModel initViewModel() {
        // Scoped to this activity through ViewModelProviders and built by AppViewModelFactory
        // instead of the default factory.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ProtraitScanViewModel.class);
    }

    /**
     * Request code that onActivityResult responds to.
     */
    private final int REQ_VIP_CODE = 291;
    @Override
    protected void initView() {
        // initScanAnimation must build both animations before startScanAnimation, which does
        // nothing without them. Step 1 is shown before the key request starts.
        super.initView();
        initClick();
        initProtraitBitmap();
        initScanAnimation();
        startScanAnimation();
        startScanStep(1);
        viewModel.getFaceAppKey();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A key body arrives here only with a non-empty key and secret, because the view model
        // posts error 1 instead otherwise.
        viewModel.getFaceKey().observe(this, new Observer<GetFaceKeyResponseBody>() {
            @Override
            public void onChanged(GetFaceKeyResponseBody getFaceKeyResponseBody) {
                startScanStep(2);
                // Waits 500 ms on ivProtrait before step 3 and the emotion request. getFaceEmotion
                // reads the key back from this same LiveData, so the key is already set when it
                // runs.
                binding.ivProtrait.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startScanStep(3);
                        viewModel.getFaceEmotion();
                    }
                }, 500);
            }
        });
        viewModel.getEmotionScore().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer score) {
                // Stored in the field because the VIP listeners below read mScore, not this
                // parameter.
                mScore = score;
                startScanStep(4);
                binding.ivProtrait.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // VIP users go straight to the result screen with the score. Others get
                        // RateVipActivity or CommonVipActivity, as
                        // VipUtils.needShowRateVipActivity decides. In both, onBack finishes this
                        // screen and onGetVipSuccess opens the result screen.
                        if(VipUtils.isVip(ProtraitScanActivity.this)){
                            Intent intent = new Intent(ProtraitScanActivity.this,ProtraitResultActivity.class);
                            intent.putExtra("score",score);
                            startActivity(intent);
                            // Finishing removes the scan screen, so Back on the result screen does
                            // not return here.
                            finish();
                        }else{

                            if(VipUtils.needShowRateVipActivity()){
                                RateVipActivity.startActivity(getApplication(), new RateVipActivity.VipResultListener() {
                                    @Override
                                    public void onBack() {
                                        finish();
                                    }

                                    @Override
                                    public void onGetVipSuccess() {
                                        Intent intent = new Intent(ProtraitScanActivity.this,ProtraitResultActivity.class);
                                        intent.putExtra("score",mScore);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }else{
                                CommonVipActivity.startActivity(ProtraitScanActivity.this, new CommonVipActivity.VipResultListener() {
                                    @Override
                                    public void onBack() {
                                        finish();
                                    }

                                    @Override
                                    public void onGetVipSuccess() {
                                        Intent intent = new Intent(ProtraitScanActivity.this,ProtraitResultActivity.class);
                                        intent.putExtra("score",mScore);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }

                        }
                    }
                }, 500);
            }
        });
        viewModel.getErrorCode().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                // Codes 1, 2 and 3 offer a retry. Code 4, from a failed key request, and any other
                // code fall to the last branch and show the network message without Try again.
                if (errorCode == 1) {
                    onError(getResources().getString(R.string.zodiac_error_get_face_key_content),
                            getResources().getString(R.string.zodiac_error_get_face_key_title), true);
                } else if (errorCode == 2) {
                    onError(getResources().getString(R.string.zodiac_error_connect_server_content),
                            getResources().getString(R.string.zodiac_error_connect_server_tite), true);
                } else if (errorCode == 3) {
                    onError(getResources().getString(R.string.zodiac_error_get_emotion_content),
                            getResources().getString(R.string.zodiac_error_get_emotion_title), true);
                } else {
                    onError(getResources().getString(R.string.zodiac_error_network_content),
                            getResources().getString(R.string.zodiac_error_network_title), false);
                }
            }
        });
    }

    private void initClick(){
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initProtraitBitmap() {
        Bitmap bitmap = BitmapFactory.decodeFile(ImagePaths.BASE_IMAGE_PATH);
        if (bitmap != null) {
            binding.ivProtrait.setImageBitmap(bitmap);
        }
    }

    // The two animations start each other when they end, so the scan line moves up and down without stopping
    private void initScanAnimation() {
        // Y runs from 0 to -1 parent heights over 1500 ms. With a 1000 px parent, the line ends
        // 1000 px above where it started. mScanDown reverses this from -1 back to 0.
        mScanUp = new TranslateAnimation(Animation.ABSOLUTE,
                0,
                Animation.ABSOLUTE,
                0,
                Animation.RELATIVE_TO_PARENT,
                0,
                Animation.RELATIVE_TO_PARENT,
                -1);

        // No repeat count is set, so RESTART has no effect; the endless loop comes only from the
        // two end listeners.
        mScanUp.setRepeatMode(Animation.RESTART);
        mScanUp.setInterpolator(new LinearInterpolator());
        mScanUp.setDuration(1500);
        // Fill after keeps the line at its end offset once a run stops, so it does not snap back
        // before the next run starts.
        mScanUp.setFillEnabled(true);
        mScanUp.setFillAfter(true);

        mScanUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hands over to the downward run, which starts at -1, where this run ended.
                binding.ivScanLine.startAnimation(mScanDown);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mScanDown = new TranslateAnimation(Animation.ABSOLUTE,
                0,
                Animation.ABSOLUTE,
                0,
                Animation.RELATIVE_TO_PARENT,
                -1,
                Animation.RELATIVE_TO_PARENT,
                0);
        mScanDown.setRepeatMode(Animation.RESTART);
        mScanDown.setInterpolator(new LinearInterpolator());
        mScanDown.setDuration(1500);
        mScanDown.setFillEnabled(true);
        mScanDown.setFillAfter(true);

        mScanDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.ivScanLine.startAnimation(mScanUp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Step n marks the rows before n with the finish color and row n with the scan color, and
     * hides rows after n. For example, step 2 shows row 1 finished, row 2 active and row 3 hidden,
     * and step 4 shows all three rows finished. Any other value changes nothing.
     */
    private void startScanStep(int step) {
        if (step == 1) {
            binding.viewStepOne.setVisibility(View.VISIBLE);
            binding.tvStepOne.setVisibility(View.VISIBLE);
            binding.tvStepOne.setTextColor(getResources().getColor(R.color.protrait_scan_color));

            binding.viewStepTwo.setVisibility(View.INVISIBLE);
            binding.tvStepTwo.setVisibility(View.INVISIBLE);
            binding.tvStepTwo.setTextColor(getResources().getColor(R.color.protrait_scan_color));

            binding.viewStepThree.setVisibility(View.INVISIBLE);
            binding.tvStepThree.setVisibility(View.INVISIBLE);
            binding.tvStepThree.setTextColor(getResources().getColor(R.color.protrait_scan_color));
        } else if (step == 2) {
            binding.viewStepOne.setVisibility(View.VISIBLE);
            binding.tvStepOne.setVisibility(View.VISIBLE);
            binding.tvStepOne.setTextColor(getResources().getColor(R.color.protrait_scan_finish_color));
            binding.viewStepTwo.setVisibility(View.VISIBLE);
            binding.tvStepTwo.setVisibility(View.VISIBLE);
            binding.tvStepTwo.setTextColor(getResources().getColor(R.color.protrait_scan_color));
            binding.viewStepThree.setVisibility(View.INVISIBLE);
            binding.tvStepThree.setVisibility(View.INVISIBLE);
            binding.tvStepThree.setTextColor(getResources().getColor(R.color.protrait_scan_color));
        } else if (step == 3) {
            binding.viewStepOne.setVisibility(View.VISIBLE);
            binding.tvStepOne.setVisibility(View.VISIBLE);
            binding.tvStepOne.setTextColor(getResources().getColor(R.color.protrait_scan_finish_color));
            binding.viewStepTwo.setVisibility(View.VISIBLE);
            binding.tvStepTwo.setVisibility(View.VISIBLE);
            binding.tvStepTwo.setTextColor(getResources().getColor(R.color.protrait_scan_finish_color));
            binding.viewStepThree.setVisibility(View.VISIBLE);
            binding.tvStepThree.setVisibility(View.VISIBLE);
            binding.tvStepThree.setTextColor(getResources().getColor(R.color.protrait_scan_color));
        }else if (step == 4) {
            binding.viewStepOne.setVisibility(View.VISIBLE);
            binding.tvStepOne.setVisibility(View.VISIBLE);
            binding.tvStepOne.setTextColor(getResources().getColor(R.color.protrait_scan_finish_color));
            binding.viewStepTwo.setVisibility(View.VISIBLE);
            binding.tvStepTwo.setVisibility(View.VISIBLE);
            binding.tvStepTwo.setTextColor(getResources().getColor(R.color.protrait_scan_finish_color));
            binding.viewStepThree.setVisibility(View.VISIBLE);
            binding.tvStepThree.setVisibility(View.VISIBLE);
            binding.tvStepThree.setTextColor(getResources().getColor(R.color.protrait_scan_finish_color));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQ_VIP_CODE is handled. RESULT_OK opens the result screen with mScore, and any
        // other result code closes this screen.
        if(requestCode==REQ_VIP_CODE){
            if(resultCode == Activity.RESULT_OK){
                Intent intent = new Intent(ProtraitScanActivity.this,ProtraitResultActivity.class);
                intent.putExtra("score",mScore);
                startActivity(intent);
                finish();
            }else{
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Errors are swallowed so that super.onDestroy always runs.
        try{
            if(binding.layoutContainer!=null){
                binding.layoutContainer.removeAllViews();
            }
        }catch (Throwable throwable){

        }
        super.onDestroy();
    }

    public void onError(String content, String title, boolean showTryAgain) {
        final CommonErrorDialog dialog = new CommonErrorDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(content);
        dialog.showTryAgain(showTryAgain);
        // Any dismissal finishes the activity. Retake and Try again both dismiss, and only Try
        // again removes this listener first.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setRetakeClickListener(new CommonErrorDialog.OnRetakeClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setTryAgainClickListener(new CommonErrorDialog.OnTryAgainClickListener() {
            @Override
            public void onClick() {
                // Restarts from step 1 with a fresh key request. The dismiss listener is cleared
                // before dismiss, otherwise the dismissal would finish the activity.
                startScanStep(1);
                viewModel.getFaceAppKey();
                dialog.setOnDismissListener(null);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void startScanAnimation() {
        // Does nothing until initScanAnimation has created mScanUp.
        if (mScanUp != null && binding.ivScanLine != null) {
            binding.ivScanLine.startAnimation(mScanUp);
        }
    }

    public void stopScanAnimation() {
        if (binding.ivScanLine != null) {
            binding.ivScanLine.clearAnimation();
        }
    }
}
