/*
 * Holds the select-picture screen's views for data binding, plus the view model that a subclass
 * stores through setViewModel. The constructor takes the views from the generated binder and keeps
 * eight of them as fields. It does not store the three guidelines or the description text, and it
 * finds the frame view by id under the root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.customize.FreeImageView;
import com.brimevik.face.filter.camera.ui.customize.MainFaceBgView;
import com.brimevik.face.filter.camera.ui.selectPicture.SelectPictureViewModel;

/**
 * Binding of activity_select_picture: the views SelectPictureActivity and SelectPictureBinding use.
 */
public abstract class SelectPictureBindingBase extends ViewDataBinding {
    public final MainFaceBgView faceBgView;
    public final ConstraintLayout rootLayout;
    public final ImageView selectPictureConfirmButton;
    public final ImageView selectPictureConfirmLabel;
    public final ImageView selectPictureFinishButton;
    public final ImageView selectPictureRotateButton;
    public final FreeImageView pictureView;
    public final TextView selectPictureFinishLabel;
    /** The face frame's place on the screen, the rectangle that confirm crops. */
    public final View frameView;

    /**
     * Stays null here; the concrete setViewModel decides how it is stored and whether a rebind
     * follows.
     */
    protected SelectPictureViewModel mViewModel;

    /**
     * The parameter order follows the subclass's super call. guideline3, guideline4, guideline and
     * tvDesc are accepted but not stored, so those views can be reached only through the root.
     */
    protected SelectPictureBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            MainFaceBgView faceBgView, ConstraintLayout rootLayout, Guideline guideline3, Guideline guideline4,
            Guideline guideline, ImageView selectPictureConfirmButton, ImageView selectPictureConfirmLabel,
            ImageView selectPictureFinishButton, ImageView selectPictureRotateButton, FreeImageView pictureView,
            TextView tvDesc, TextView selectPictureFinishLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.faceBgView = faceBgView;
        this.rootLayout = rootLayout;
        this.selectPictureConfirmButton = selectPictureConfirmButton;
        this.selectPictureConfirmLabel = selectPictureConfirmLabel;
        this.selectPictureFinishButton = selectPictureFinishButton;
        this.selectPictureRotateButton = selectPictureRotateButton;
        this.pictureView = pictureView;
        this.selectPictureFinishLabel = selectPictureFinishLabel;
        // Found by id rather than passed in, so this field is null when no view with the
        // frame_view id lies under _root.
        this.frameView = _root.findViewById(R.id.frame_view);
    }

    public abstract void setViewModel(SelectPictureViewModel viewModel);
}
