/*
 * Maps the activity_oldify views into an 11-slot bindings array and wires one click handler. Slot
 * 0 is the root ConstraintLayout. Slot 1 is firstButton, which has no entry in sViewsWithIds.
 * Slots 2 to 10 are found by id. setViewModel and setVariable store the model and invalidate.
 * bindCommands attaches saveCommand to firstButton.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.oldify.OldifyViewModel;

/**
 * Binding of activity_oldify: the save button runs the view model's saveCommand.
 */
public class OldifyBindingImpl extends OldifyBinding {
    /**
     * Values are slots in the mapBindings array. Each must be unique, lie in 2 to 10 and match the
     * casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.second_button, 2);
        sViewsWithIds.put(R.id.image1, 3);
        sViewsWithIds.put(R.id.image2, 4);
        sViewsWithIds.put(R.id.image3, 5);
        sViewsWithIds.put(R.id.image4, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.text, 8);
        sViewsWithIds.put(R.id.text_view, 9);
        sViewsWithIds.put(R.id.text_view2, 10);
    }

    public OldifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root, firstButton and the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private OldifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (ConstraintLayout) bindings[0],
                (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6],
                (SeekBar) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        // The tag that located firstButton is cleared before setRootTag, leaving the root tag as
        // the binding's marker.
        firstButton.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(OldifyViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false and keep the current model.
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((OldifyViewModel) variable);
        return true;
    }

    @Override
    protected void bindCommands() {
        // With no model, a null command is passed instead of dereferencing null.
        ViewAdapter.onClickCommand(firstButton, viewModel == null ? null : viewModel.saveCommand, false);
    }
}
