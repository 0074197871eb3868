/*
 * Fills the select-photo binding's four view fields. mapBindings places the face frame, picture,
 * confirm and back views in slots 1 to 4 by their ids, and the private constructor casts each one
 * to the field type the abstract binding declares.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.brimevik.face.filter.camera.ui.customize.FreeImageView;
import com.brimevik.face.filter.camera.ui.customize.MainFaceBgView;
import com.melrario.module_protrait.R;

/**
 * Finds the bound views of protrait_activity_protrait_select_photo for the view model binding.
 */
public class ProtraitSelectPhotoBindingImpl extends ProtraitSelectPhotoBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.face_bg_view, 1);
        sViewsWithIds.put(R.id.free_image_view, 2);
        sViewsWithIds.put(R.id.iv_edit_confirm, 3);
        sViewsWithIds.put(R.id.img_back, 4);
    }

    public ProtraitSelectPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots cover indices 0 to 4. Slot 0 is not mapped and not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ProtraitSelectPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing view passes null. A view of another class makes its cast throw.
        super(bindingComponent, root,
                (MainFaceBgView) bindings[1],
                (FreeImageView) bindings[2],
                (ImageView) bindings[3],
                (AppCompatImageView) bindings[4]);
    }
}
