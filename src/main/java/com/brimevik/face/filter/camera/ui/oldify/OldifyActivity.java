/*
 * Shows an aged-face image decoded from the KEY_AGING_FACE preference and lets the user pick an
 * aging level with a seek bar. Releasing the bar starts a spinning loader, locks the bar and calls
 * OldifyViewModel.updateAgingFace. The view model's successEvent makes this screen re-read the
 * preference and redraw. Its failEvent stops the loader and, while in the foreground, shows a
 * dialog. Per-level cached images live in preferences: entering clears them and seeds level 1 from
 * the current result, and leaving clears them again and resets the merge-result flag.
 */
package com.brimevik.face.filter.camera.ui.oldify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.SeekBar;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.capture.CaptureActivity;
import com.brimevik.face.filter.camera.ui.customize.AgingResultDialog;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.ImageUtils;
import unnamed.OldifyBinding;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class OldifyActivity extends BaseActivity<OldifyBinding, OldifyViewModel> {
    private static final String TAG = "OldifyActivity";
    /**
     * Last position of the seek bar. It drives the level request and is also passed to the result
     * dialog.
     */
    private int mProgress = 0;
    /**
     * 结果 bitmap
     */
    private Bitmap resultBitmap;
    /**
     * Set true in onResume and false in onPause; it decides whether a merge failure may show a
     * dialog.
     */
    public boolean isForeground;
    Animation loadingAnimation;
    /**
     * Built on the first failure and reused until a button press clears it.
     */
    MaterialDialog mergeFailDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        return R.layout.activity_oldify;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initListener();
        // Clearing comes before the level-1 seeding at the end of initData, so levels 2 and 3
        // start empty and will be fetched, while level 1 reuses the current result.
        clearFaceSp();

        // The starting position is read before the listener exists, so mProgress matches the bar
        // even if the user never moves it.
        mProgress = binding.seekBar.getProgress();
        setAgingFaceView();
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, TAG + "_jdoe mProgress=" + mProgress);
                // The loader starts before the request; setAgingFaceView (success) or the fail
                // observer stops it and unlocks the bar.
                startLoadingAnimation();
                viewModel.updateAgingFace(mProgress);
            }
        });
        initAnimation();
        // The merge-result check runs once, at the first layout pass. A false flag sends the user
        // back to capture with a message.
        binding.image1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first because global layout fires on every layout pass.
                binding.image1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                boolean isSuccess = SpUtils.getInstance("sp_time_camera").getBoolean("KEY_FINAL_MERGE_RESULT");
                if (!isSuccess) {
                    Toast.makeText(OldifyActivity.this, getString(R.string.oldify_no_merge_result), Toast.LENGTH_LONG).show();
                    gotoMainActivity();
                }
            }
        });
        //将当前结果缓存为级别1的老化图
        String resultStr = SpUtils.getInstance("sp_time_camera").
                getString("KEY_AGING_FACE", "");
        // An empty result is not cached, so a later level-1 request (progress 10 to 24) goes to a
        // merge instead of the cache.
        if (!TextUtils.isEmpty(resultStr)) {
            SpUtils.getInstance("sp_time_camera").
                    put("KEY_AGING_FACE_FOURTY", resultStr);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The view model has already written the chosen image to KEY_AGING_FACE, so redrawing is
        // just a re-read of that key.
        viewModel.events.successEvent.observe(this, o -> {
            setAgingFaceView();
        });

        viewModel.events.failEvent.observe(this, integer -> {
            // The spinner and the bar are released; a failure that arrives while paused shows no
            // dialog.
            stopLoadingAnimation();
            if (isForeground) {
                showMergeFailDialog();
            }
        });

        // Fired by the view model after a picture is saved to the gallery.
        viewModel.events.toastEvent.observe(this, integer -> {
            ToastUtils.showLong(getString(R.string.oldify_saved));
        });
    }

    @Override
    protected void onDestroy() {
        // The flag is reset so the next entry shows the no-merge message unless a new merge marks
        // success. Pending requests are cancelled so no callback arrives for a destroyed screen.
        SpUtils.getInstance("sp_time_camera").put("KEY_FINAL_MERGE_RESULT", false);
        if (viewModel != null) {
            viewModel.cancelAllRequest();
        }
        super.onDestroy();
        clearFaceSp();
    }

    private void clearFaceSp() {
        SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_FOURTY", "");
        SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_SIXTY", "");
        SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_EIGHTY", "");
    }


    /**
     * Decodes the current KEY_AGING_FACE string. When decoding gives null, the previous image and
     * the view model's previous bitmap stay, but the loader still stops and the bar unlocks.
     */
    private void setAgingFaceView() {
        String resultStr = SpUtils.getInstance("sp_time_camera").
                getString("KEY_AGING_FACE", "");
        Log.d(TAG, "jdoe setScanFrameView: imageString=" + resultStr);
        resultBitmap = ImageUtils.string2Bitmap(resultStr);

        if (resultBitmap != null) {
            viewModel.setResultBitmap(resultBitmap);
            if (binding.image1 != null) {
                binding.image1.setImageBitmap(resultBitmap);
            }
        }
        stopLoadingAnimation();
    }


    private void initListener() {
        binding.image2.setOnClickListener(v -> {
            gotoMainActivity();
        });

        binding.secondButton.setOnClickListener(v -> {
            // The dialog compares the base photo, read from external storage, with the currently
            // shown result at the current bar position.
            AgingResultDialog dialog = new AgingResultDialog(OldifyActivity.this, mProgress);
            dialog.show();
            // This is the same base photo path the view model uses for level 0.
            String faceppBasePath = Environment.getExternalStorageDirectory() + "/Oldify/Base/base.jpg";
            Bitmap baseBitmap = ImageUtils.fileToBitmap(faceppBasePath);
            dialog.fillContent(baseBitmap, resultBitmap);
        });
    }


    private void initAnimation() {
        // One full turn per second around the view's centre, repeated until clearAnimation is
        // called in stopLoadingAnimation.
        loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setDuration(1000);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setFillAfter(true);
    }

    private void startLoadingAnimation() {
        if (binding.image3 != null) {
            binding.image3.setVisibility(View.VISIBLE);
            binding.image3.startAnimation(loadingAnimation);
        }
        if (binding.seekBar != null) {
            // Locking the bar while a request runs keeps a second release from starting another
            // merge on top of the first.
            binding.seekBar.setClickable(false);
            binding.seekBar.setEnabled(false);
        }
    }

    private void stopLoadingAnimation() {
        if (binding.image3 != null) {
            binding.image3.setVisibility(View.GONE);
            binding.image3.clearAnimation();
        }
        if (binding.seekBar != null) {
            binding.seekBar.setClickable(true);
            binding.seekBar.setEnabled(true);
        }
    }

    private void showMergeFailDialog() {
        try {
            // Any button press finishes the screen and drops the dialog reference.
            if (mergeFailDialog == null) {
                mergeFailDialog = new MaterialDialog.Builder(this)
                        .title(getString(R.string.oldify_merge_fail_title))
                        .content(getString(R.string.oldify_merge_fail_content))
                        .positiveText(getString(R.string.oldify_merge_fail_button))
                        .onAny((dialog, which) -> {
                            this.finish();
                            mergeFailDialog = null;
                        })
                        .build();
            }
            mergeFailDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(OldifyActivity.this, CaptureActivity.class);
        // Unlike the unlock screen's exit, this one marks the launch with the backToMain extra.
        intent.putExtra("backToMain", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so a failure arriving in the background is handled without a dialog.
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }
}
