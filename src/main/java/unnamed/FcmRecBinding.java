package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ActivityFcmRecBinding, the push offer's binding, under the name its implementation
 * FcmRecBinding2 extends.
 */
public abstract class FcmRecBinding extends ActivityFcmRecBinding {
    protected FcmRecBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton buttonCloseView, ImageButton buttonConfirmView, ImageView iconView, ImageView linearLayout2,
            ImageView linearLayout3, ImageView linearLayout4, ImageView linearLayout5, ImageView ivBigPic,
            TextView minTextView, TextView secondTextView, TextView titleTextView, TextView nativeAdTextView,
            TextView readMoreTextView, TextView secondLabelTextView, TextView tvSecond) {
        super(bindingComponent, root, localFieldCount, buttonCloseView, buttonConfirmView, iconView, linearLayout2,
                linearLayout3, linearLayout4, linearLayout5, ivBigPic, minTextView, secondTextView, titleTextView,
                nativeAdTextView, readMoreTextView, secondLabelTextView, tvSecond);
    }
}
