/*
 * Turns a seek-bar position into an aging image stored as a string in shared preferences and
 * signals the activity through events. updateAgingFace maps progress 0–50 to levels 0–3.
 * startAgingFace either serves a cached level string or the base photo for level 0, copying it
 * into KEY_AGING_FACE. Otherwise it starts a FaceppModel merge, whose success callback caches the
 * result under the level's key and posts successEvent to the UI thread. Failures post failEvent
 * with the error code. The activity pushes the shown bitmap in with setResultBitmap, and
 * saveAgingPicture writes it to the gallery.
 */
package com.brimevik.face.filter.camera.ui.oldify;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ab.libstatic.util.ThreadUtils;
import com.brimevik.face.filter.camera.entitiy.facepp.FaceppModel;

import java.io.File;
import java.io.FileNotFoundException;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.BindingCommand;
import unnamed.CaptureModel;
import unnamed.DebugLogger;
import unnamed.ImageUtils;
import unnamed.SingleLiveEvent;
import unnamed.SpUtils;

public class OldifyViewModel extends BaseViewModel<CaptureModel> {
    /**
     * 当前滑动位置对应的老化级别
     */
    private int agingLevel;
    private boolean mergeInProgress;
    /**
     * Holds only the most recent merge request, since each merge replaces it. cancelAllRequest
     * reaches only that one.
     */
    private FaceppModel faceppModel;
    private Bitmap resultBitmap;

    public OldifyViewModel(Application application) {
        super(application);
    }

    public OldifyViewModel(Application application, CaptureModel model) {
        super(application, model);
    }

    /**
     * The activity observes these three events; each one corresponds to a single outcome.
     */
    public class MergeEvents {
        //老化图加载完毕事件
        SingleLiveEvent successEvent = new SingleLiveEvent();
        //合成失败事件
        SingleLiveEvent<Integer> failEvent = new SingleLiveEvent<>();
        //吐司提示成功事件
        SingleLiveEvent<Integer> toastEvent = new SingleLiveEvent<>();
    }

    //直接创建一个MergeEvents，可以将这个变量提供给OldifyActivity中的initViewObservable()监听
    public MergeEvents events = new MergeEvents();


    /**
     * 按级别加载老化图
     */
    private void startAgingFace(int level) {
        Log.d("Constraints", "Constraints_jdoe startScanFace level = " + level);

        // Only levels 1–3 have cache keys. Level 0 keeps the empty string and always takes the
        // base-photo branch below.
        String scanFaceResult = "";
        //检查sp中是否存在结果
        if (level == 1) {
            scanFaceResult = SpUtils.getInstance("sp_time_camera").
                    getString("KEY_AGING_FACE_FOURTY", "");
        }
        if (level == 2) {
            scanFaceResult = SpUtils.getInstance("sp_time_camera").
                    getString("KEY_AGING_FACE_SIXTY", "");
        }
        if (level == 3) {
            scanFaceResult = SpUtils.getInstance("sp_time_camera").
                    getString("KEY_AGING_FACE_EIGHTY", "");
        }

        //本地缓存有值
        if (!TextUtils.isEmpty(scanFaceResult)) {
            // A cache hit is copied into KEY_AGING_FACE, the key the activity decodes, and any
            // earlier merge still running is cancelled before the success event fires on the
            // calling thread.
            SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE", scanFaceResult);
            cancelAllRequest();
            events.successEvent.call();
        } else {
            SpUtils.getInstance("sp_time_camera").put("KEY_AGING_LEVEL", level);
            if (level == 0) {
                String faceppBasePath = Environment.getExternalStorageDirectory() + "/Oldify/Base/base.jpg";
                // Level 0 shows the untouched base photo, re-encoded as Base64 so it is stored in
                // the same string form as merge results.
                Bitmap baseBitmap = BitmapFactory.decodeFile(faceppBasePath);
                byte[] bytes = ImageUtils.bitmap2ByteArray(baseBitmap);
                String baseBitmapString = new String(Base64.encode(bytes, Base64.DEFAULT));
                SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE", baseBitmapString);
                cancelAllRequest();
                events.successEvent.call();
            } else {
                startFaceMergeFace(level);
            }
        }
    }

