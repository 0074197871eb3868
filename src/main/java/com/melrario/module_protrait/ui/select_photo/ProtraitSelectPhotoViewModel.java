/*
 * Thin view model for the photo-selection screen that forwards each image-loading path to
 * ImageUtils, one method per request code the activity handles; it holds no state of its own.
 */
package com.melrario.module_protrait.ui.select_photo;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.melrario.module_protrait.data.ProtraitRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.ImageUtils;

public class ProtraitSelectPhotoViewModel extends BaseViewModel<ProtraitRepository> {

    public ProtraitSelectPhotoViewModel(Application application) {
        super(application);
    }

    public Bitmap getSelectImage(Uri uri) {
        return ImageUtils.getSelectImageByPick(uri);
    }

    public Bitmap getSelectImageByGet(Uri uri) {
        return ImageUtils.getSelectImageByGet(uri);
    }
}
