/*
 * Declares the data-binding class for the lie_activity_detector layout: it holds the layout's
 * views as final fields plus a detector view model, and its static bind and inflate helpers
 * resolve that layout through ViewDataBinding. The short overloads pass DataBindingUtil's default
 * component to the deprecated overloads that take a component, and a concrete subclass supplies
 * setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ag.module_liedetector.R;
import com.ag.module_liedetector.ui.customize.HeartBeatView;
import com.ag.module_liedetector.ui.customize.PulsatorOvalLayout;
import com.ag.module_liedetector.ui.detector.DetectorViewModel;

/**
 * lie_activity_detector 的绑定类
 */
public abstract class LieActivityDetectorBinding extends ViewDataBinding {

    public final HeartBeatView heartBeatView;


    public final AppCompatImageView ivPulse;


    public final ImageView ivDetectorBg;

    public final ImageView ivStatusOne;

    public final ImageView ivStatusTwo;

    public final ImageView ivStatusThree;


    public final PulsatorOvalLayout pulsatorLayout;

    public final TextView tvResult;

    /**
     * This class never assigns the field, so getViewModel returns null until a subclass stores a
     * value.
     */
    protected DetectorViewModel viewModel;

    protected LieActivityDetectorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivDetectorBg, RelativeLayout llInfo, HeartBeatView heartBeatView
            , AppCompatImageView ivPulse, LinearLayout llTag, ImageView ivStatusOne
            , ImageView ivStatusTwo, ImageView ivStatusThree, ConstraintLayout operateLayout
            , TextView tvResult, PulsatorOvalLayout pulsatorLayout, AppCompatTextView tvSpecificResult
    ) {
        // _localFieldCount is passed up unchanged and tells the base class how many observable
        // fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDetectorBg = ivDetectorBg;
        this.heartBeatView = heartBeatView;
        this.ivPulse = ivPulse;
        this.ivStatusOne = ivStatusOne;
        this.ivStatusTwo = ivStatusTwo;
        this.ivStatusThree = ivStatusThree;
        this.tvResult = tvResult;
        this.pulsatorLayout = pulsatorLayout;
    }

    /**
     * Binds a view already inflated from lie_activity_detector, using the default component.
     */
    public static LieActivityDetectorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(DetectorViewModel viewModel);

    public DetectorViewModel getViewModel() {
        return this.viewModel;
    }

    public static LieActivityDetectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LieActivityDetectorBinding bind(View view, Object component) {
        // Passes this layout's id so the binding built from the given view is the one for
        // lie_activity_detector, then casts it to this type.
        return (LieActivityDetectorBinding)ViewDataBinding.bind(component, view, R.layout.lie_activity_detector);
    }

    @Deprecated
    public static LieActivityDetectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false the root only supplies layout params, and the caller must add
        // the inflated view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lie_activity_detector, root, attachToRoot, component);
    }

    public static LieActivityDetectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LieActivityDetectorBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and attachToRoot false, the inflated view is detached and gets no layout
        // params from a parent; the caller adds getRoot() where needed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lie_activity_detector, null, false, component);
    }
}
