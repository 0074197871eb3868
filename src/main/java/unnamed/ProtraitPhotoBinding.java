/*
 * Concrete data binding for the portrait photo layout: mapBindings collects the root and the views
 * with ids into a 12-slot array, and the constructor passes them to ProtraitPhotoBindingBase in
 * the order that constructor expects. The dirty flags drive ViewDataBinding's rebind cycle, but
 * executeBindings only clears them, so no view is updated from the view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrario.module_protrait.BR;
import com.melrario.module_protrait.R;
import com.melrario.module_protrait.ui.photo.ProtraitPhotoViewModel;

public class ProtraitPhotoBinding extends ProtraitPhotoBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slot 0 is kept for the root
        // ConstraintLayout, so 11 ids plus the root make the 12 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_edit_picture, 1);
        sViewsWithIds.put(R.id.surface_view, 2);
        sViewsWithIds.put(R.id.aging_main_bg, 3);
        sViewsWithIds.put(R.id.img_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.iv_album, 7);
        sViewsWithIds.put(R.id.iv_shutter, 8);
        sViewsWithIds.put(R.id.iv_switch, 9);
        sViewsWithIds.put(R.id.iv_edit_back, 10);
        sViewsWithIds.put(R.id.iv_edit_confirm, 11);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProtraitPhotoBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ProtraitPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reporting
        // a change; each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.brimevik.face.filter.camera.ui.customize.MainFaceBgView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (com.brimevik.face.filter.camera.ui.customize.FreeImageView) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (com.brimevik.face.filter.camera.ui.customize.CameraSurfaceView) bindings[2]
            , (TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a pending rebind, and hasPendingBindings reports true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other variable id is ignored and false is returned.
        if (BR.viewModel == variableId) {
            setViewModel((ProtraitPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable ProtraitPhotoViewModel viewModel) {
        // Only stores the view model: it sets no flag and requests no rebind.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
