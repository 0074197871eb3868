/*
 * Holds one process-wide android.hardware.Camera in static state and drives it from opening
 * through preview and capture to release. Each open method picks a camera and asks
 * chooseFixedPreviewFps for a frame rate. It then calls setPreviewSize and setPictureSize (plus
 * setCamFocusMode, except in the view-taking overload), each of which reads and rewrites the
 * camera's Parameters. Last, it applies the orientation that calculateCameraPreviewOrientation
 * stored. Preview starts through startPreview or startPreviewDisplay. releaseCamera must run
 * before openFrontalCamera or openBackalCamera can open another camera, because both return early
 * while one is held.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brimevik.face.filter.camera.ui.customize.CameraSurfaceView;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 用于预览跟拍照
 */
public class CameraUtils {
    /**
     * The single camera used by every method; null when none is open, and set back to null by
     * releaseCamera.
     */
    private static Camera camera;
    /**
     * Starts true; only read and written through isSafeToTakePicture and setSafeToTakePicture.
     */
    private static boolean safeToTakePicture=true;
    /**
     * Starts as the front-facing constant. The open methods and switchCamera update it, and
     * calculateCameraPreviewOrientation uses it to look up CameraInfo.
     */
    private static int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Degrees last computed by calculateCameraPreviewOrientation, 0 until then. Every open method
     * applies it with setDisplayOrientation.
     */
    private static int previewOrientation = 0;
    /**
     * Frame rate chosen by chooseFixedPreviewFps, in the Camera API's thousandths of fps, e.g.
     * 30000 for 30 fps.
     */
    private static int previewFps;
    /**
     * Set by setSurfaceViewSize and by the openFrontalCamera overload that takes a view.
     */
    private static CameraSurfaceView surfaceView;
    /**
     * 获取实际的方向
     */
    public static int calculateCameraPreviewOrientation(Activity activity) {
        // Stays 0 if anything below throws, and that 0 is still stored in previewOrientation.
        int degrees = 0;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);

