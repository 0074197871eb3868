/*
 * Declares no state or behavior of its own: it only ties BaseViewModel to the CaptureModel type,
 * with constructors that pass the Application to the base class either with or without a model
 * instance.
 */
package com.brimevik.face.filter.camera.ui.unLock;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.CaptureModel;

public class UnLockViewModel extends BaseViewModel<CaptureModel> {

    public UnLockViewModel(@NonNull Application application) {
        super(application);
    }

    public UnLockViewModel(@NonNull Application application, CaptureModel model) {
        super(application, model);
    }
}
