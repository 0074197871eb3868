/*
 * Holds the capture screen's state and turns bound commands into one-shot events that the activity
 * observes. photoMode and the visibility fields switch between taking (1) and editing (2) a photo,
 * starting or stopping the preview. takePhoto decodes the camera JPEG, rotates it (mirroring for
 * the front camera), shows it and keeps it for the rotate command. Confirm checks the network,
 * then asks the activity for the face frame bounds. It crops a screenshot to them, stores the crop
 * as Base64 in preferences, opens ScanningActivity and saves a blurred background strip.
 */
package com.brimevik.face.filter.camera.ui.capture;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import com.brimevik.face.filter.camera.entitiy.RectViewInfo;
import com.brimevik.face.filter.camera.ui.scanning.ScanningActivity;
import com.brimevik.face.filter.camera.ui.setting.SettingActivity;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.NetworkUtil;

import unnamed.BindingCommand;
import unnamed.CameraUtils;
import unnamed.CaptureModel;
import unnamed.ImageUtils;
import unnamed.SingleLiveEvent;
import unnamed.SpUtils;
import unnamed.TimerUtil;

public class CaptureViewModel extends BaseViewModel<CaptureModel> {
    /**
     * The corrected capture. Each rotation is applied to this bitmap by the total angle, so turns
     * never compound on an already rotated copy.
     */
    private Bitmap capturedBitmap;
    private int rotation = 0;
    /**
     * 1 means take-photo mode and 2 means edit mode. It stays 0 until one of the mode setters
     * runs, and onBackPressed branches on it.
     */
    public int photoMode;
    public ObservableInt takePhotoVisibility = new ObservableInt();
    public ObservableInt editPhotoVisibility = new ObservableInt();
    public ObservableInt progressVisibility = new ObservableInt();
    //封装一个界面发生改变的观察者
    public UiEvents uiEvents = new UiEvents();

    public class UiEvents{
        SingleLiveEvent switchCameraEvent = new SingleLiveEvent();
        SingleLiveEvent takePhotoEvent = new SingleLiveEvent();
        SingleLiveEvent networkErrorEvent = new SingleLiveEvent();
        SingleLiveEvent<Bitmap> previewBitmapEvent = new SingleLiveEvent<>();
        SingleLiveEvent frameEvent = new SingleLiveEvent();
        SingleLiveEvent<Bitmap> rotatedBitmapEvent = new SingleLiveEvent<>();
        SingleLiveEvent albumEvent = new SingleLiveEvent();
    }

    public CaptureViewModel(@NonNull Application application) {
        super(application);
    }

    public CaptureViewModel(@NonNull Application application, CaptureModel model) {
        super(application, model);
    }
    /**
     * 跳转设置界面
     */
    public BindingCommand settingCommand = new BindingCommand(() -> startActivity(SettingActivity.class));
    /**
     * 从相册选择图片
     */
    public BindingCommand albumCommand = new BindingCommand(() -> uiEvents.albumEvent.call());
    /**
     * 拍照
     */
    public BindingCommand takePhotoCommand = new BindingCommand(() -> uiEvents.takePhotoEvent.call());
    /**
     * 切换前后置摄像头
     */
    public BindingCommand switchCameraCommand = new BindingCommand(() -> uiEvents.switchCameraEvent.call());
    /**
     * 重新拍照
     */
    public BindingCommand retakeCommand = new BindingCommand(()->setTakePhotoMode());

    /**
     * 旋转命令
     */
    public BindingCommand rotateCommand = new BindingCommand(()->{
        // Each tap adds 90 degrees, and 270 wraps to 0. For example, three taps from a fresh
        // capture rotate the original by 270. Nothing is emitted before a photo exists or if the
        // rotation returns null.
        switch (rotation){
            case 0:
                rotation = 90;
                break;
            case 90:
                rotation = 180;
                break;
            case 180:
                rotation = 270;
                break;
            case 270:
                rotation = 0;
                break;
        }
        if (capturedBitmap != null) {
            Bitmap rotatedBitmap = ImageUtils.getRotatedBitmap(capturedBitmap, rotation);
            if (rotatedBitmap != null) {
                uiEvents.rotatedBitmapEvent.setValue(rotatedBitmap);
            }
        }
    });