            WindowManager wm = activity.getWindowManager();
            int rotation = wm.getDefaultDisplay().getRotation();
            Log.d("CameraUtils", "jdoe calculateCameraPreviewOrientation rotation = " + rotation);
            int rotationDegrees = 0;
            // Converts the display's rotation constant to degrees; any other value leaves 0.
            switch (rotation) {
                case Surface.ROTATION_0:
                    rotationDegrees = 0;
                    break;
                case Surface.ROTATION_90:
                    rotationDegrees = 90;
                    break;
                case Surface.ROTATION_180:
                    rotationDegrees = 180;
                    break;
                case Surface.ROTATION_270:
                    rotationDegrees = 270;
                    break;
            }

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front camera example: sensor orientation 270 with rotation 0 gives 270, then
                // (360-270)%360 = 90; with rotation 90 it gives (270+90)%360 = 0, then 0.
                degrees = (info.orientation + rotationDegrees) % 360;
                degrees = (360 - degrees) % 360;  // compensate the mirror
            } else {  // back-facing
                // Back camera example: sensor 90 with rotation 90 gives (90-90+360)%360 = 0.
                // Adding 360 keeps the value non-negative before the modulo.
                degrees = (info.orientation - rotationDegrees + 360) % 360;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        previewOrientation = degrees;
        return degrees;
    }

    /**
     * 计算到的支持的尺寸中跟传入的宽高最接近的尺寸
     *
     * @param sizeList 支持的尺寸列表
     */
    public static Camera.Size calculatePerfectSize(List<Camera.Size> sizeList, int width, int height) {
        // Sorts the caller's list in place by ascending width, so the starting result is the
        // narrowest size. An empty list makes get(0) throw.
        sortList(sizeList); // 根据宽度进行排序
        boolean widthOrHeight = false; // 判断存在宽或高相等的Size
        Camera.Size result = sizeList.get(0);

        // An exact match returns at once. Once any size shares the target width or height, later
        // sizes that share neither are skipped. Before that, a size replaces the result only if it
        // is closer in both width and height.
        for (Camera.Size size : sizeList) {

            Log.d("CameraUtils","CameraUtils_jdoe calculatePerfectSize size.width="+size.width+", size.height="+size.height);
            // 如果有符合的分辨率，则直接返回
            if (size.width == width && size.height == height) {
                result = size;
                break;
            }
            // Example: target 1280x720 with sizes 640x480, 1280x800, 1920x1080. Size 640x480 stays
            // as the start. Size 1280x800 shares the width and is 80 off in height versus 240, so
            // it becomes the result. Size 1920x1080 is then skipped because the flag is set.
            if (size.width == width) {
                widthOrHeight = true;

                // 高度的差值比较小
                if (Math.abs(result.height - height) > Math.abs(size.height - height)) {
                    result = size;
                }
            } else if (size.height == height) {
                widthOrHeight = true;

                // 宽度的差值比较小
                if (Math.abs(result.width - width) > Math.abs(size.width - width)) {
                    result = size;
                }
            }
            // 宽或高不相等
            else if (!widthOrHeight) {
                if (Math.abs(result.width - width) > Math.abs(size.width - width)
                        && Math.abs(result.height - height) > Math.abs(size.height - height)) {
                    result = size;
                }
            }
        }
        return result;
    }

    /**
     * 选择合适的帧数
     *
     * @param targetFps 设置的帧数
     */
    public static int chooseFixedPreviewFps(Camera.Parameters parameters, int targetFps) {
        List<int[]> supportedPreviewFpsRanges = parameters.getSupportedPreviewFpsRange();
        // Looks for a fixed range whose min and max both equal targetFps, which is already in
        // thousandths, e.g. 30000. The first such range is written into parameters and returned;
        // the caller must still call setParameters.
        for (int[] entry : supportedPreviewFpsRanges) {
            if (entry[0] == entry[1] && entry[0] == targetFps) {
                parameters.setPreviewFpsRange(entry[0], entry[1]);
                return entry[0];
            }
        }
        // With no fixed match, parameters are left unchanged and a guess is returned. That is the
        // current range's value if it is fixed, otherwise half its maximum, e.g. 15000 for a
        // 15000–30000 range.
        int[] currentRange = new int[2];
        int guess;
        parameters.getPreviewFpsRange(currentRange);
        if (currentRange[0] == currentRange[1]) {
            guess = currentRange[0];
        } else {
            guess = currentRange[1] / 2;
        }
        return guess;
    }

    /**
     * 根据屏幕宽度来进行调整，主要是分为16：9的宽度
     */
    public static int getAdjustWidth(int width) {
        // 1.778 approximates 16/9; e.g. a width of 1080 gives (int)(1080/1.778) = 607, truncated.
        float ratio = 1.778f;
        int result = (int) (width / ratio);
        Log.d("CameraUtils", "jdoe getAdjustWidth: result=" + result);
        return result;
    }

    /**
     * 获取最合适的预览尺寸，挑选宽高比跟传入的宽高比最接近的尺寸
     */
    public static Camera.Size getBestSize(List<Camera.Size> list, int width, int height) {
        Log.d("CameraUtils","CameraUtils_jdoe getBestPreviewSize width="+width+", height="+height);
        // Ratio is long side over short side, so it does not matter whether the inputs are
        // portrait or landscape; 1920x1080 gives about 1.778.
        float previewRatio = (float) Math.max(width, height) / Math.min(width, height);
        Camera.Size bestSize = null;
        float tempRatio = -1;
        for (Camera.Size s : list) {
            float rate = (float) Math.max(s.width, s.height) / Math.min(s.width, s.height);
            float diff = Math.abs(rate - previewRatio);
            // The first size always seeds bestSize. After that, only a strictly smaller ratio
            // difference replaces it, so ties keep the earlier entry. An empty list returns null.
            if (tempRatio < 0) {
                tempRatio = diff;
                bestSize = s;
            }
            if (diff < tempRatio) {
                tempRatio = diff;
                bestSize = s;
            }
        }
        return bestSize;
    }

    public static int getCameraID(){
        return cameraId;
    }

    /**
     * Returns the value as stored, in thousandths of fps.
     */
    public static int getCameraPreviewThousandFps() {return previewFps;}

    public static Camera.Size getPictureSize() {
        // Null when no camera is open; otherwise reads the camera's current parameters.
        if (null != camera) {
            return camera.getParameters().getPictureSize();
        }
        return null;
    }

    public static int getPreviewOrientation() {
        return previewOrientation;
    }

    public static Camera.Size getPreviewSize() {
        if (null != camera) {
            return camera.getParameters().getPreviewSize();
        }
        return null;
    }

    public static int getScreenHeight() {
        // Uses the application context from AppContext, so no Activity is needed; it reports the
        // default display's metrics.
        WindowManager wm = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    public static CameraSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public static boolean isSafeToTakePicture() {
        return safeToTakePicture;
    }

    /**
     * 如果屏幕高度是宽度的两倍以上，需要调整一下宽度
     */
    public static boolean needToAdjustWidth() {
        // Height over width: 2340/1080 ≈ 2.17 returns true, 1920/1080 ≈ 1.78 returns false, and
        // exactly 2.0 returns false.
        float rate = ((float) getScreenHeight()) / getScreenWidth();
        if (rate > 2.0) {
            return true;
        }
        return false;
    }

    public static void openBackalCamera(int frameRate) {
        try {
            // 摄像头已经被打开
            if (camera != null) {
                return;
            }
            // Opens the first camera that reports back-facing and records its index as cameraId.
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraNums = Camera.getNumberOfCameras();
            for (int i = 0; i < cameraNums; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    // 打开后置摄像头
                    camera = Camera.open(i);
                    cameraId = i;
                    break;
                }
            }
            // 没有找到后置摄像头，就选择第一个摄像头
            if (camera == null) {
                // Camera.open() without an argument returns null when the device has no
                // back-facing camera; the check below handles that.
                camera = Camera.open();
                cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();

            // frameRate is converted to the thousandths the Camera API ranges use, e.g. 30 becomes
            // 30000.
            previewFps = CameraUtils.chooseFixedPreviewFps(parameters, frameRate * 1000);
            parameters.setRecordingHint(true);
            // Applied before the size and focus helpers because each of them fetches fresh
            // Parameters from the camera. Setting them here makes those helpers keep the fps range
            // and recording hint.
            camera.setParameters(parameters);
            // Preview and picture sizes are chosen by how close their aspect ratio is to the full
            // screen's.
            setPreviewSize(camera, getScreenWidth(), getScreenHeight());
            setPictureSize(camera, getScreenWidth(), getScreenHeight());
            setCamFocusMode(camera);
            // Uses whatever previewOrientation holds, so calculateCameraPreviewOrientation must
            // run first to get a rotation other than 0.
            camera.setDisplayOrientation(previewOrientation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void openCamera(int id,int frameRate) {
        try {
            // Opens without checking for a held camera, so callers must release the current one
            // first, as switchCamera does.
            camera = Camera.open(id);
            if (null == camera) {
                return;
            }
            // cameraId changes here only after the open succeeds.
            cameraId = id;

            Camera.Parameters parameters = camera.getParameters();

            previewFps = CameraUtils.chooseFixedPreviewFps(parameters, frameRate * 1000);
            parameters.setRecordingHint(true);
            camera.setParameters(parameters);
            setPreviewSize(camera,getScreenWidth(), getScreenHeight());
            setPictureSize(camera,getScreenWidth(), getScreenHeight());
            setCamFocusMode(camera);
            camera.setDisplayOrientation(previewOrientation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void openFrontalCamera(int frameRate) {
        try {
            // 摄像头已经被打开
            if (camera != null) {
                return;
            }
            // Same flow as openBackalCamera, but it looks for a front-facing camera.
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraNums = Camera.getNumberOfCameras();
            for (int i = 0; i < cameraNums; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // 打开前置摄像头
                    camera = Camera.open(i);
                    cameraId = i;
                    break;
                }
            }
            // 没有找到前置摄像头，就选择第一个摄像头
            if (camera == null) {
                // The fallback opens a back-facing camera through Camera.open() and records the
                // back-facing constant as cameraId.
                camera = Camera.open();
                cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();

            previewFps = CameraUtils.chooseFixedPreviewFps(parameters, frameRate * 1000);
            parameters.setRecordingHint(true);
            camera.setParameters(parameters);
            setPreviewSize(camera, getScreenWidth(), getScreenHeight());
            setPictureSize(camera, getScreenWidth(), getScreenHeight());
            setCamFocusMode(camera);
            camera.setDisplayOrientation(previewOrientation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void releaseCamera() {
        // Stops preview before release and nulls the field, so the open methods' early-return
        // checks let a new camera open.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public static void setCamFocusMode(Camera camera) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Prefers continuous-picture focus, then auto. If neither is supported the mode stays as
        // it was, but setParameters still runs.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
    }

    public static void setPictureSize(Camera camera, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        // Picks the supported picture size closest in aspect ratio to width/height, not the one
        // closest in pixel count.
        Camera.Size picSize = CameraUtils.getBestSize(parameters.getSupportedPictureSizes(), width, height);
        parameters.setPictureSize(picSize.width, picSize.height);
        Log.d("CameraUtils","jdoe setPictureSize: size.width="+picSize.width+", size.height="+picSize.height);
        camera.setParameters(parameters);
    }

    public static void setPreviewSize(Camera camera, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        // Same aspect-ratio choice as setPictureSize, applied to preview sizes.
        Camera.Size previewSize = CameraUtils.getBestSize(parameters.getSupportedPreviewSizes(), width, height);
        int maxsize = Math.max(previewSize.width, previewSize.height);
        int minsize = Math.min(previewSize.width, previewSize.height);
        Log.d("CameraUtils","jdoe "+" size.width="+previewSize.width+", size.width="+previewSize.height);
        parameters.setPreviewSize(previewSize.width,previewSize.height);
        camera.setParameters(parameters);
    }

    public static void setSafeToTakePicture(boolean safeToTakePicture) {
        CameraUtils.safeToTakePicture = safeToTakePicture;
    }

    /**
     * 设置SurfaceView的大小
     */
    public static void setSurfaceViewSize(final CameraSurfaceView sv) {
        // Needs an open camera; with camera null this line throws, and nothing in this method
        // catches it.
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = CameraUtils.getBestSize(parameters.getSupportedPreviewSizes(), getScreenWidth(), getScreenHeight());
        float rate = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
        float screenRate = (float) getScreenHeight() / getScreenWidth();
        Log.d("CameraUtils","jdoe setSurfaceViewSize rate="+rate+",screenRate="+screenRate);
        // Only screens taller than twice their width are adjusted; otherwise neither the view nor
        // the camera changes.
        if (screenRate > 2.0 && rate != 0 && sv != null) {
            int h = sv.getMeasuredHeight();
            int w = sv.getMeasuredWidth();
            Log.d("CameraUtils","jdoe setSurfaceViewSize="+w+"," + h);
            // The new width keeps the preview's aspect ratio at the view's measured height, e.g.
            // height 2340 with rate 1.778 gives about 1316.
            float newW = ((float) h) / rate;
            float newH = w * rate;
            final int result;
            if (newH > h) {
                result = 1;
            } else if (newH == h) {
                result = 0;
            } else {
                result = -1;
            }
            // Reuses the view's existing layout params and builds new ones only if it has none;
            // either way, only the width is replaced.
            ViewGroup.LayoutParams lp = sv.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams((int) newW, h);
            }
            lp.width = (int) newW;
            Log.d("CameraUtils", "jdoe layoutParams="+lp.width+","+lp.height);
            final ViewGroup.LayoutParams finalParams = lp;
            // Posted through the view's queue so that setLayoutParams runs on the UI thread.
            sv.post(new Runnable() {

                public void run() {
                    if (sv != null && finalParams != null) {
                        sv.setLayoutParams(finalParams);
                    }
                }
            });
            surfaceView = sv;
            // Reapplies preview and picture sizes chosen from the screen metrics and sets a fixed
            // 90-degree display orientation in place of previewOrientation.
            parameters.setPreviewSize(size.width, size.height);
            Camera.Size picSize = CameraUtils.getBestSize(parameters.getSupportedPictureSizes(), getScreenWidth(), getScreenHeight());
            parameters.setPictureSize(picSize.width, picSize.height);
            camera.setDisplayOrientation(90);
            camera.setParameters(parameters);
        }
    }

    /**
     * Sorts in place by width only, and equal widths compare as 0. Collections.sort is stable, so
     * sizes of equal width keep their input order.
     */
    private static void sortList(List<Camera.Size> list) {
        // 根据宽度进行排序
        Collections.sort(list, new Comparator<Camera.Size>() {

            public int compare(Camera.Size pre, Camera.Size after) {
                if (pre.width > after.width) {
                    return 1;
                } else if (pre.width < after.width) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * 开始预览， 让Camera开始将捕获到的视频数据显示到SurfaceView
     */
    public static void startPreview() {
        try {
            // Catches Throwable, so even Errors raised by startPreview are printed and swallowed.
            if (camera != null) {
                camera.startPreview();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static void startPreviewDisplay(SurfaceHolder surfaceHolder) {
        try {
            if (camera == null) {
                return;
            }
            try {
                // The surface must be attached before startPreview; an IOException from
                // setPreviewDisplay skips startPreview.
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 关闭预览
     */
    public static void stopPreview() {
        try {
            if (camera != null) {
                camera.stopPreview();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 切换摄像头
     */
    public static void switchCamera(int id, SurfaceHolder surfaceHolder) {
        try {
            // Does nothing if the requested id is already stored and open. Otherwise it reopens at a
            // fixed 30 fps.
            if (cameraId == id && camera != null) {
                return;
            }
            // cameraId is set before the release, and openCamera sets it again only on success. If
            // the open fails, cameraId still holds the requested id while camera is null, and
            // startPreviewDisplay then returns early.
            cameraId = id;
            releaseCamera();
            openCamera(id,30);
            startPreviewDisplay(surfaceHolder);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
        if (camera != null) {
            try {
                // The callbacks go straight to the Camera; an exception, such as one from calling
                // before preview starts, is printed rather than thrown.
                camera.takePicture(shutter, raw, jpeg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void openFrontalCamera(int frameRate, CameraSurfaceView surfaceView) {
        // The view is stored even when a camera is already open and the method returns early.
        CameraUtils.surfaceView=surfaceView;
        // 摄像头已经被打开
        try {
            if (camera != null) {
                return;
            }
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraNums = Camera.getNumberOfCameras();
            for (int j = 0; j < cameraNums; j++) {
                Camera.getCameraInfo(j, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // 打开前置摄像头
                    camera = Camera.open(j);
                    cameraId = j;
                    break;
                }
            }
            // 没有找到前置摄像头，就选择第一个摄像头
            if (camera == null) {
                camera = Camera.open();
                cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();

            previewFps = CameraUtils.chooseFixedPreviewFps(parameters, frameRate * 1000);
            parameters.setRecordingHint(true);
            camera.setParameters(parameters);
            // Sizes are matched to the view's measured dimensions, so the view must already have
            // been measured.
            setPreviewSize(camera,surfaceView.getMeasuredWidth(), surfaceView.getMeasuredHeight());
            setPictureSize(camera,surfaceView.getMeasuredWidth(), surfaceView.getMeasuredHeight());
            // Unlike the other open methods, this one sets no focus mode.
            camera.setDisplayOrientation(previewOrientation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
