/*
 * Data binding for the lie detector screen: it looks up 13 views once, hands them to the base
 * binding, and wires one click handler from a DetectorViewModel. A long of dirty flags, guarded by
 * synchronizing on this, records what changed: bit 0x1 when the view model is replaced and bit 0x2
 * from invalidateAll. setViewModel and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the flags and applies the view model's closeCommand to
 * ivPulse.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ag.module_liedetector.ModuleConstants;
import com.ag.module_liedetector.R;
import com.ag.module_liedetector.ui.customize.HeartBeatView;
import com.ag.module_liedetector.ui.customize.PulsatorOvalLayout;
import com.ag.module_liedetector.ui.detector.DetectorViewModel;

public class LieActivityDetectorBindingImpl
        extends LieActivityDetectorBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    /**
     * Starts with every bit set, so the first executeBindings applies all bindings.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public LieActivityDetectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-slot array. Slot 0 is the root, slot 1 is ivPulse, which is not
        // listed in VIEW_IDS, and slots 2 to 12 come from the VIEW_IDS entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    private LieActivityDetectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[12], (RelativeLayout) bindings[10], (HeartBeatView) bindings[5], (AppCompatImageView) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ConstraintLayout) bindings[4], (TextView) bindings[6], (PulsatorOvalLayout) bindings[11], (AppCompatTextView) bindings[3]);
        // Clears the tag that was used to locate this view during mapping.
        this.ivPulse.setTag(null);
        this.mboundView0 = ((ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a change arriving during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BindingCommand closeCommand = null;
        DetectorViewModel viewModel = this.viewModel;
        // A null view model leaves closeCommand null, and that null is still passed to the
        // adapter, e.g. after setViewModel(null).
        if (((dirtyFlags & 0x3) != 0L) && (viewModel != null)) {
            closeCommand = viewModel.closeCommand;
        }
        if ((dirtyFlags & 0x3) != 0L) {
            ViewAdapter.onClickCommand(this.ivPulse, closeCommand, false);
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
            // This assigns rather than ORs, yet bit 0x2 alone still passes the 0x3 test in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only ModuleConstants.VIEW_MODEL_ID is accepted. Any other id returns false and leaves state
        // unchanged.
        if (ModuleConstants.VIEW_MODEL_ID == variableId) {
            setViewModel((DetectorViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DetectorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(ModuleConstants.VIEW_MODEL_ID);
        super.requestRebind();
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.lie_detector_toolbar, 2);
        VIEW_IDS.put(R.id.tv_title, 3);
        VIEW_IDS.put(R.id.monitor_layout, 4);
        VIEW_IDS.put(R.id.heart_beat_view, 5);
        VIEW_IDS.put(R.id.monitor_text, 6);
        VIEW_IDS.put(R.id.lie_imageview, 7);
        VIEW_IDS.put(R.id.lie_imageview2, 8);
        VIEW_IDS.put(R.id.lie_imageview3, 9);
        VIEW_IDS.put(R.id.fingerprint_layout, 10);
        VIEW_IDS.put(R.id.pulsator_layout, 11);
        VIEW_IDS.put(R.id.fingerprint, 12);
    }
}
