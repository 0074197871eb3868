/*
 * Binds the list page's two views: the pull-to-refresh root in slot 0 and its list in slot 1.
 * setVariable accepts each of the four view model ids but stores nothing. This lets every fragment
 * that shows the page set its own variable without the call being refused.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrario.module_quizs.BR;
import com.melrario.module_quizs.R;

/**
 * The list page's binding. The layout declares a view model variable for each fragment that shows
 * it; no expression reads them, so there is nothing to bind.
 */
public class QuizsFragmentQuestionListBindingImpl extends QuizsFragmentQuestionListBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public QuizsFragmentQuestionListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots. Slot 0 is the root, found by its tag, because the id map holds only the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private QuizsFragmentQuestionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list comes first and the refresh layout second, matching the superclass's parameter
        // order.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        // The root's tag only served to locate it and is cleared once mapped.
        this.refreshLayout.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning true marks the variable as taken, and the value is dropped. Any other id
        // returns false.
        return variableId == BR.viewModelTabList || variableId == BR.viewModelPrediction
                || variableId == BR.viewModel || variableId == BR.viewModelNumberology;
    }
}
