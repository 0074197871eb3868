package com.ag.module_liedetector.ui.detector;

import android.app.Application;

import androidx.annotation.NonNull;

import com.aube.mvvm.base.BaseViewModel;

import unnamed.BindingAction;
import unnamed.ClickCommand;

public class DetectorViewModel extends BaseViewModel {
    /**
     * Read when the heartbeat animation finishes. DetectorActivity sets it to 0 on every press,
     * and 0 makes it pick an outcome at random.
     */
    public int result;
    public DetectorViewModel(@NonNull Application application) {
        super(application);
    }

    public ClickCommand closeCommand = new ClickCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
}
