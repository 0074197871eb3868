package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's bindings whose layouts bind no observable: variable 1 is the screen's view
 * model, and on the main thread after it is set, bindCommands joins its commands to the views.
 */
public abstract class AppBinding extends ViewDataBinding {
    private boolean pending = true;

    protected AppBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Joins the view model's commands to the views; a layout without commands joins nothing. */
    protected void bindCommands() {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pending = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pending;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pending = false;
        }
        bindCommands();
    }
}
