/*
 * Base binding for the unlock screen. The constructor receives ten views from the subclass but
 * keeps none of them, and passes only the component, root and local field count to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.camera.ui.unLock.UnLockViewModel;

/**
 * Binding of activity_un_lock; its layout binds nothing, so only the view model is kept.
 */
public abstract class UnLockBindingBase extends ViewDataBinding {
    /**
     * Written by the concrete setViewModel in a subclass.
     */
    protected UnLockViewModel mViewModel;

    protected UnLockBindingBase(Object bindingComponent, View root, int localFieldCount, Button unlockButton,
            ConstraintLayout bottomLayout, ConstraintLayout cardLayout, FrameLayout adFrame, FrameLayout bgFrame,
            ImageView unlockImage, TextView desc, TextView price, TextView title, TextView terms) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(UnLockViewModel viewModel);
}
