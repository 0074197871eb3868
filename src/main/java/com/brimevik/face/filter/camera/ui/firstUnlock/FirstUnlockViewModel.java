/*
 * View model for the unlock screen on the CaptureModel base; each constructor mirrors a base
 * constructor and also instantiates an UnlockEvents holder, which in turn creates a
 * SingleLiveEvent.
 */
package com.brimevik.face.filter.camera.ui.firstUnlock;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.CaptureModel;
import unnamed.SingleLiveEvent;

public class FirstUnlockViewModel extends BaseViewModel<CaptureModel> {
    public FirstUnlockViewModel(Application application) {
        super(application);
        new UnlockEvents();
    }

    public FirstUnlockViewModel(Application application, CaptureModel model) {
        super(application, model);
        new UnlockEvents();
    }

    public class UnlockEvents {
        public UnlockEvents() {
            new SingleLiveEvent<>();
        }
    }
}
