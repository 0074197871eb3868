/*
 * Lets the user pan the image with one finger and pinch-zoom it with two. onTouch tracks a mode
 * and snapshots the image matrix, start point, finger distance and midpoint when a gesture begins.
 * Each move rebuilds the matrix from that snapshot, so changes do not compound across events. The
 * result is applied after every event, and it only changes drawing when the scale type is MATRIX.
 */
package com.brimevik.face.filter.camera.ui.customize;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class FreeImageView extends AppCompatImageView implements View.OnTouchListener {

    /**
     * Mode values are 0 for idle, 1 for a one-finger drag and 2 for a two-finger zoom.
     */
    private int touchMode = 0;
    private PointF startPoint = new PointF();
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private float startDistance;

    private PointF startMidPoint;

    public FreeImageView(Context context) {
        this(context, null);
        setOnTouchListener(this);
    }

    public FreeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setOnTouchListener(this);
    }

    public FreeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    /**
     * Pointers 0 and 1 must both exist, so this is only called for multi-touch events.
     */
    private float distance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    private PointF mid(MotionEvent event) {
        float x = (event.getX(1) + event.getX(0)) / 2;
        float y = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(x, y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                savedMatrix.set(getImageMatrix());
                startPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Start state is captured, and zoom starts, only when the fingers are more than
                // 10 px apart, so the scale ratio never divides by a tiny distance.
                if (startDistance > 10f) {
                    // Switching to zoom replaces any drag in progress, and the matrix is
                    // re-snapshotted so the zoom starts from the current position.
                    touchMode = 2;
                    startMidPoint = mid(event);
                    savedMatrix.set(getImageMatrix());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    // The translation is always measured from the down point against the saved
                    // matrix, not from the previous move.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(dx, dy);
                }
                if (touchMode == 2) {
                    float distance = distance(event);
                    if (distance > 10f) {
                        matrix.set(savedMatrix);
                        // For example, fingers that start 200 px apart and are now 300 px apart
                        // give a scale of 1.5, centered on the midpoint where the pinch began.
                        float scale = distance / startDistance;
                        matrix.postScale(scale, scale, startMidPoint.x, startMidPoint.y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture. A finger left on the screen does nothing
                // until a new ACTION_DOWN.
                touchMode = 0;
        }
        setImageMatrix(matrix);
        // Consuming every event keeps MOVE and UP events arriving for the rest of the gesture.
        return true;
    }

}
