/*
 * Holds the detector screen's outcome code, read and written by DetectorActivity, plus a close
 * command bound from the layout.
 */
package com.ag.module_liedetector.ui.detector;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.Action;
import unnamed.BindingCommand;

public class DetectorViewModel extends BaseViewModel {
    /**
     * 0 means no outcome chosen yet; DetectorActivity shows 1 as truth and 2 as lie.
     */
    public int result;
    public DetectorViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand closeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            finish();
        }
    });
}
