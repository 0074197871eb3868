/*
 * The public constructor maps the layout's views by id into a five-slot array and hands slots 1 to
 * 4 to the base class as typed views. setVariable accepts only the viewModel variable and stores
 * it without updating any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;

import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.firstUnlock.FirstUnlockViewModel;

/**
 * Finds the views of activity_first_unlock; the layout binds nothing of the view model.
 */
public class FirstUnlockBinding extends BaseFirstUnlockBinding {
    /**
     * Maps each view id to its slot in the bindings array; no id here is given slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.first_unlock_close, 1);
        sViewsWithIds.put(R.id.first_unlock_seek_bar, 2);
        sViewsWithIds.put(R.id.first_unlock_image, 3);
        sViewsWithIds.put(R.id.first_unlock_vip, 4);
    }

    public FirstUnlockBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size, so slots 0 to 4 exist for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FirstUnlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, or a ClassCastException is thrown
        // here.
        super(bindingComponent, root, (View) bindings[1], (SeekBar) bindings[2], (ImageView) bindings[3],
                (View) bindings[4]);
        setRootTag(root);
    }

    @Override
    public void setViewModel(FirstUnlockViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller this binding has no such
        // variable.
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((FirstUnlockViewModel) variable);
        return true;
    }
}
