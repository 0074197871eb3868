/*
 * Shows a stored face photo clipped to the shape of a frame image. init decodes the photo from a
 * string kept under "KEY_FACE_PHOTO" in the "sp_time_camera" preferences and loads the frame
 * drawable. onDraw, inside an offscreen layer, draws the frame as the destination and then the
 * photo with SRC_IN, so the photo appears only where the frame is opaque. setBitmap swaps both
 * bitmaps and redraws.
 */
package com.brimevik.face.filter.camera.ui.customize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.brimevik.face.filter.camera.R;

import unnamed.ImageUtils;
import unnamed.SpUtils;

public class ScanFaceView extends View {

    private Xfermode xfermode;
    private Paint paint;
    /**
     * SRC_IN keeps source pixels only where the destination has alpha, scaled by that alpha.
     */
    private PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
    private Bitmap photoBitmap;
    private Bitmap frameBitmap;
    private RectF viewRect;
    private RectF dstRect;

    public ScanFaceView(Context context) {
        super(context);
        init();
    }

    public ScanFaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //初始化画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        //设置模式
        xfermode = new PorterDuffXfermode(mode);

        // The photo is read only once, at construction. A photo stored later appears only after
        // setBitmap is called.
        String photoStr = SpUtils.getInstance("sp_time_camera").getString("KEY_FACE_PHOTO", "");
        Log.d("ScanFaceView", "jdoe setScanFrameView: imageString=" + photoStr);
        photoBitmap = ImageUtils.string2Bitmap(photoStr);
        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.photo_bg);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int diameter = w <= h ? w : h;

        int cX = w / 2;
        int cY = h / 2;
        int radius = diameter / 4;

        viewRect = new RectF(0, 0, w, h);//要和Canvas的Saver保存保卫一致
        // The frame fills the whole view, so the mask covers the full layer.
        dstRect = new RectF(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = canvas.saveLayer(viewRect, paint, Canvas.ALL_SAVE_FLAG);

        Log.d("ScanFaceView", "ScanFaceView_jdoe canvas=" + canvas);
        //绘制图形，作为目标图像，一定要填充整个图层，目标图像可理解一个遮罩模板
        canvas.drawBitmap(frameBitmap, null, dstRect, paint);

        //设置模式
        paint.setXfermode(xfermode);

        // The photo is stretched to the view rectangle regardless of its own aspect ratio.
        canvas.drawBitmap(photoBitmap, null, viewRect, paint);

        //一定要清除mode。否则会影响下一次的效果
        paint.setXfermode(null);

        //为了保证绘图正确，在绘制完后 一定要恢复调用saveLayer前的图层
        //否则Canvas会变成黑色image
        canvas.restoreToCount(count);
    }

    /**
     * The first argument becomes the mask frame and the second the photo that is clipped to it.
     */
    public void setBitmap(Bitmap dstBmp, Bitmap srcBmp) {
        Log.d("ScanFaceView", "ScanFaceView_jdoe mDstBmp=" + dstBmp + ", mSrcBmp=" + srcBmp);
        frameBitmap = dstBmp;
        photoBitmap = srcBmp;
        invalidate();
    }

}
