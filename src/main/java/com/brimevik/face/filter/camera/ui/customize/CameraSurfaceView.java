/*
 * Ties the front camera's lifecycle to this view's surface. Surface creation opens the front
 * camera, each surface change starts the preview on the holder, and destruction releases the
 * camera, all through CameraUtils. Every constructor registers the view as its own holder
 * callback. Failures while opening or previewing are logged rather than rethrown, so the view
 * simply shows no preview.
 */
package com.brimevik.face.filter.camera.ui.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import unnamed.CameraUtils;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = CameraSurfaceView.class.getSimpleName();

    private SurfaceHolder holder;

    public CameraSurfaceView(Context context) {
        super(context);
        init();
    }

    private void init() {
        holder = getHolder();
        holder.addCallback(this);
    }

    /**
     * This reads the current layout params, so it must only be called once the view has them. The
     * params are reassigned only when the size differs, which avoids a needless layout pass.
     */
    public void setLayoutParams(int nWidth, int nHeight) {
        Log.d(TAG, TAG + "_jdoe setLayoutParams =" + nWidth + ", nHeight=" + nHeight);
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params.height != nHeight || params.width != nWidth) {
            params.width = nWidth;
            params.height = nHeight;
            // This resolves to the inherited ViewGroup.LayoutParams overload, not back into this
            // two-int method.
            this.setLayoutParams(params);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, TAG + "_jdoe surfaceCreated");
        try {
            //Open the front camera when the surface is created.
            CameraUtils.openFrontalCamera(30);
        } catch (Exception e) {
            Log.d(TAG, TAG + "_jdoe surfaceCreated e=" + e);
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, TAG + "_jdoe surfaceChanged");
        try {
            //Start the preview on the changed surface.
            CameraUtils.startPreviewDisplay(holder);
        } catch (Exception e) {
            Log.d(TAG, TAG + "_jdoe surfaceChanged e=" + e);
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, TAG + "_jdoe surfaceDestroyed");
        // Release is not wrapped in a try, so any exception it throws propagates to the surface
        // callback caller.
        CameraUtils.releaseCamera();
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