    /**
     * 获取老化图片
     *
     * @param level
     */
    private void startFaceMergeFace(int level) {
        // A fresh model is built for every request, and its callbacks capture the level that was
        // asked for.
        faceppModel = new FaceppModel(new FaceppModel.OnListener() {
            @Override
            public void analysisFaceppSuccess() {
                DebugLogger.d("Constraints", "Constraints_jdoe analysisFaceppSuccess ");
            }

            @Override
            public void getFaceppKeySuccess() {
                DebugLogger.d("Constraints", "Constraints_jdoe getFaceppKeySuccess ");
            }

            @Override
            public void mergeFaceppSuccess() {
                //请求 merge 成功结束
                cancelAllRequest();
                // The result is read from KEY_AGING_FACE, the same key the activity decodes, and
                // copied under the level's key, so returning to this level later is served from
                // the cache.
                String resultStr = SpUtils.getInstance("sp_time_camera").
                        getString("KEY_AGING_FACE", "");
                DebugLogger.d("Constraints", "Constraints_jdoe mergeFaceppSuccess ");

                if (level == 1) {
                    //最后一次请求的结果保存本地
                    SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_FOURTY", resultStr);
                }

                if (level == 2) {
                    SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_SIXTY", resultStr);
                }

                if (level == 3) {
                    SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_EIGHTY", resultStr);
                }

                cancelAllRequest();
                //直接通知UI层的events成功
                //这样OldifyActivity中的initViewObservable()就收到此消息
                ThreadUtils.postOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        events.successEvent.call();
                    }
                });
            }

            @Override
            public void mergeFaceppFail(int errorCode) {
                // This is the only place the flag is written after a request.
                mergeInProgress = false;
                ThreadUtils.postOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        events.failEvent.setValue(errorCode);
                    }
                });
            }
        });
        faceppModel.startFaceppMerge();
    }

    public void cancelAllRequest() {
        if (faceppModel != null) {
            faceppModel.cancelAllRequest();
        }
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public void saveAgingPicture() {
        // The file name is the current time in milliseconds, so each save creates a new file in
        // DCIM/Camera.
        String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + System.currentTimeMillis() + ".jpg";

        // With no bitmap set, nothing is written and no toast is shown.
        if (resultBitmap != null) {
            ImageUtils.saveBitmap(resultBitmap, path);

            //将图片地址保存至sp
            SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_PATH", path);

            //将图片显示到相册
            File file = new File(path);
            try {
                MediaStore.Images.Media.insertImage(getApplication().getContentResolver(),
                        file.getAbsolutePath(), System.currentTimeMillis() + ".jpg", null);
                Log.d("Constraints", "Constraints_jdoe saveAgingPicture file.getAbsolutePath()=" + file.getAbsolutePath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            Log.d("Constraints", "Constraints_jdoe saveAgingPicture file.getAbsolutePath()=" + file.getAbsolutePath());
            // Asks the media scanner to index the saved file so it appears in gallery apps.
            getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            //提示保存成功
            events.toastEvent.call();
        }
    }

    /**
     * Bound from the layout, so a save button calls saveAgingPicture.
     */
    public BindingCommand saveCommand = new BindingCommand(() -> saveAgingPicture());


    public void setResultBitmap(Bitmap resultBitmap) {
        this.resultBitmap = resultBitmap;
    }

    /**
     * 更新老化图片
     *
     * @param progress
     */
    public void updateAgingFace(int progress) {
        // Example: progress 30 gives level 2, and 45 gives level 3. A value outside 0–50 matches
        // no branch and leaves agingLevel unchanged, so the previous level (0 at first) is
        // requested again.
        if (0 <= progress && progress < 10) {
            agingLevel = 0;
        } else if (10 <= progress && progress < 25) {
            agingLevel = 1;
        } else if (25 <= progress && progress < 40) {
            agingLevel = 2;
        } else if (40 <= progress && progress <= 50) {
            agingLevel = 3;
        }
        startAgingFace(agingLevel);
    }
}
