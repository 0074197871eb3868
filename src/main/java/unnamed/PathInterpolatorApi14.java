/*
 * Implements an Interpolator that follows a curve from (0,0) to (1,1): the constructors build a
 * quadratic or cubic Bézier path, or take any path, and sample it into parallel x and y arrays.
 * getInterpolation clamps the input, binary-searches the x samples for the bracketing pair and
 * interpolates y linearly between them.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

class PathInterpolatorApi14 implements Interpolator {
    private final float[] xValues;
    private final float[] yValues;

    PathInterpolatorApi14(float controlX, float controlY) {
        this(createQuad(controlX, controlY));
    }

    PathInterpolatorApi14(float controlX1, float controlY1, float controlX2, float controlY2) {
        this(createCubic(controlX1, controlY1, controlX2, controlY2));
    }

    PathInterpolatorApi14(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();
        // One sample per 0.002 of path length plus the end point; a straight diagonal of length
        // about 1.4142 gives 707 + 1 = 708 samples.
        int numPoints = (int)(pathLength / 0.002F) + 1;
        xValues = new float[numPoints];
        yValues = new float[numPoints];
        float[] position = new float[2];
        for (int i = 0; i < numPoints; ++i) {
            // Samples are evenly spaced by arc length, so the last iteration lands on distance
            // pathLength, the path's end.
            float distance = (i * pathLength) / (numPoints - 1);
            pathMeasure.getPosTan(distance, position, null);
            xValues[i] = position[0];
            yValues[i] = position[1];
        }
    }

    private static Path createCubic(float controlX1, float controlY1, float controlX2, float controlY2) {
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        path.cubicTo(controlX1, controlY1, controlX2, controlY2, 1.0F, 1.0F);
        return path;
    }

    private static Path createQuad(float controlX1, float controlY1) {
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        path.quadTo(controlX1, controlY1, 1.0F, 1.0F);
        return path;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getInterpolation(float input) {
        // Clamp to the input range of 0..1
        if (input <= 0.0F) {
            return 0.0f;
        }
        if (input >= 1.0F) {
            return 1.0f;
        }

        int startIndex = 0;
        int endIndex = xValues.length - 1;

        // The search assumes x rises along the path; it stops with xValues[startIndex] <= input <
        // xValues[endIndex], two neighbouring samples apart.
        while (endIndex - startIndex > 1) {
            int midIndex = (startIndex + endIndex) / 2;
            if (input < xValues[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }
        }

        float xRange = xValues[endIndex] - xValues[startIndex];
        // Two samples with equal x would divide by zero below, so the start sample's y is returned
        // instead.
        if (xRange == 0.0F) {
            return yValues[startIndex];
        }

        float fraction = (input - xValues[startIndex]) / (xRange);
        float startY = yValues[startIndex];
        float endY = yValues[endIndex];
        return startY + (fraction * (endY - startY));
    }
}
