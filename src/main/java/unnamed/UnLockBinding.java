/*
 * Data binding for the unlock screen that only locates views: 11 views are mapped through VIEW_IDS
 * and passed to UnLockBindingBase, and no binding expressions run. The dirty-flag long only
 * answers hasPendingBindings. executeBindings clears it under a lock and does nothing else, and
 * setViewModel stores the view model without marking anything dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.unLock.UnLockViewModel;

public class UnLockBinding extends UnLockBindingBase {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    /**
     * All bits are set at construction, so hasPendingBindings reports true until the first
     * executeBindings pass.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public UnLockBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the array size: slot 0 is the root ConstraintLayout, and slots 1 to 10 follow the
        // VIEW_IDS entries below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    private UnLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[6], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[7], (FrameLayout) bindings[2], (FrameLayout) bindings[1], (ImageView) bindings[3], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[8]);
        this.mboundView0 = ((ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing reads the view model here, so clearing the flags is the whole pass.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is enough to make hasPendingBindings true until the requested
            // rebind runs.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // viewModel is the only variable accepted. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((UnLockViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(UnLockViewModel viewModel) {
        // This neither sets a dirty bit nor requests a rebind, so assigning a view model changes
        // nothing on screen by itself.
        this.mViewModel = viewModel;
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.unlock_bg_frame, 1);
        VIEW_IDS.put(R.id.unlock_ad_frame, 2);
        VIEW_IDS.put(R.id.unlock_image, 3);
        VIEW_IDS.put(R.id.unlock_title, 4);
        VIEW_IDS.put(R.id.unlock_price, 5);
        VIEW_IDS.put(R.id.unlock_button, 6);
        VIEW_IDS.put(R.id.unlock_card_layout, 7);
        VIEW_IDS.put(R.id.unlock_terms, 8);
        VIEW_IDS.put(R.id.unlock_bottom_layout, 9);
        VIEW_IDS.put(R.id.unlock_desc, 10);
    }
}
