/*
 * Holds the picked bitmap, rotates it on request, and on confirm captures the framed face area of
 * the current screen, then opens the scanning screen. rotateCommand steps the orientation through
 * 0, 90, 180 and 270 and publishes a rotated copy of selectBitmap. confirmCommand checks the
 * network and fires confirmEvent, and the activity answers by calling setFrame with the frame
 * bounds. processFaceFramePhoto then screenshots the activity and stores the framed area as
 * Base64. It also blurs and saves a full-width strip and opens ScanningActivity.
 */
package com.brimevik.face.filter.camera.ui.selectPicture;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import com.brimevik.face.filter.camera.entitiy.RectViewInfo;
import com.brimevik.face.filter.camera.ui.scanning.ScanningActivity;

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

public class SelectPictureViewModel extends BaseViewModel<CaptureModel> {

    /**
     * The orientation counts from selectBitmap, not from the last shown image. For example, three
     * taps give 270, and the original is rotated by 270 once.
     */
    private int orientation = 0;
    /**
     * Set by the activity through setSelectBitmap; rotating does nothing while it is null.
     */
    public Bitmap selectBitmap;

    public ObservableInt visibility = new ObservableInt();

    public class SelectPictureEvents{
        SingleLiveEvent<Bitmap> bitmapEvent = new SingleLiveEvent<>();
        SingleLiveEvent noNetworkEvent = new SingleLiveEvent();
        SingleLiveEvent confirmEvent = new SingleLiveEvent<>();
    }

    public SelectPictureEvents events = new SelectPictureEvents();

    public BindingCommand finishCommand = new BindingCommand(() ->{
        AppManager.getAppManager().finishActivity();
    });

    public BindingCommand rotateCommand = new BindingCommand(() ->{
        Log.d("SelectPictureViewModel", ": bcRotate mEditOrientation="+ orientation);
        switch (orientation){
            case 0:
                orientation = 90;
                break;
            case 90:
                orientation = 180;
                break;
            case 180:
                orientation = 270;
                break;
            case 270:
                orientation = 0;
                break;
            default:
                break;
        }
        if(selectBitmap != null) {
            // selectBitmap itself is never replaced; only the rotated copy is sent to the activity
            // for display.
            Bitmap rotatedBitmap =  ImageUtils.getRotatedBitmap(selectBitmap, orientation);
            if(rotatedBitmap != null){
                events.bitmapEvent.setValue(rotatedBitmap);
            }
        }
    });

    public BindingCommand confirmCommand = new BindingCommand(() ->{
        // Without a network, the user only gets a toast and no capture is started.
        if(NetworkUtil.isNetworkAvailable((BaseApplication.getInstance()))) {
            confirmPictureFunc();
        }else{
            events.noNetworkEvent.call();
        }
    });

    private void confirmPictureFunc(){
        events.confirmEvent.call();
    }

    private void processFaceFramePhoto(RectViewInfo info){
        if(info != null)
        {
            try {
                Bitmap bitmap = ImageUtils.shotScreen(AppManager.getAppManager().currentActivity());
                //保存人脸位图
                int pixHeight = info.getHeight();
                // Clamps the crop to the screenshot's bottom edge. For example, with a height of
                // 1920, y = 1500 and a frame height of 600, 2100 > 1920, so pixHeight becomes 420.
                if(info.getY() + pixHeight > bitmap.getHeight()){
                    pixHeight = bitmap.getHeight()-info.getY();
                }
                byte[] faceBytes = ImageUtils.bitmap2ByteArray(Bitmap.createBitmap(bitmap,info.getX(), info.getY(),
                        info.getWidth(), pixHeight));
                // Base64.DEFAULT inserts line breaks into the encoded text, and the stored string
                // keeps them.
                String faceBase64 = new String(Base64.encode(faceBytes,Base64.DEFAULT));
                SpUtils.getInstance("sp_time_camera").put("KEY_FACE_PHOTO", faceBase64);
                //保存人脸背景位图
                pixHeight =  info.getHeight();
                if(info.getY() + info.getHeight() > bitmap.getHeight()){
                    pixHeight = bitmap.getHeight()-info.getY();
                }
                // The background strip covers the same rows as the face crop but spans from x = 0
                // across the screen width.
                Bitmap faceBgBitmap = Bitmap.createBitmap(bitmap,0, info.getY(), CameraUtils.getScreenWidth(), pixHeight);
                ImageUtils.blurBitmap(BaseApplication.getInstance(),faceBgBitmap,"KEY_UNLOCK_BG");
                ImageUtils.saveBitmap(faceBgBitmap,Environment.getExternalStorageDirectory() + "/Oldify/Base/base.jpg");
                // Reached only when every step above succeeds; any exception skips the navigation
                // and is only printed.
                startActivity(ScanningActivity.class);
            }
            catch (Exception e){e.printStackTrace();}
        }
    }

    /**
     * Delegates to ImageUtils with the application context; the activity calls this for
     * requestCode 2 and getSelectImageByGet for 3.
     */
    public Bitmap getSelectImage(Uri uri){
       return ImageUtils.getSelectImageByPick(getApplication(),uri);
    }

    public Bitmap getSelectImageByGet(Uri uri){
        return ImageUtils.getSelectImageByGet(getApplication(),uri);
    }

    public SelectPictureViewModel(@NonNull Application application) {
        super(application);
    }

    public void setFrame(RectViewInfo info){
        visibility.set(View.GONE);
        // The bound views are hidden first and the capture runs 10 ms later. Visibility is
        // restored even if the capture fails, because processFaceFramePhoto() catches its own
        // exceptions.
        TimerUtil.timer(10, aLong -> { processFaceFramePhoto(info); visibility.set(View.VISIBLE); });
    }

    public void setSelectBitmap(Bitmap bmp){
        selectBitmap = bmp;
    }
}
