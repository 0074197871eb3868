package com.ag.module_liedetector.ui.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ag.module_liedetector.ui.detector.DetectorActivity;
import com.aube.mvvm.base.BaseViewModel;

import unnamed.BindingAction;
import unnamed.ClickCommand;

public class MainViewModel extends BaseViewModel {
    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public ClickCommand closeCommand = new ClickCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public ClickCommand detectorCommand = new ClickCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(DetectorActivity.class);
            // Finishing after the start means Back from the detector does not return to this
            // screen.
            finish();
        }
    });
}
