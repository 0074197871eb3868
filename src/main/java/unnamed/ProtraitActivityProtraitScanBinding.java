/*
 * Holds final references to the portrait scan screen's views, passed in by a subclass. The view
 * model comes through ProtraitBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrario.module_protrait.ui.scan.ProtraitScanViewModel;

/**
 * Binding for protrait_activity_protrait_scan: the picture with its scan line, and the three
 * steps, each a mark and a label.
 */
public abstract class ProtraitActivityProtraitScanBinding extends ProtraitBinding<ProtraitScanViewModel> {
    public final ImageView ivBack;
    public final ImageView ivProtrait;
    /**
     * Typed as View, so it may be any view class in the layout.
     */
    public final View ivScanLine;
    public final FrameLayout layoutContainer;
    public final TextView tvStepOne;
    public final TextView tvStepThree;
    public final TextView tvStepTwo;
    public final View viewStepOne;
    public final View viewStepThree;
    public final View viewStepTwo;

    /**
     * The parameter order is alphabetical, not step order: One, Three, Two. A subclass must pass
     * the views in that order, or step two's view lands in tvStepThree.
     */
    protected ProtraitActivityProtraitScanBinding(Object bindingComponent, View root, ImageView ivBack,
            ImageView ivProtrait, View ivScanLine, FrameLayout layoutContainer, TextView tvStepOne,
            TextView tvStepThree, TextView tvStepTwo, View viewStepOne, View viewStepThree, View viewStepTwo) {
        // ProtraitBinding's constructor has already set the root tag before these views are
        // stored.
        super(bindingComponent, root);
        this.ivBack = ivBack;
        this.ivProtrait = ivProtrait;
        this.ivScanLine = ivScanLine;
        this.layoutContainer = layoutContainer;
        this.tvStepOne = tvStepOne;
        this.tvStepThree = tvStepThree;
        this.tvStepTwo = tvStepTwo;
        this.viewStepOne = viewStepOne;
        this.viewStepThree = viewStepThree;
        this.viewStepTwo = viewStepTwo;
    }
}
