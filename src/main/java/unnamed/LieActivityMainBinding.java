/*
 * Gives typed access to the lie_activity_main layout and to the MainViewModel bound to it, built
 * on the Android data binding library. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). getViewModel only
 * returns what a concrete subclass has stored through setViewModel.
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
import com.ag.module_liedetector.ui.main.MainViewModel;

public abstract class LieActivityMainBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public final RelativeLayout rootLayout;

    /**
     * Starts as null and is only read here; assigning it is left to the subclass's setViewModel.
     */
    protected MainViewModel viewModel;

    protected LieActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, ImageView ivHeart, ImageView ivPain, ImageView leftHand, ConstraintLayout leftHandLayout, LinearLayout leftLayout, RelativeLayout rootLayout, TextView testName, TextView testStartButton, TextView testTextName, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }

    @Deprecated
    public static LieActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // With attachToRoot false the inflated view is not added to root, which then only supplies
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lie_activity_main, root, attachToRoot, component);
    }

    @Deprecated
    public static LieActivityMainBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is passed, so the inflated root gets no parent layout params and is not
        // attached anywhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lie_activity_main, null, false, component);
    }

    public static LieActivityMainBinding bind(View view) {
        // Delegates with the default component, the same one the inflate overloads without a
        // component use.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LieActivityMainBinding bind(View view, Object component) {
        // The binding is looked up for lie_activity_main, and the result is cast to this type.
        return (LieActivityMainBinding) ViewDataBinding.bind(component, view, R.layout.lie_activity_main);
    }

    public static LieActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LieActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(MainViewModel viewModel);

    public MainViewModel getViewModel() {
        return this.viewModel;
    }
}
