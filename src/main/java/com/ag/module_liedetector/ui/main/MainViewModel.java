/*
 * Supplies the commands the main layout binds to: one closes the screen, the other switches to the
 * detector screen.
 */
package com.ag.module_liedetector.ui.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ag.module_liedetector.ui.detector.DetectorActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.Action;
import unnamed.BindingCommand;

public class MainViewModel extends BaseViewModel {
    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand closeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand detectorCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // Finishing right after starting the detector removes this screen from the back stack,
            // so Back from the detector does not return here.
            startActivity(DetectorActivity.class);
            finish();
        }
    });
}
