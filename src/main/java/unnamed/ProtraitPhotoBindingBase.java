/*
 * Declares the views of the portrait photo screen and a protected viewModel, and leaves storing
 * the model to a subclass. Unlike the other portrait bindings, it extends ViewDataBinding directly
 * and takes localFieldCount from the subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.camera.ui.customize.CameraSurfaceView;
import com.brimevik.face.filter.camera.ui.customize.FreeImageView;
import com.brimevik.face.filter.camera.ui.customize.MainFaceBgView;
import com.melrario.module_protrait.ui.photo.ProtraitPhotoViewModel;

/**
 * Binding for protrait_activity_protrait_photo: the face frame (aging_main_bg) is the crop view,
 * and tv_desc shows the hint of each mode.
 */
public abstract class ProtraitPhotoBindingBase extends ViewDataBinding {
    public final MainFaceBgView cropView;
    public final AppCompatImageView imgBack;
    public final ImageView ivAlbum;
    public final ImageView ivEditBack;
    public final ImageView ivEditConfirm;
    public final FreeImageView ivEditPicture;
    public final ImageView ivShutter;
    public final ImageView ivSwitch;
    public final CameraSurfaceView surfaceView;
    public final TextView tvHint;

    /**
     * Nothing here sets this field. Only a subclass's setViewModel can fill it, so it is null
     * until that runs.
     */
    protected ProtraitPhotoViewModel viewModel;

    protected ProtraitPhotoBindingBase(Object bindingComponent, View root, int localFieldCount, MainFaceBgView cropView,
            AppCompatImageView imgBack, ImageView ivAlbum, ImageView ivEditBack, ImageView ivEditConfirm,
            FreeImageView ivEditPicture, ImageView ivShutter, ImageView ivSwitch, CameraSurfaceView surfaceView,
            TextView tvHint, AppCompatTextView tvTitle) {
        // localFieldCount passes straight through, so the subclass sets how many observable fields
        // it tracks.
        super(bindingComponent, root, localFieldCount);
        // Each view field is final and set only here, so a view that must change needs a new
        // binding.
        this.cropView = cropView;
        this.imgBack = imgBack;
        this.ivAlbum = ivAlbum;
        this.ivEditBack = ivEditBack;
        this.ivEditConfirm = ivEditConfirm;
        this.ivEditPicture = ivEditPicture;
        this.ivShutter = ivShutter;
        this.ivSwitch = ivSwitch;
        this.surfaceView = surfaceView;
        this.tvHint = tvHint;
    }

    /**
     * Each subclass decides how a new model is stored and applied to the views.
     */
    public abstract void setViewModel(ProtraitPhotoViewModel viewModel);
}
