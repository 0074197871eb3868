/*
 * Builds Interpolators from a Path or from Bézier control points. Each overload returns the
 * framework PathInterpolator on API 21 and above, and PathInterpolatorApi14 otherwise.
 */
package unnamed;

import android.graphics.Path;
import android.os.Build;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InterpolatorFactory {
    private InterpolatorFactory() {
    }

    /**
     * API 21+ uses the framework PathInterpolator. Older devices get PathInterpolatorApi14 with the
     * same arguments, so callers need no version check.
     */
    public static Interpolator create(Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new PathInterpolator(path);
        }
        return new PathInterpolatorApi14(path);
    }

    /**
     * A single control point defines a quadratic curve from (0,0) to (1,1).
     */
    public static Interpolator create(float controlX, float controlY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new PathInterpolator(controlX, controlY);
        }
        return new PathInterpolatorApi14(controlX, controlY);
    }

    /**
     * Two control points define a cubic curve from (0,0) to (1,1), passed unchanged to whichever
     * implementation is chosen.
     */
    public static Interpolator create(float controlX1, float controlY1, float controlX2, float controlY2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        }
        return new PathInterpolatorApi14(controlX1, controlY1, controlX2, controlY2);
    }
}
