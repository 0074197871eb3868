/*
 * Draws a screen-sized colored overlay with a face-shaped hole. In an offscreen layer, the
 * face-frame bitmap is drawn into a fixed rectangle, and then a solid-color bitmap covering the
 * whole screen is composited over it with XOR. XOR clears the pixels where both are opaque, so the
 * color remains only outside the frame shape. After the layer is restored, an optional line bitmap
 * is drawn plainly over the same rectangle. All sizes come from the screen dimensions read at
 * construction, not from the view's own size.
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

import unnamed.CameraUtils;

public class MainFaceBgView extends View {

    private Xfermode xfermode;
    private Paint paint;
    /**
     * XOR keeps each image only where the other is transparent, so the opaque overlay erases the
     * frame and is erased where the frame is opaque.
     */
    private PorterDuff.Mode mode = PorterDuff.Mode.XOR;
    private Bitmap srcBitmap;
    private Bitmap dstBitmap;
    private Bitmap lineBitmap;
    private int width, height;
    private RectF bounds;

    public MainFaceBgView(Context context) {
        super(context);
        init();
    }

    public MainFaceBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public MainFaceBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //Instantiate the Paint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Set Mode.
        xfermode = new PorterDuffXfermode(mode);

        // The screen size is captured once here, and both drawing rectangles are derived from it.
        width = CameraUtils.getScreenWidth();
        height = CameraUtils.getScreenHeight();

        // Face frame background image resource.
        dstBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_face_frame);

        // The overlay bitmap is filled completely with the background color, so every pixel is
        // opaque for the XOR step.
        srcBitmap = makeSrc(width, height);
    }

    private Bitmap makeSrc(int w, int h) {
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(getResources().getColor(R.color.bg_imageview));
        c.drawRect(0, 0, w, h, p);
        return bm;
    }

    //return Rect region that needs to draw bitmap.
    public RectF getDstRect() {
        // The frame height is derived from the width, not the screen height. For example, on a
        // 1080×2340 screen: x = 162, y = 327, width = 756, height = (int)(756 × 1.278) = 966,
        // giving the rectangle (162, 327, 918, 1293).
        int frameX = (int) (width * 0.15f);
        int frameY = (int) (height * 0.14f);
        int frameWidth = (int) (width * 0.7f);
        int frameHeight = (int) (width * 0.7f * 1.278f);

        return new RectF(frameX, frameY, frameX + frameWidth, frameY + frameHeight);
    }

    /**
     * Return Rect region of background that needs to draw bitmap.
     */
    private RectF getSrcRect() {
        return new RectF(0, 0, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int diameter = w <= h ? w : h;

        int cX = w / 2;
        int cY = h / 2;
        int radius = diameter / 4;

        // The bounds match the view size and limit the offscreen layer in onDraw. They are set
        // here because onSizeChanged runs before the first draw.
        bounds = new RectF(0, 0, w, h);
        new RectF(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An offscreen layer makes the XOR composite act only on the frame drawn into it, not on
        // the content behind this view.
        int count = canvas.saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);

        Log.d("MainFaceBgView", "MainFaceBgView_jdoe canvas=" + canvas);

        if (dstBitmap != null) {
            canvas.drawBitmap(dstBitmap, null, getDstRect(), paint);
        }

        //Set Mode of PorterDuff.
        paint.setXfermode(xfermode);

        if (srcBitmap != null) {
            // This covers the whole screen area, so the overlay reaches every edge, including
            // around the frame rectangle.
            canvas.drawBitmap(srcBitmap, null, getSrcRect(), paint);
        }

        //Clear Mode，otherwise affect the effect of next time.
        paint.setXfermode(null);

        //Restore to before drawing layer, or the black block will appear.
        canvas.restoreToCount(count);

        // This is drawn after the layer is restored and with no transfer mode, so the lines sit on
        // top of the finished overlay.
        if (lineBitmap != null) {
            canvas.drawBitmap(lineBitmap, null, getDstRect(), paint);
        }
    }

    /**
     * This replaces both the frame and the overlay and redraws. A null bitmap skips that drawing
     * step.
     */
    public void setBitmap(Bitmap dstBmp, Bitmap srcBmp) {
        Log.d("MainFaceBgView", "MainFaceBgView_jdoe mDstBmp=" + dstBmp + ", mSrcBmp=" + srcBmp);
        dstBitmap = dstBmp;
        srcBitmap = srcBmp;
        invalidate();
    }

    public void setDstBitmap(Bitmap dstBmp) {
        Log.d("MainFaceBgView", "MainFaceBgView_jdoe , dstBmp=" + dstBmp);
        dstBitmap = dstBmp;
        invalidate();
    }

    public void setLineBitmap(Bitmap bmp){
        lineBitmap = bmp;
        invalidate();
    }
}
