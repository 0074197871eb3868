/*
 * Builds the splash screen's binding from a four-slot array that mapBindings fills using
 * sViewsWithIds, and passes the icon, background and name views to SplashBinding. The view model
 * is only stored and triggers no rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.splash.SplashViewModel;

/**
 * Binding of activity_splash: the icon and the app's name, which SplashActivity animates; the
 * layout binds nothing of the view model.
 */
public class SplashBindingImpl extends SplashBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers 1 to 3 must stay below the size 4 passed to mapBindings and match the casts
        // in the private constructor.
        sViewsWithIds.put(R.id.splash_icon, 1);
        sViewsWithIds.put(R.id.splash_background, 2);
        sViewsWithIds.put(R.id.splash_app_name, 3);
    }

    public SplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        setRootTag(root);
    }

    @Override
    public void setViewModel(SplashViewModel viewModel) {
        // Unlike SettingBinding, this does not call invalidateAll, since nothing in the layout
        // reads the model.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses ids other than viewModel with false.
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((SplashViewModel) variable);
        return true;
    }
}
