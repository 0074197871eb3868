/*
 * Holds the views of the push-offer screen for the data-binding subclass and the activity. The
 * subclass finds the views and passes them to the constructor, which only stores them and adds two
 * extra handles. The subclass's setViewModel supplies the view model.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.fcm.ui.FcmRecViewModel;

/**
 * Binding of activity_fcm_rec, the push offer: the views FcmRecActivity and
 * ActivityFcmRecBindingImpl use.
 */
public abstract class ActivityFcmRecBinding extends ViewDataBinding {
    public final ImageButton buttonCloseView;
    public final ImageButton buttonConfirmView;
    public final ImageView iconView;
    public final ImageView linearLayout2;
    public final ImageView linearLayout3;
    public final ImageView linearLayout4;
    public final ImageView linearLayout5;
    public final ImageView ivBigPic;
    public final TextView minTextView;
    public final TextView secondTextView;
    public final TextView titleTextView;
    public final TextView nativeAdTextView;
    public final TextView readMoreTextView;
    public final TextView secondLabelTextView;
    public final TextView tvSecond;
    /** The subscribe button, which shakes to draw the eye. */
    public final View leftButton;
    /** The mark in the footer that shakes with it. */
    public final View footerView;

    /**
     * The subclass's setViewModel sets this and its bindings read it. It is null until that call.
     */
    protected FcmRecViewModel mViewModel;

    protected ActivityFcmRecBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton buttonCloseView, ImageButton buttonConfirmView, ImageView iconView, ImageView linearLayout2,
            ImageView linearLayout3, ImageView linearLayout4, ImageView linearLayout5, ImageView ivBigPic,
            TextView minTextView, TextView secondTextView, TextView titleTextView, TextView nativeAdTextView,
            TextView readMoreTextView, TextView secondLabelTextView, TextView tvSecond) {
        // localFieldCount is the number of observed fields the subclass registers.
        // ActivityFcmRecBindingImpl passes 2.
        super(bindingComponent, root, localFieldCount);
        this.buttonCloseView = buttonCloseView;
        this.buttonConfirmView = buttonConfirmView;
        this.iconView = iconView;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.ivBigPic = ivBigPic;
        this.minTextView = minTextView;
        this.secondTextView = secondTextView;
        this.titleTextView = titleTextView;
        this.nativeAdTextView = nativeAdTextView;
        this.readMoreTextView = readMoreTextView;
        this.secondLabelTextView = secondLabelTextView;
        this.tvSecond = tvSecond;
        // leftButton is the same object as buttonConfirmView, not a separate view. An animation or
        // listener set on one applies to the other.
        this.leftButton = buttonConfirmView;
        // footerView is found by id on the root, not passed in. It is null when the inflated
        // layout has no view with that id.
        this.footerView = root.findViewById(R.id.footerView);
    }

    public abstract void setViewModel(FcmRecViewModel viewModel);
}
