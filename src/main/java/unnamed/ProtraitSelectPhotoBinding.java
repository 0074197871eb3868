package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import com.brimevik.face.filter.camera.ui.customize.FreeImageView;
import com.brimevik.face.filter.camera.ui.customize.MainFaceBgView;
import com.melrario.module_protrait.ui.select_photo.ProtraitSelectPhotoViewModel;

/**
 * Binding for protrait_activity_protrait_select_photo: the picture, the face frame over it, and
 * its two buttons, back (img_back) and confirm (iv_edit_confirm).
 */
public abstract class ProtraitSelectPhotoBinding extends ProtraitBinding<ProtraitSelectPhotoViewModel> {
    public final MainFaceBgView faceBgView;
    public final FreeImageView freeImageView;
    /** The confirm button. */
    public final ImageView ivEditConfirm;
    /** The back button. */
    public final AppCompatImageView imgBack;

    protected ProtraitSelectPhotoBinding(Object bindingComponent, View root, MainFaceBgView faceBgView,
            FreeImageView freeImageView, ImageView ivEditConfirm, AppCompatImageView imgBack) {
        super(bindingComponent, root);
        this.faceBgView = faceBgView;
        this.freeImageView = freeImageView;
        this.ivEditConfirm = ivEditConfirm;
        this.imgBack = imgBack;
    }
}
