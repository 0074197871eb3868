/*
 * Binds a MainViewModel to the main layout. The constructor collects the layout's views into a
 * 12-slot array, passes them to the superclass and queues a first bind. setViewModel, reached
 * directly or through setVariable, stores the model, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the lock and attaches the model's
 * close and detector commands as click handlers on the image view and root layout.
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
import com.ag.module_liedetector.ui.main.MainViewModel;

public class LieMainBinding extends LieActivityMainBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids to their slots in the bindings array; slots 0 to 2 are not listed and are
	 * filled by mapBindings from the layout's binding tags.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Bit 1 marks a new view model and bit 2 a full rebind; every bit starts set.
	 */
	private long mDirtyFlags = -1L;
	private final ConstraintLayout mRootView;

	static {
		LieMainBinding.sViewsWithIds.put(R.id.lie_main_toolbar, 3);
		LieMainBinding.sViewsWithIds.put(R.id.tv_title, 4);
		LieMainBinding.sViewsWithIds.put(R.id.lie_main_content, 5);
		LieMainBinding.sViewsWithIds.put(R.id.lie_textview, 6);
		LieMainBinding.sViewsWithIds.put(R.id.iv_content1, 7);
		LieMainBinding.sViewsWithIds.put(R.id.iv_content2, 8);
		LieMainBinding.sViewsWithIds.put(R.id.iv_content3, 9);
		LieMainBinding.sViewsWithIds.put(R.id.tv_content2, 10);
		LieMainBinding.sViewsWithIds.put(R.id.tv_hint, 11);
	}

	public LieMainBinding(DataBindingComponent component, View view) {
		// 12 is the slot count, one past the highest index, 11.
		this(component, view, ViewDataBinding.mapBindings(component, view, 12, LieMainBinding.sIncludes, LieMainBinding.sViewsWithIds));
	}

	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		MainViewModel mainViewModel = viewModel;
		BindingCommand detectorCommand = null;
		// Mask 3 covers both bits, so either a new model or invalidateAll rebinds the commands;
		// e.g. flags 2 gives 2 and rebinds, flags 0 gives 0 and nothing is touched.
		long viewModelDirty = dirtyFlags & 3L;
		// A null model leaves both commands null, and they are still passed on below.
		BindingCommand closeCommand = viewModelDirty != 0L && mainViewModel != null ? mainViewModel.closeCommand : null;
		if(viewModelDirty != 0L && mainViewModel != null) {
			detectorCommand = mainViewModel.detectorCommand;
		}

		if(viewModelDirty != 0L) {
			ViewAdapter.onClickCommand(imageView, closeCommand, false);
			ViewAdapter.onClickCommand(rootLayout, detectorCommand, false);
		}
	}

	public boolean hasPendingBindings() {
		boolean pending = false;
		synchronized (this) {
			if(this.mDirtyFlags != 0L) {
				pending = true;
			}

			return pending;
		}
	}

	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so a pending model bit is dropped; bit 2 alone still passes
			// the mask in executeBindings.
			this.mDirtyFlags = 2L;
		}

		this.requestRebind();
	}

	public boolean setVariable(int variableId, Object value) {
		boolean handled = true;
		if(ModuleConstants.VIEW_MODEL_ID == variableId) {
			this.setViewModel((MainViewModel) value);
		} else {
			handled = false;
		}

		return handled;
	}

	public void setViewModel(MainViewModel model) {
		this.viewModel = model;
		synchronized (this) {
			// Set under the same lock executeBindings uses to read and clear the flags, so a
			// change between that read and clear is not lost.
			this.mDirtyFlags |= 1;
		}

		this.notifyPropertyChanged(ModuleConstants.VIEW_MODEL_ID);
		super.requestRebind();
	}

	private LieMainBinding(DataBindingComponent component, View view, Object[] bindings) {
		super(component, view, 0, (AppCompatImageView) bindings[1], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ConstraintLayout) bindings[5], (LinearLayout) bindings[3], (RelativeLayout) bindings[2], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[11], (AppCompatTextView) bindings[4]);
		// The tags are cleared once mapBindings has read them.
		this.imageView.setTag(null);
		this.rootLayout.setTag(null);
		this.mRootView = (ConstraintLayout) bindings[0];
		this.mRootView.setTag(null);
		this.setRootTag(view);
		// Queues the first executeBindings pass.
		this.invalidateAll();
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are tracked, so no field change triggers a rebind.
		return false;
	}
}