    /**
     * With no network, only the error dialog appears. Otherwise the activity is asked for the
     * frame bounds, and the flow continues in setFrame.
     */
    public BindingCommand confirmCommand = new BindingCommand(()->{
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())) {
            uiEvents.networkErrorEvent.call();
        }else {
            confirmPictureFunc();
        }
    });

    public int getPreviewOrientation(Activity activity){
        return CameraUtils.calculateCameraPreviewOrientation(activity);
    }

    /**
     * 设置为编辑图片模式
     */
    public void setEditPhotoMode(){
        photoMode = 2;
        takePhotoVisibility.set(View.GONE);
        editPhotoVisibility.set(View.VISIBLE);
        CameraUtils.stopPreview();
    }

    /**
     * The crop runs on a 10 ms timer rather than directly inside the activity's observer call.
     */
    public void setFrame(RectViewInfo rectViewInfo){
        progressVisibility.set(View.GONE);
        TimerUtil.timer(10, aLong -> {
            processFaceFramePhoto(rectViewInfo);
            progressVisibility.set(View.VISIBLE);
        });

    }
    /**
     * 设置为拍照模式
     */
    public void setTakePhotoMode(){
        photoMode = 1;
        takePhotoVisibility.set(View.VISIBLE);
        editPhotoVisibility.set(View.GONE);
        CameraUtils.startPreview();
    }
    private void confirmPictureFunc() {
        uiEvents.frameEvent.call();
    }

    /**
     * 处理面框
     */
    private void processFaceFramePhoto(RectViewInfo rectViewInfo) {
        if (rectViewInfo != null) {
            try {
                // The screenshot covers the current activity, so the frame's parent-relative left
                // and top are used as bitmap coordinates. The height is clamped to the bitmap. For
                // example, with a 1920-pixel screenshot, y=1500 and height 600, the sum is 2100,
                // so the height becomes 420.
                Bitmap targetBitmap = ImageUtils.shotActivity(AppManager.getAppManager().currentActivity());
                int height = rectViewInfo.getHeight();
                if ((rectViewInfo.getY() + rectViewInfo.getHeight()) > targetBitmap.getHeight()) {
                    height = targetBitmap.getHeight() - rectViewInfo.getY();
                }
                Bitmap resizedBitmap = Bitmap.createBitmap(targetBitmap, rectViewInfo.getX(), rectViewInfo.getY(), rectViewInfo.getWidth(), height);
                byte[] output = ImageUtils.bitmap2ByteArray(resizedBitmap);
                // Base64.DEFAULT inserts line breaks in the encoded string. ScanningActivity is
                // opened right after this value is stored.
                String cacheStream = new String(Base64.encode(output, Base64.DEFAULT));
                SpUtils.getInstance("sp_time_camera").put("KEY_FACE_PHOTO", cacheStream);
                startActivity(ScanningActivity.class);

                height = rectViewInfo.getHeight();
                if ((rectViewInfo.getY() + rectViewInfo.getHeight()) > targetBitmap.getHeight()) {
                    height = targetBitmap.getHeight() - rectViewInfo.getY();
                }
                // The background strip spans the full screen width over the same vertical range as
                // the face crop. It is blurred under KEY_UNLOCK_BG and also written to the
                // base.jpg path.
                Bitmap bgBitmap = Bitmap.createBitmap(targetBitmap, 0, rectViewInfo.getY(),
                        CameraUtils.getScreenWidth(), height);
                ImageUtils.blurBitmap(BaseApplication.getInstance(), bgBitmap, "KEY_UNLOCK_BG");

                //保存base图
                ImageUtils.saveBitmap(bgBitmap
                        ,Environment.getExternalStorageDirectory()+ "/Oldify/Base/base.jpg");
            } catch (Exception e) {
                // Any exception printed here skips all remaining steps, including storing,
                // navigating and saving.
                e.printStackTrace();
            }
        }
    }

    public void takePhoto(int orientation,RectViewInfo rectViewInfo) {
        // Without a connection, the error dialog is shown and no picture is taken.
        if (!unnamed.NetworkUtil.isConnect(BaseApplication.getInstance())) {
            uiEvents.networkErrorEvent.call();
            return;
        }

        // The preview stops first inside the callback. RGB_565 uses 2 bytes per pixel instead of
        // ARGB_8888's 4, halving decoded memory.
        CameraUtils.takePicture(null, null, (bytes, camera) -> {
            CameraUtils.stopPreview();

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap targetBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                if (targetBitmap != null) {
                    Bitmap rotatedBitmap;
                    // Front captures are rotated by 360 minus the orientation and then mirrored.
                    // For example, 270 gives a 90-degree turn and then a flip. Back captures are
                    // rotated by the orientation as is.
                    if (CameraUtils.getCameraID() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        rotatedBitmap = ImageUtils.getFlipBitmap(ImageUtils.getRotatedBitmap(targetBitmap, 360 - orientation));
                    } else {
                        rotatedBitmap = ImageUtils.getRotatedBitmap(targetBitmap, orientation);
                    }
                    uiEvents.previewBitmapEvent.setValue(rotatedBitmap);
                    // The rotate command works from this bitmap, turned by nothing yet.
                    capturedBitmap = rotatedBitmap;
                    rotation = 0;
                    /**
                     * 切换界面
                     */
                    setEditPhotoMode();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }




}
