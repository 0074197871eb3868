package unnamed;

import android.view.View;

/**
 * Base of the quiz screens' bindings written here. The one expression their layouts hold is a
 * back view (tag binding_1) whose click runs the view model's finishCommand; it is bound on the
 * main thread after the command is set.
 */
public abstract class QuizsBinding extends AppBinding {

    private View backView;
    private BindingCommand backCommand;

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
    protected void bindCommands() {
        ViewAdapter.onClickCommand(backView, backCommand, false);
    }
}
