/*
 * Binds the capture screen's views to a CaptureViewModel. The constructor maps the inflated
 * layout's views into an array by index, clears their tags and marks everything dirty. When the
 * view model or one of its three ObservableInt visibility fields changes, a bit is set in
 * dirtyFlags and a rebind is requested. executeBindings then takes and clears those bits under the
 * lock and updates only the views the set bits cover. The visibility fields are registered again
 * on each pass, so the fields of a replaced view model are no longer observed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.capture.CaptureViewModel;
import com.brimevik.face.filter.camera.ui.customize.CameraSurfaceView;
import com.brimevik.face.filter.camera.ui.customize.FreeImageView;
import com.brimevik.face.filter.camera.ui.customize.MainFaceBgView;

public class CaptureViewBinding extends CaptureBinding {
    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions go in array slots 14 to 17, after the tagged
     * views in slots 0 to 13.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-update bits, read and written only under synchronized (this). All bits start set
     * until the constructor's invalidateAll replaces them with 16.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout2;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_desc, 14);
        sViewsWithIds.put(R.id.guideline3, 15);
        sViewsWithIds.put(R.id.guideline, 16);
        sViewsWithIds.put(R.id.guideline4, 17);
    }

    public CaptureViewBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the size of the bindings array, one slot for each mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CaptureViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can register, matching local ids 0 to
        // 2 in onFieldChange. Every other argument is cast from its fixed array slot.
        super(bindingComponent, root, 3, (MainFaceBgView) bindings[3], (ConstraintLayout) bindings[9], (Guideline) bindings[15], (Guideline) bindings[17], (Guideline) bindings[16], (ImageView) bindings[10], (ImageView) bindings[5], (ImageView) bindings[13], (FreeImageView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[4], (ImageView) bindings[11], (ImageView) bindings[12], (CameraSurfaceView) bindings[2], (TextView) bindings[14], (TextView) bindings[8]);
        // mapBindings has already found these views, so the layout tags used to locate them are
        // cleared.
        this.faceBgView.setTag(null);
        this.rootLayout.setTag(null);
        this.albumButton.setTag(null);
        this.retakeButton.setTag(null);
        this.confirmButton.setTag(null);
        this.photoImageView.setTag(null);
        this.rotateButton.setTag(null);
        this.progressImage.setTag(null);
        this.settingButton.setTag(null);
        this.takePhotoButton.setTag(null);
        this.switchCameraButton.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout, which is separate from rootLayout in slot
        // 9.
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.surfaceView.setTag(null);
        this.progressText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets bit 16 so the first executeBindings runs every block, including the one that sets
        // the click handlers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 16 alone already selects every block in
            // executeBindings.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match updateRegistration: 0 is progressVisibility, 1 is takePhotoVisibility, 2 is
        // editPhotoVisibility. Any other id returns false.
        if (localFieldId == 0) {
            return onChangeViewModelProgressVisibility((ObservableInt) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelTakePhotoVisibility((ObservableInt) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeViewModelEditPhotoVisibility((ObservableInt) object, fieldId);
    }

    private boolean onChangeViewModelProgressVisibility(ObservableInt viewModelProgressVisibility, int fieldId) {
        // Only a whole-object change (BR._all, the id that ObservableInt.set reports) marks the
        // field dirty. Bit 1 covers the three progress views.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTakePhotoVisibility(ObservableInt viewModelTakePhotoVisibility, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelEditPhotoVisibility(ObservableInt viewModelEditPhotoVisibility, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted and passed to setViewModel.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((CaptureViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(CaptureViewModel viewModel) {
        // The field is assigned outside the lock. Bit 8 then makes the next pass read the commands
        // and all three visibility fields again.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        // Notifies callbacks registered on this binding that its viewModel property has changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 1, 2, 4 = observed mode fields, 8 = view model, 16 = invalidate all
        long flags;
        synchronized (this) {
            // The bits are read and zeroed in one locked step. A change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CaptureViewModel viewModel = this.viewModel;
        BindingCommand viewModelSettingCommand = null;
        BindingCommand viewModelConfirmCommand = null;
        BindingCommand viewModelAlbumCommand = null;
        BindingCommand viewModelRotateCommand = null;
        BindingCommand viewModelRetakeCommand = null;
        BindingCommand viewModelSwitchCameraCommand = null;
        BindingCommand viewModelTakePhotoCommand = null;
        int viewModelProgressVisibilityGet = 0;
        int viewModelTakePhotoVisibilityGet = 0;
        int viewModelEditPhotoVisibilityGet = 0;
        // 24 is bits 8 and 16, and 25, 26 and 28 add bit 1, 2 or 4 to it. For example, flags 1
        // from a progress change passes the 31 and 25 masks only. Only the three progress views
        // are updated, and the click handlers are left as they are.
        if ((31 & flags) != 0) {
            // With a null view model the commands stay null and are passed on as null below.
            if ((24 & flags) != 0 && viewModel != null) {
                viewModelSettingCommand = viewModel.settingCommand;
                viewModelConfirmCommand = viewModel.confirmCommand;
                viewModelAlbumCommand = viewModel.albumCommand;
                viewModelRotateCommand = viewModel.rotateCommand;
                viewModelRetakeCommand = viewModel.retakeCommand;
                viewModelSwitchCameraCommand = viewModel.switchCameraCommand;
                viewModelTakePhotoCommand = viewModel.takePhotoCommand;
            }
            if ((flags & 25) != 0) {
                ObservableInt viewModelProgressVisibility = viewModel != null ? viewModel.progressVisibility : null;
                // Registers the current progressVisibility as local field 0, replacing any earlier
                // one. Passing null drops the registration.
                updateRegistration(0, viewModelProgressVisibility);
                if (viewModelProgressVisibility != null) {
                    // When the field or the view model is null, the value stays 0, which is
                    // View.VISIBLE.
                    viewModelProgressVisibilityGet = viewModelProgressVisibility.get();
                }
            }
            if ((flags & 26) != 0) {
                ObservableInt viewModelTakePhotoVisibility = viewModel != null ? viewModel.takePhotoVisibility : null;
                updateRegistration(1, viewModelTakePhotoVisibility);
                if (viewModelTakePhotoVisibility != null) {
                    viewModelTakePhotoVisibilityGet = viewModelTakePhotoVisibility.get();
                }
            }
            if ((28 & flags) != 0) {
                ObservableInt viewModelEditPhotoVisibility = viewModel != null ? viewModel.editPhotoVisibility : null;
                updateRegistration(2, viewModelEditPhotoVisibility);
                if (viewModelEditPhotoVisibility != null) {
                    viewModelEditPhotoVisibilityGet = viewModelEditPhotoVisibility.get();
                }
            }
        }
        if ((flags & 25) != 0) {
            this.faceBgView.setVisibility(viewModelProgressVisibilityGet);
            this.progressImage.setVisibility(viewModelProgressVisibilityGet);
            this.progressText.setVisibility(viewModelProgressVisibilityGet);
        }
        if ((flags & 26) != 0) {
            // rootLayout (slot 9), not the root in slot 0, follows takePhotoVisibility along with
            // settingButton and surfaceView.
            this.rootLayout.setVisibility(viewModelTakePhotoVisibilityGet);
            this.settingButton.setVisibility(viewModelTakePhotoVisibilityGet);
            this.surfaceView.setVisibility(viewModelTakePhotoVisibilityGet);
        }
        if ((flags & 24) != 0) {
            // Runs only when the view model or everything has changed, because the commands are
            // plain fields and are not observed.
            ViewAdapter.onClickCommand(this.albumButton, viewModelAlbumCommand, false);
            ViewAdapter.onClickCommand(this.retakeButton, viewModelRetakeCommand, false);
            ViewAdapter.onClickCommand(this.confirmButton, viewModelConfirmCommand, false);
            ViewAdapter.onClickCommand(this.rotateButton, viewModelRotateCommand, false);
            ViewAdapter.onClickCommand(this.settingButton, viewModelSettingCommand, false);
            ViewAdapter.onClickCommand(this.takePhotoButton, viewModelTakePhotoCommand, false);
            ViewAdapter.onClickCommand(this.switchCameraButton, viewModelSwitchCameraCommand, false);
        }
        if ((flags & 28) != 0) {
            this.retakeButton.setVisibility(viewModelEditPhotoVisibilityGet);
            this.confirmButton.setVisibility(viewModelEditPhotoVisibilityGet);
            this.photoImageView.setVisibility(viewModelEditPhotoVisibilityGet);
            this.rotateButton.setVisibility(viewModelEditPhotoVisibilityGet);
        }
    }
}
