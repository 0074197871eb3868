package unnamed;

import android.view.View;

import com.melrario.module_protrait.BR;

/**
 * What the portrait's select, scan and result bindings share: the view model variable, and no
 * expressions to rebind, as their layouts bind none.
 */
public abstract class ProtraitBinding<VM> extends AppBinding {
    protected VM viewModel;

    protected ProtraitBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((VM) variable);
            return true;
        }
        return false;
    }
}
