package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layouts bind no observable: once the screen's view model is set,
 * bindCommands joins its commands to the views on the main thread.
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
