package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for quizs_view_full_error, a layout with no variables and no bound views.
 */
public class QuizsViewFullErrorBindingImpl extends AppBinding {

    public QuizsViewFullErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
