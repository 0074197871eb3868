/*
 * Binds the scanning screen. The root layout and back button fill slots 0 and 1 through their
 * tags, and the other six views fill slots 2 to 7 by id. setViewModel stores the model and
 * invalidates the binding. bindCommands later reads that stored model to set the back button's
 * click, so the command reflects whichever model was set last.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.customize.ScanFaceView;
import com.brimevik.face.filter.camera.ui.scanning.ScanningViewModel;

/**
 * Binding of activity_scanning: the back button runs the view model's finishCommand.
 */
public class ScanningBindingImpl extends ScanningBinding {
    /**
     * Slots 0 and 1 are left out because they are found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.face_scan, 2);
        sViewsWithIds.put(R.id.face_scan2, 3);
        sViewsWithIds.put(R.id.scan_image, 4);
        sViewsWithIds.put(R.id.scan_mid, 5);
        sViewsWithIds.put(R.id.scanning_text, 6);
        sViewsWithIds.put(R.id.hint_text, 7);
    }

    public ScanningBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, for indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ScanningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. A view whose class differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageButton) bindings[1],
                (ScanFaceView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4],
                (FrameLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        // The back button's tag served only to find it, so it is cleared once mapped.
        backButton.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(ScanningViewModel viewModel) {
        // The model is stored before invalidateAll, so the pass that follows reads the new model.
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false before the cast, so a value of another class for another id
        // never throws.
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((ScanningViewModel) variable);
        return true;
    }

    @Override
    protected void bindCommands() {
        // A null model passes a null command. Otherwise finishCommand is read at bind time, not
        // when the model was set.
        ViewAdapter.onClickCommand(backButton, mViewModel == null ? null : mViewModel.finishCommand, false);
    }
}
