package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the quiz module's bindings written here. The one expression their layouts hold is a
 * back view (tag binding_1) whose click runs the view model's finishCommand; it is bound on the
 * main thread after the command is set. A layout without a back view binds nothing.
 */
public abstract class QuizsBinding extends ViewDataBinding {

    private View backView;
    private BindingCommand backCommand;
    private boolean pending;

    protected QuizsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected void setBackView(View backView) {
        this.backView = backView;
        backView.setTag(null);
        invalidateAll();
    }

    protected void setBackCommand(BindingCommand backCommand) {
        this.backCommand = backCommand;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        pending = backView != null;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return pending;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        pending = false;
        ViewAdapter.onClickCommand(backView, backCommand, false);
    }
}
