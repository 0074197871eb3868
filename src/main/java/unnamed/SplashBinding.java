/*
 * Data-binding base for the activity_splash layout. It holds the splash icon ImageView, the
 * app-name TextView and a SplashViewModel, and a concrete subclass supplies setViewModel. The
 * static inflate and bind factories pass that layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and cast the result. The overloads without a component argument forward
 * DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.splash.SplashViewModel;

public abstract class SplashBinding extends AppBinding {
    public final ImageView imageView;
    public final TextView textView;
    /**
     * Protected so a subclass's setViewModel can store it; getViewModel returns null until
     * something is assigned.
     */
    protected SplashViewModel viewModel;

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView splashIcon, ImageView splashBackground, TextView splashAppName) {
        super(_bindingComponent, _root, _localFieldCount);
        // splashBackground is accepted but not kept; only splashIcon and splashAppName are exposed.
        this.imageView = splashIcon;
        this.textView = splashAppName;
    }

    public abstract void setViewModel(SplashViewModel viewModel);

    public SplashViewModel getViewModel() {
        return viewModel;
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException unless the binding created for activity_splash is a
        // SplashBinding.
        return (SplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }

    @Deprecated
    public static SplashBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attaching, so no parent layout parameters are applied to
        // the root view.
        return (SplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }

    public static SplashBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashBinding bind(View view, Object component) {
        // Binds views that are already inflated instead of inflating the layout again.
        return (SplashBinding) ViewDataBinding.bind(component, view, R.layout.activity_splash);
    }
}
