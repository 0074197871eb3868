/*
 * Camera screen for taking a portrait. It checks the camera permission, sizes the SurfaceView
 * preview and switches between take-photo mode and edit mode. A shutter tap is gated by
 * CameraUtils' safe-to-take flag: onClick clears it, and onResume, setTakePhotoMode or the
 * no-network dialog set it again. The captured JPEG is decoded, rotated by the preview orientation
 * (and flipped for the front camera) and shown in ivEditPicture. Confirming builds a CropRect from
 * cropView for the view model to crop and save. An album pick returns through onActivityResult and
 * is forwarded to ProtraitSelectPhotoActivity.
 */
package com.melrario.module_protrait.ui.photo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.ab.libstatic.util.LogUtil;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.melrario.module_protrait.BindingConstants;
import com.melrario.module_protrait.R;
import com.melrario.module_protrait.ui.BaseImmersionBarActivity;
import com.melrario.module_protrait.ui.select_photo.ProtraitSelectPhotoActivity;

import unnamed.AppViewModelFactory;
import unnamed.CameraUtils;
import unnamed.CropRect;
import unnamed.ImageUtils;
import unnamed.NetworkUtil;
import unnamed.ProtraitPhotoBindingBase;

/**
 * 描述	      拍照页面
 */
@Route(path = "/protrait/Main")
public class ProtraitPhotoActivity extends BaseImmersionBarActivity<ProtraitPhotoBindingBase, ProtraitPhotoViewModel>
        implements View.OnClickListener {
    /**
     * Matched in onRequestPermissionsResult; album requests use the literal codes 2 and 3 instead.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    /**
     * Static, so it outlives the recreate() that follows a granted permission.
     */
    private static boolean mCameraRequested;

    /**
     * Set only when CameraUtils.needToAdjustWidth() is true: the height is the screen height and
     * the width comes from getAdjustWidth.
     */
    private int adjustSVWidth;
    private int adjustSVHeight;
    /**
     * Preview orientation from the view model, read at setup and after each camera switch;
     * takeFacePhoto rotates each captured bitmap by it.
     */
    private int mOrientation;
    /**
     * Holds the last bitmap passed to startEditPicture, null included.
     */
    private Bitmap mEditBitmap;
    private int mEditOrientation = 0;

    /**
     * 检测相机权限
     */
    private void checkPermission() {
        // Only CAMERA is checked here. If it is missing, both permissions are requested, and a
        // grant recreates the activity so this check passes on the next initView.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)){
            initViewAfterCheck();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * 确认人像并传至下一步
     */
    private void confirmPicture() {
        // The crop rectangle is cropView's destination rect with its float edges truncated to int;
        // for example, a left edge of 12.7 gives x 12.
        CropRect cropRect = new CropRect();
        cropRect.setX((int)binding.cropView.getDstRect().left);
        cropRect.setY((int)binding.cropView.getDstRect().top);
        cropRect.setWidth((int)binding.cropView.getDstRect().width());
        cropRect.setHeight((int)binding.cropView.getDstRect().height());
        // cropView is hidden while confirmHandPhoto captures the screen with ImageUtils.shotScreen
        // and crops it, and is shown again once that call returns.
        binding.cropView.setVisibility(View.GONE);
        viewModel.confirmHandPhoto(cropRect, this);
        binding.cropView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化控件点击事件
     */
    private void initClick() {
        // All six controls share onClick, which dispatches on the view id.
        binding.ivAlbum.setOnClickListener(this);
        binding.ivShutter.setOnClickListener(this);
        binding.ivSwitch.setOnClickListener(this);
        binding.ivEditConfirm.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
        binding.ivEditBack.setOnClickListener(this);
    }

    /**
     * 拉起相册
     */
    private void selectPhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 2);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 3);
            } else {
                Toast.makeText(this, getString(R.string.no_select_image_activity), Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * 人像拍照
     */
    private void takeFacePhoto() {
        // onClick has already cleared the shutter flag; the dialog's OK button, or its dismissal,
        // sets it again.
        if(!NetworkUtil.isConnect(this)) {
            noNetwork();
            return;
        }

        // The shutter callback is empty and the second callback is null, so only the third
        // callback does any work.
        CameraUtils.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
            }
        }, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The preview stays stopped while decoding and is restarted below, unless the
                // picture went to edit mode.
                CameraUtils.stopPreview();
                try {
                    // decodeByteArray returns null for undecodable data; edit mode is then skipped
                    // and the preview restarts below.
                    Bitmap data2bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if(data2bmp != null) {
                        Bitmap rotateBmp = null;
                        // For the front camera the bitmap is rotated by 360 minus the orientation
                        // and then flipped; for example, an orientation of 90 rotates it by 270.
                        // For the back camera it is rotated by mOrientation directly.
                        if (CameraUtils.getCameraID() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            rotateBmp = ImageUtils.getRotatedBitmap(data2bmp,360 - mOrientation);
                            if(rotateBmp != null) {
                                rotateBmp = ImageUtils.getFlipBitmap(rotateBmp);
                            }
                        } else {
                            rotateBmp = ImageUtils.getRotatedBitmap(data2bmp, mOrientation);
                        }

                        // startEditPicture ignores a null bitmap, so a failed rotation leaves the
                        // screen in camera mode.
                        startEditPicture(rotateBmp);
                    }
                } catch (Exception e) {
                    // Exceptions are only logged, and the preview-restart check below still runs.
                    e.printStackTrace();
                }
                // setEditPictureMode already stopped the preview, so the preview is restarted only
                // when no picture went to edit mode.
                if (binding.ivEditPicture.getVisibility() != View.VISIBLE) {
                    CameraUtils.startPreview();
                }
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.protrait_activity_protrait_photo;
    }

    @Override
    public int initVariableId() {
        return BindingConstants.VIEW_MODEL_ID;
    }


    /**
     * The factory supplies the repository that the ProtraitPhotoViewModel constructor needs.
     */
    @Override public ProtraitPhotoViewModel initViewModel() {
        //使用工厂模式实例化Activity对应的viewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication()))
                .get(ProtraitPhotoViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();

        // The permission check comes first, but initClick runs in either case, so the buttons are
        // wired even while the permission is pending.
        checkPermission();

        initClick();

    }

    /**
     * 检测到权限通过后的初始化
     */
    public void initViewAfterCheck() {
        LogUtil.d(TAG, "jdoe initViewAfterCheck screenHeight=" + CameraUtils.getScreenHeight()
               + "width=" + CameraUtils.getScreenWidth());

        // Only when CameraUtils reports it is needed, the surface is resized to the full screen
        // height, with the width derived from that height.
        if (CameraUtils.needToAdjustWidth()) {
            adjustSVHeight = CameraUtils.getScreenHeight();
            adjustSVWidth = CameraUtils.getAdjustWidth(adjustSVHeight);
            binding.surfaceView.setLayoutParams(adjustSVWidth, adjustSVHeight);
        }
        // The orientation is read before setTakePhotoMode starts the preview.
        mOrientation = viewModel.getPreviewOrientation(this);
        setTakePhotoMode();
    }

    /**
     * 无网络提示框
     */
    public void noNetwork() {
        // Both the OK button and a cancel set the shutter flag again, so the shutter works once
        // the dialog is gone.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.dialog_network_error_title));
        builder.setMessage(getString(R.string.dialog_network_error));
        builder.setPositiveButton(getString(R.string.dialog_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Sets again the shutter flag that onClick cleared before the network
                        // check.
                        CameraUtils.setSafeToTakePicture(true);
                    }
                });
        // Dismissed with Back or by a tap outside, it sets the shutter flag again as OK does.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                CameraUtils.setSafeToTakePicture(true);
            }
        });
        builder.create()
                .show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes forward the chosen image's uri to ProtraitSelectPhotoActivity, with
        // the code in the "requestCode" extra; a cancelled pick starts nothing.
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, TAG + "_jdoe uri=" + data.getData());
                    Intent mIntent = new Intent();
                    mIntent.putExtra("requestCode", 2);
                    mIntent.setData(data.getData());
                    mIntent.setClass(ProtraitPhotoActivity.this, ProtraitSelectPhotoActivity.class);
                    startActivity(mIntent);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("requestCode", 3);
                    mIntent.setData(data.getData());
                    mIntent.setClass(ProtraitPhotoActivity.this, ProtraitSelectPhotoActivity.class);
                    startActivity(mIntent);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_album) {
            selectPhotoFromAlbum();
        } else if (view.getId() == R.id.iv_switch) {
            switchCamera();
        } else if (view.getId() == R.id.iv_shutter) {
            // Taps while a capture is pending are dropped, because the flag is cleared before
            // takeFacePhoto runs.
            if (CameraUtils.isSafeToTakePicture()) {
                CameraUtils.setSafeToTakePicture(false);
                takeFacePhoto();
            }
        } else if (view.getId() == R.id.iv_edit_confirm) {
            // Confirming also needs a network; without one the dialog shows and the picture stays
            // in edit mode.
            if (!NetworkUtil.isConnect(this)) {
                noNetwork();
                return;
            }

            confirmPicture();
        } else if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.iv_edit_back) {
            // Returns to camera mode, which restarts the preview and sets the shutter flag again;
            // the edited picture is just hidden.
            setTakePhotoMode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is released only when the activity is destroyed; a pause only stops the
        // preview.
        CameraUtils.releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraUtils.stopPreview();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // Only the first result, for CAMERA, decides. A denial leaves the preview unset,
                // while a grant reruns onCreate so checkPermission passes.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mCameraRequested = true;
                    recreate();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, TAG + "_jdoe mCameraRequested=" + mCameraRequested);
        // Runs on every resume, including while edit mode is showing.
        CameraUtils.startPreview();
        CameraUtils.setSafeToTakePicture(true);
    }

    /**
     * 拍照编辑状态
     */
    public void setEditPictureMode() {
        // Hides the camera controls and the surface, shows the edit controls and the picture, and
        // stops the preview. setTakePhotoMode reverses each of these steps and also sets the
        // shutter flag.
        binding.ivAlbum.setVisibility(View.INVISIBLE);
        binding.ivShutter.setVisibility(View.INVISIBLE);
        binding.ivSwitch.setVisibility(View.INVISIBLE);
        binding.imgBack.setVisibility(View.INVISIBLE);
        binding.surfaceView.setVisibility(View.INVISIBLE);
        binding.ivEditBack.setVisibility(View.VISIBLE);
        binding.ivEditConfirm.setVisibility(View.VISIBLE);
        binding.ivEditPicture.setVisibility(View.VISIBLE);
        binding.tvHint.setText(getResources().getString(R.string.protrait_hint_adjust_photo));
        CameraUtils.stopPreview();
    }

    /**
     * 拍照待机状态
     */
    public void setTakePhotoMode() {
        binding.ivAlbum.setVisibility(View.VISIBLE);
        binding.ivShutter.setVisibility(View.VISIBLE);
        binding.ivSwitch.setVisibility(View.VISIBLE);
        binding.imgBack.setVisibility(View.VISIBLE);
        binding.surfaceView.setVisibility(View.VISIBLE);
        binding.ivEditBack.setVisibility(View.INVISIBLE);
        binding.ivEditConfirm.setVisibility(View.INVISIBLE);
        binding.ivEditPicture.setVisibility(View.INVISIBLE);
        binding.tvHint.setText(getResources().getString(R.string.protrait_hint_take_photo));
        CameraUtils.startPreview();
        CameraUtils.setSafeToTakePicture(true);
    }

    /**
     * 加载保存后的人像至编辑状态下
     * @param bmp 拍照后保存的人像
     */
    public void startEditPicture(final Bitmap bmp) {
        // Stored even when bmp is null; the view is updated only for a non-null bitmap.
        mEditBitmap = bmp;
        if(bmp != null && binding.ivEditPicture != null) {
            binding.ivEditPicture.setImageBitmap(bmp);
            // The MATRIX scale type is applied 500 ms after the bitmap is set, so the first layout
            // uses the view's existing scale type.
            binding.ivEditPicture.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.ivEditPicture.setScaleType(ImageView.ScaleType.MATRIX);
                }
            }, 500);
            setEditPictureMode();
        }
    }

    /**
     * 摄像头切换
     */
    public void switchCamera() {
        // After the switch the orientation is read again, so the next capture is rotated for the
        // newly active camera.
        if(binding.surfaceView != null) {
            viewModel.switchCamera(binding.surfaceView.getHolder());
            mOrientation = viewModel.getPreviewOrientation(this);
        }

    }
}
