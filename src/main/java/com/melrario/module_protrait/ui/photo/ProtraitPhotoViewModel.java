/*
 * View model for the photo screen. It passes camera orientation and camera switching through to
 * CameraUtils. On confirm it crops a screen capture to the given rectangle, saves it as base.jpg
 * under Protrait/Base on external storage and opens ProtraitScanActivity.
 */
package com.melrario.module_protrait.ui.photo;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.melrario.module_protrait.R;
import com.melrario.module_protrait.data.ProtraitRepository;
import com.melrario.module_protrait.ui.scan.ProtraitScanActivity;

import java.io.File;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.CameraUtils;
import unnamed.CropRect;
import unnamed.ImageUtils;

public class ProtraitPhotoViewModel extends BaseViewModel<ProtraitRepository> {
    public ProtraitPhotoViewModel(Application application, ProtraitRepository repository) {
        super(application, repository);
    }

    /**
     * 将保存至本地的人像传至下一步，即对人像进行特征值运算
     * @param cropRect 人像大小与位置
     * @param activity 传至下一步所需传此页面
     */
    public void confirmHandPhoto(CropRect cropRect, Activity activity) {
        // A null rect does nothing, and any error while cropping or saving shows a toast, and the
        // scan screen is not opened.
        if (cropRect != null) {
            try {
                Bitmap bmp = ImageUtils.shotScreen(activity);

                // Only the height is clamped to the bitmap's bottom edge; for example, y 1500 and
                // height 600 on a 1920-pixel-high capture give 420. The width is not clamped, so
                // if createBitmap throws, the catch shows the toast.
                int resultH = cropRect.getHeight();
                if ((cropRect.getY() + cropRect.getHeight()) > bmp.getHeight()) {
                    resultH = bmp.getHeight() - cropRect.getY();
                }

                Bitmap cropBitmap = Bitmap.createBitmap(bmp, cropRect.getX(), cropRect.getY(),
                        cropRect.getWidth(), resultH);

                // The path is the same on every call, so each confirm overwrites the previous
                // base.jpg.
                String baseDir = Environment.getExternalStorageDirectory() + "/Protrait/Base/";
                String filepath = baseDir + "base.jpg";
                File dirs = new File(baseDir);
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }
                ImageUtils.saveBitmap(cropBitmap, filepath);
                startActivity(ProtraitScanActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, R.string.protrait_save_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public int getPreviewOrientation(Activity activity){
        return CameraUtils.calculateCameraPreviewOrientation(activity);
    }

    public void switchCamera(SurfaceHolder surfaceHolder){
        // 1 minus the current id swaps between 0 and 1; for example, camera 1 becomes camera 0.
        CameraUtils.switchCamera(1 - CameraUtils.getCameraID(),surfaceHolder);
    }
}
