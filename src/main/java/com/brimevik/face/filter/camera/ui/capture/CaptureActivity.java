/*
 * Runs the full-screen camera capture screen. On setup it checks the camera permission. If
 * granted, it starts the preview. If not, it asks for camera and storage access and recreates
 * itself once both are granted. The view model sends one-shot events, and the activity answers
 * them: it reads the face frame view's bounds, switches cameras, shows bitmaps or opens an image
 * picker. Picked images go on to SelectPictureActivity. mOrientation is recomputed whenever the
 * camera changes and is handed to takePhoto. The preview stops in onPause, restarts in onResume,
 * and the camera is released in onDestroy.
 */
package com.brimevik.face.filter.camera.ui.capture;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.entitiy.RectViewInfo;
import com.brimevik.face.filter.camera.ui.selectPicture.SelectPictureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.CameraUtils;
import unnamed.CaptureBinding;
import unnamed.DebugLogger;
import unnamed.FileUtils;
import unnamed.TimerUtil;
import unnamed.ToastUtils;

/**
 * @Description 拍照界面
 */
public class CaptureActivity extends BaseActivity<CaptureBinding, CaptureViewModel> {
    /**
     * 相机预览的角度
     */
    private int mOrientation;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this is done here,
        // ahead of returning the layout id.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_capture;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Only the camera permission is checked here, although the request below also asks for
        // storage.
        int camPermiss = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (camPermiss == PackageManager.PERMISSION_GRANTED) {
            initCamera();
        } else {
            requestCameraPermissions();
        }
    }


    /**
     * Starts the preview and re-enables picture taking. When CameraUtils reports that the width
     * needs adjusting, it resizes the surface view to a width derived from the screen height. It
     * also clears the face frame background, caches the preview orientation and enters take-photo
     * mode.
     */
    @SuppressLint("CheckResult")
    private void initCamera() {
        CameraUtils.startPreview();
        CameraUtils.setSafeToTakePicture(true);
        DebugLogger.d("jdoe initViewAfterCheck screenHeight="
                + CameraUtils.getScreenHeight() + "width=" + CameraUtils.getScreenWidth());
        if (CameraUtils.needToAdjustWidth()) {
            int height = CameraUtils.getScreenHeight();
            int width = CameraUtils.getAdjustWidth(height);
            binding.surfaceView.setLayoutParams(width, height);
        }

        if (binding.faceFrameView != null) {
            binding.faceFrameView.getBackground().setAlpha(0);
        }
        // Recomputed in the switch-camera observer as well, because front and back cameras report
        // different orientations.
        mOrientation = viewModel.getPreviewOrientation(this);

        viewModel.setTakePhotoMode();
        FileUtils.initBaseFile();

    }

    /**
     * RxPermissions emits true only when both permissions are granted. Recreating the activity
     * runs initData again, which now takes the initCamera branch. On denial the screen still
     * enters take-photo mode, but without a started preview.
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermissions() {
        RxPermissions mRxPermissions = new RxPermissions(this);
        mRxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        recreate();
                    } else {
                        ToastUtils.showShort("权限被拒绝");
                        viewModel.setTakePhotoMode();
                    }
                });

    }

    @Override
    public void initViewObservable() {
        // Subtracting the ID from 1 toggles between camera 0 (back) and camera 1 (front). For
        // example, ID 0 becomes 1. The orientation is then refreshed for the new camera.
        viewModel.uiEvents.switchCameraEvent.observe(this, o -> {
            CameraUtils.switchCamera(1 - CameraUtils.getCameraID(), binding.surfaceView.getHolder());
            mOrientation = viewModel.getPreviewOrientation(this);
        });
        // getLeft and getTop are relative to the frame view's parent. With the width and height,
        // they describe the face frame area that takePhoto receives.
        viewModel.uiEvents.takePhotoEvent.observe(this, o -> {
            RectViewInfo rectViewInfo = new RectViewInfo();
            rectViewInfo.setX(binding.faceFrameView.getLeft());
            rectViewInfo.setY(binding.faceFrameView.getTop());
            rectViewInfo.setWidth(binding.faceFrameView.getWidth());
            rectViewInfo.setHeight(binding.faceFrameView.getHeight());
            viewModel.takePhoto(mOrientation, rectViewInfo);
        });
        viewModel.uiEvents.networkErrorEvent.observe(this, o -> showNoNetWork());
        // Null bitmaps are ignored. The scale type switches to MATRIX only after a 500 ms timer,
        // so the image is first shown with the view's earlier scale type.
        viewModel.uiEvents.previewBitmapEvent.observe(this, bitmap -> {
            if (bitmap != null) {
                binding.photoImageView.setImageBitmap(bitmap);
                TimerUtil.timer(500, aLong -> binding.photoImageView.setScaleType(ImageView.ScaleType.MATRIX));
            }
        });
        // Reached from the confirm command. It reads the same frame bounds and hands them to
        // setFrame, which crops a screenshot with them.
        viewModel.uiEvents.frameEvent.observe(this, o -> {
            RectViewInfo rectViewInfo = new RectViewInfo();
            rectViewInfo.setX(binding.faceFrameView.getLeft());
            rectViewInfo.setY(binding.faceFrameView.getTop());
            rectViewInfo.setWidth(binding.faceFrameView.getWidth());
            rectViewInfo.setHeight(binding.faceFrameView.getHeight());
            viewModel.setFrame(rectViewInfo);
        });
        viewModel.uiEvents.rotatedBitmapEvent.observe(this, bitmap -> binding.photoImageView.setImageBitmap(bitmap));

        viewModel.uiEvents.albumEvent.observe(this, o -> selectPhotoFromAlbum());
        // The line bitmap is decoded once when the observers are registered and is passed on only
        // if decoding succeeds.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_bg);
        if (bitmap != null) {
            binding.faceBgView.setLineBitmap(bitmap);
        }
    }



    /***
     * 从相册选择图片
     */
    private void selectPhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //如果可以找到处理这个Intent的Activity
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 2);
        }else {
            //如果上面没找到，使用系统自带的相册
            Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
            getAlbum.setType("image/*");
            if (getAlbum.resolveActivity(getPackageManager()) != null){
                startActivityForResult(getAlbum,3);
            }else {
                Toast.makeText(this, getString(R.string.android_auto_photo),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Both picker codes forward the chosen URI to SelectPictureActivity, with the originating code
     * as the requestCode extra. Cancelled results and other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 2:
                if (resultCode == Activity.RESULT_OK){
                    Intent intent = new Intent();
                    intent.putExtra("requestCode",2);
                    intent.setData(data.getData());
                    intent.setClass(this, SelectPictureActivity.class);
                    startActivity(intent);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK){
                    Intent intent = new Intent();
                    intent.putExtra("requestCode",3);
                    intent.setData(data.getData());
                    intent.setClass(this,SelectPictureActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }



    /**
     * Any button on this dialog re-enables picture taking.
     */
    private void showNoNetWork() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.dialog_title))
                .content(getString(R.string.no_net_work))
                .positiveText(getString(R.string.all_agree))
                .onAny((dialog, which) -> CameraUtils.setSafeToTakePicture(true))
                .show();
    }

    /**
     * In take-photo mode (1), back finishes every activity, clears the base file and ends the
     * process. In edit mode (2), it returns to take-photo mode instead.
     */
    @Override
    public void onBackPressed() {
        if (viewModel.photoMode == 1) {
            AppManager.getAppManager().finishAllActivity();
            FileUtils.clearBaseFile();
            System.exit(0);
        } else {
            viewModel.setTakePhotoMode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CameraUtils.releaseCamera();
    }

    /**
     * Paired with onResume, which restarts the preview and marks pictures safe to take again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CameraUtils.stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraUtils.startPreview();
        CameraUtils.setSafeToTakePicture(true);
    }

}
