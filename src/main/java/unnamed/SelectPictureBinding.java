/*
 * Binds SelectPictureViewModel to the picture selection layout through AndroidX data binding.
 * Three bits in mDirtyFlags record what changed: the observable visibility value (bit 0), the view
 * model itself (bit 1) and a full invalidation (bit 2). setViewModel, onFieldChange and
 * invalidateAll set bits and ask for a rebind, and executeBindings later takes and clears the bits
 * to decide which views to update. Visibility drives three views, while the view model's three
 * commands are attached as click handlers to three buttons.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;

public class SelectPictureBinding extends SelectPictureBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expression; they take slots 7 to 11 of the 12-slot array,
     * while slots 0 to 6 hold the tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.picture_view, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.guideline3, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.guideline4, 11);
    }

    public SelectPictureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 12 is the size of the bindings array, covering index 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SelectPictureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can watch, matching localFieldId 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.brimevik.face.filter.camera.ui.customize.MainFaceBgView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.brimevik.face.filter.camera.ui.customize.FreeImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags data binding used to find these views, so they are not mapped again.
        this.faceBgView.setTag(null);
        this.rootLayout.setTag(null);
        this.selectPictureConfirmButton.setTag(null);
        this.selectPictureConfirmLabel.setTag(null);
        this.selectPictureRotateButton.setTag(null);
        this.selectPictureFinishButton.setTag(null);
        this.selectPictureFinishLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits, which also clears the all-ones start value;
                // since 0x4 is inside both masks, every binding runs on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false so the caller knows it was not consumed.
        if (BR.viewModel == variableId) {
                setViewModel((com.brimevik.face.filter.camera.ui.selectPicture.SelectPictureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.brimevik.face.filter.camera.ui.selectPicture.SelectPictureViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 1 is inside both the 0x7 and 0x6 masks, so a new view model refreshes both
            // visibility and click handlers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfirmPictureMode((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPictureMode(androidx.databinding.ObservableInt viewModelConfirmPictureMode, int fieldId) {
        // Field id 0 stands for any change of the observable, so only then is bit 0 marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving while views update
            // sets a bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brimevik.face.filter.camera.ui.selectPicture.SelectPictureViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelConfirmPictureMode = null;
        BindingCommand viewModelConfirmCommand = null;
        BindingCommand viewModelRotateCommand = null;
        BindingCommand viewModelFinishCommand = null;
        // Stays 0 when the view model or its visibility is null, and 0 is View.VISIBLE, so the
        // three views show by default.
        int viewModelConfirmPictureModeGet = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelConfirmPictureMode = viewModel.visibility;
                }
                // Passing null removes the listener from a previously watched observable; a
                // non-null value starts watching it under id 0.
                updateRegistration(0, viewModelConfirmPictureMode);


                if (viewModelConfirmPictureMode != null) {
                    // read viewModel.visibility.get()
                    viewModelConfirmPictureModeGet = viewModelConfirmPictureMode.get();
                }
        }
        // Bit 0 alone (value 0x1) fails this test, so a visibility change does not rebind the
        // commands.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmCommand
                    viewModelConfirmCommand = viewModel.confirmCommand;
                    // read viewModel.rotateCommand
                    viewModelRotateCommand = viewModel.rotateCommand;
                    // read viewModel.finishCommand
                    viewModelFinishCommand = viewModel.finishCommand;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The stored int is used directly as a visibility value, so it must be VISIBLE,
            // INVISIBLE or GONE.
            this.faceBgView.setVisibility(viewModelConfirmPictureModeGet);
            this.selectPictureConfirmLabel.setVisibility(viewModelConfirmPictureModeGet);
            this.selectPictureFinishLabel.setVisibility(viewModelConfirmPictureModeGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model these receive null commands, which replaces any earlier
            // handler.
            ViewAdapter.onClickCommand(this.selectPictureConfirmButton, viewModelConfirmCommand, false);
            ViewAdapter.onClickCommand(this.selectPictureRotateButton, viewModelRotateCommand, false);
            ViewAdapter.onClickCommand(this.selectPictureFinishButton, viewModelFinishCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmPictureMode
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
