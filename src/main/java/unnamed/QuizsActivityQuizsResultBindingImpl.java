/*
 * Binds the result screen. Views with ids fill slots 2 to 8 and go to the superclass in its
 * parameter order. The back view in slot 1 has no id entry and is found through its tag, then
 * registered with setBackView. Setting the view model only updates the back view's click command.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrario.module_quizs.BR;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.ui.result.QuizsResultViewModel;

/**
 * The result screen's binding: the back view runs the view model's finishCommand.
 */
public class QuizsActivityQuizsResultBindingImpl extends QuizsActivityQuizsResultBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.answer_desc_preview_text, 2);
        sViewsWithIds.put(R.id.answer_desc_text, 3);
        sViewsWithIds.put(R.id.answer_title_text, 4);
        sViewsWithIds.put(R.id.locked_content_layout, 5);
        sViewsWithIds.put(R.id.next_question_button, 6);
        sViewsWithIds.put(R.id.result_content_layout, 7);
        sViewsWithIds.put(R.id.vip_button, 8);
    }

    public QuizsActivityQuizsResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover indices 0 to 8. Slot 0 is never read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private QuizsActivityQuizsResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first 0 is the local field count. Slot 5 to slot 8 are cast to plain View, so any
        // view class fits there.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (View) bindings[5], (View) bindings[6], (View) bindings[7], (View) bindings[8]);
        setRootTag(root);
        // Called after setRootTag, like the other quiz bindings, so the root is tagged before the
        // back view is set up.
        setBackView((View) bindings[1]);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids give false before any cast is made. A viewModel value of another class throws
        // ClassCastException here.
        if (BR.viewModel == variableId) {
            setViewModel((QuizsResultViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(QuizsResultViewModel viewModel) {
        // Only finishCommand is copied, and only at this call. Later changes to the model's field
        // aren't seen. A null model clears the command.
        setBackCommand(viewModel != null ? viewModel.finishCommand : null);
    }
}
