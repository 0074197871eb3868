/*
 * Connects an FcmRecViewModel to the views of its screen layout. The constructor maps the inflated
 * view tree into the typed fields of the base binding. setViewModel, or a change in either
 * observed text field, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, reads only the view-model values they cover, re-registers the observed
 * fields, and pushes the two texts and two commands into the views. Every read and write of
 * mDirtyFlags happens under the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.fcm.ui.FcmRecViewModel;

public class ActivityFcmRecBindingImpl extends ActivityFcmRecBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no binding expression get slots 5 to 15. Slots 0 to 4 hold the
        // root, the two buttons and the two text views, which the constructor takes out of the
        // tag-based mapping.
        sViewsWithIds.put(R.id.iconView, 5);
        sViewsWithIds.put(R.id.iv_big_pic, 6);
        sViewsWithIds.put(R.id.nativeAdTextView, 7);
        sViewsWithIds.put(R.id.linearLayout2, 8);
        sViewsWithIds.put(R.id.linearLayout3, 9);
        sViewsWithIds.put(R.id.readMoreTextView, 10);
        sViewsWithIds.put(R.id.tv_second, 11);
        sViewsWithIds.put(R.id.secondLabelTextView, 12);
        sViewsWithIds.put(R.id.linearLayout4, 13);
        sViewsWithIds.put(R.id.linearLayout5, 14);
        sViewsWithIds.put(R.id.titleTextView, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // bit 0: viewModel.secondsText, bit 1: viewModel.minutesText, bit 2: viewModel, bit 3: invalidate all
    private long mDirtyFlags;

    public ActivityFcmRecBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array, one slot per numbered view from 0 to 15, and the
        // private constructor casts those slots into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityFcmRecBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: local id 0 is secondsText and local id 1 is
        // minutesText.
        super(bindingComponent, root, 2 /* numBindings */
                , (ImageButton) bindings[4] /* buttonCloseView */
                , (ImageButton) bindings[1] /* buttonConfirmView */
                , (ImageView) bindings[5] /* iconView */
                , (ImageView) bindings[8] /* linearLayout2 */
                , (ImageView) bindings[9] /* linearLayout3 */
                , (ImageView) bindings[13] /* linearLayout4 */
                , (ImageView) bindings[14] /* linearLayout5 */
                , (ImageView) bindings[6] /* ivBigPic */
                , (TextView) bindings[2] /* minTextView */
                , (TextView) bindings[3] /* secondTextView */
                , (TextView) bindings[15] /* titleTextView */
                , (TextView) bindings[7] /* nativeAdTextView */
                , (TextView) bindings[10] /* readMoreTextView */
                , (TextView) bindings[12] /* secondLabelTextView */
                , (TextView) bindings[11] /* tvSecond */
        );
        // The flags start fully set; invalidateAll at the end narrows them to the full-refresh bit
        // 0x8 and schedules the first pass.
        this.mDirtyFlags = -1L;
        this.buttonCloseView.setTag(null);
        this.buttonConfirmView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.minTextView.setTag(null);
        this.secondTextView.setTag(null);
        // setRootTag tags the root view with this binding object after the five bound views have
        // had their tags cleared.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A true return tells the base class that something was marked dirty and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls and the low dirty bits: 0 is secondsText
        // and 1 is minutesText. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSecondsText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelMinutesText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMinutesText(ObservableField<String> viewModelMinutesText, int fieldId) {
        // ObservableField reports a set value as BR._all, so only that id marks bit 0x2; any other
        // id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondsText(ObservableField<String> viewModelSecondsText, int fieldId) {
        // Mirrors the minutes handler with bit 0x1, which on the next pass passes only mask 0xd
        // and so refreshes only secondTextView.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change that arrives while the
        // views are being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelMinutesTextGet = null;
        String viewModelSecondsTextGet = null;
        FcmRecViewModel viewModel = mViewModel;
        BindingCommand viewModelCloseCommand = null;
        BindingCommand viewModelSubscribeCommand = null;
        ObservableField<String> viewModelMinutesText = null;
        ObservableField<String> viewModelSecondsText = null;

        // Masks combine bits: 0xc is viewModel or full refresh, 0xd adds secondsText, and 0xe
        // adds minutesText. For example, a minutesText change (0x2) passes only 0xe, so only
        // minTextView is updated.
        if ((dirtyFlags & 0xfL) != 0) {


            // Commands are read only when the view model itself changed or everything is
            // invalidated; a text change alone leaves the click handlers as they are.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.closeCommand
                        viewModelCloseCommand = viewModel.closeCommand;
                        // read viewModel.subscribeCommand
                        viewModelSubscribeCommand = viewModel.subscribeCommand;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondsText
                        viewModelSecondsText = viewModel.secondsText;
                    }
                    // This runs even when the field is null, which drops the listener left on a
                    // previous secondsText after the view model is cleared or replaced.
                    updateRegistration(0, viewModelSecondsText);


                    if (viewModelSecondsText != null) {
                        // read viewModel.secondsText.get()
                        viewModelSecondsTextGet = viewModelSecondsText.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minutesText
                        viewModelMinutesText = viewModel.minutesText;
                    }
                    // Local id 1 here must match case 1 in onFieldChange and the 0x2 bit.
                    updateRegistration(1, viewModelMinutesText);


                    if (viewModelMinutesText != null) {
                        // read viewModel.minutesText.get()
                        viewModelMinutesTextGet = viewModelMinutesText.get();
                    }
            }
        }
        // With a null view model both commands stay null and are passed on as null to the click
        // adapter.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.onClickCommand(this.buttonCloseView, viewModelCloseCommand, false);
            ViewAdapter.onClickCommand(this.buttonConfirmView, viewModelSubscribeCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextBindingAdapter.setText(this.minTextView, viewModelMinutesTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextBindingAdapter.setText(this.secondTextView, viewModelSecondsTextGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x8 full-refresh bit, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, because 0x8 alone passes every mask in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((FcmRecViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FcmRecViewModel viewModel) {
        // The field is stored before bit 0x4 is set, so the rebind reads the new model. Bit 0x4
        // passes all three masks, refreshing both commands and both texts.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
