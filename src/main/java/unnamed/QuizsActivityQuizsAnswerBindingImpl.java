/*
 * Binds the question screen, whose only expression is the back view's click. Views in slots 2 to 7
 * are found by id and passed to the superclass. The back view sits in slot 1, which is not in the
 * id map, so mapBindings can only fill it from that view's tag. setViewModel turns the view model
 * into the back command.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrario.module_quizs.BR;
import com.melrario.module_quizs.R;
import com.melrario.module_quizs.ui.answer.QuizsAnswerVideModel;

/**
 * The question screen's binding: the back view runs the view model's finishCommand.
 */
public class QuizsActivityQuizsAnswerBindingImpl extends AnswerBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.next_button, 3);
        sViewsWithIds.put(R.id.next_text, 4);
        sViewsWithIds.put(R.id.question_text, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.sub_title_text, 7);
    }

    public QuizsActivityQuizsAnswerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private QuizsActivityQuizsAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: there are no observable fields to watch.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (View) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[7]);
        setRootTag(root);
        // Runs after setRootTag. The view in slot 1 becomes the back view once the root is tagged.
        setBackView((View) bindings[1]);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false without a cast. A viewModel value of the wrong class throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((QuizsAnswerVideModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(QuizsAnswerVideModel viewModel) {
        // finishCommand is read once, at the moment the model is set, and the model itself isn't
        // kept. A null model clears the back command.
        setBackCommand(viewModel != null ? viewModel.finishCommand : null);
    }
}
