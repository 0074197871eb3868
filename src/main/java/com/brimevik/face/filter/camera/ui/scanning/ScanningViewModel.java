/*
 * Runs the face merge for the scanning screen and turns its callbacks into screen events and
 * navigation. startScanFace starts two timers, stores an aging level, and creates the FaceppModel,
 * whose listener posts message codes to two Handlers. The success handler maps 110 and 111 to hint
 * events and 112 to navigation. The error handler records the error, forwards the code through
 * errorCode and cancels requests. The timers and handlers share mergeTime, mergeSucceeded,
 * hasError and scanShown. For a user who is not VIP, the unlock screen is opened by whichever
 * comes second, the 5-second timer or the merge success.
 */
package com.brimevik.face.filter.camera.ui.scanning;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.brimevik.face.filter.camera.entitiy.facepp.FaceppModel;
import com.brimevik.face.filter.camera.ui.firstUnlock.FirstUnlockActivity;
import com.brimevik.face.filter.camera.ui.oldify.OldifyActivity;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.BindingCommand;
import unnamed.CaptureModel;
import unnamed.DebugLogger;
import unnamed.SingleLiveEvent;
import unnamed.SpUtils;
import unnamed.TimerUtil;
import unnamed.VipUtils;

public class ScanningViewModel extends BaseViewModel<CaptureModel> {

    private FaceppModel faceppModel;
    /**
     * Stays 0 until message 112 is handled; the 5-second timer reads a nonzero value as a finished
     * merge.
     */
    public long mergeTime;
    private long errorTime; //time of the last error
    private boolean mergeSucceeded; //merge success
    private boolean merging; // it's merging face
    /**
     * Set only by errorHandler; once true, the 5-second timer does not navigate and the 90-second
     * timer does not report a timeout.
     */
    private boolean hasError = false;
    private boolean scanShown; // the 5-second scan has run

    /**
     * Package-private fields, observed by ScanningActivity in the same package; a SingleLiveEvent
     * carries each value to the observer once.
     */
    public class ScanningEvents{
        SingleLiveEvent keyObtained = new SingleLiveEvent();
        SingleLiveEvent analysisDone = new SingleLiveEvent();
        SingleLiveEvent<Integer> mergeFailed = new SingleLiveEvent<>();
        SingleLiveEvent mergeDone = new SingleLiveEvent();
        SingleLiveEvent<Integer> errorCode = new SingleLiveEvent<>();
    }

    public ScanningEvents events = new ScanningEvents();

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates the view model; the events are set on that thread whichever thread the listener is
     * called on.
     */
    private Handler successHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 110:
                    events.keyObtained.call();
                    break;
                case 111:
                    events.analysisDone.call();
                    break;
                case 112:
                    // Records in the preference file that the final merge succeeded before any
                    // navigation happens.
                    SpUtils.getInstance("sp_time_camera").put("KEY_FINAL_MERGE_RESULT",true);
                    DebugLogger.d("_jdoe mergeFaceppSuccess ");
                    mergeTime = System.currentTimeMillis();
                    // Users who are not VIP see the unlock screen first, once the 5-second scan has
                    // run (else the timer opens it). Either way this screen is finished.
                    if(!VipUtils.isVip(BaseApplication.getInstance())){
                        if (scanShown) {
                            startActivity(FirstUnlockActivity.class);
                            finish();
                        }
                    }else{
                        startActivity(OldifyActivity.class);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public BindingCommand finishCommand = new BindingCommand(() ->{
        AppManager.getAppManager().finishActivity();
    });


    /**
     * Every message here counts as an error, whatever its code. For example, mergeFaceppFail(103)
     * sets hasError, stamps errorTime, sends 103 to the activity (network dialog) and cancels the
     * remaining requests.
     */
    private Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hasError = true;
            errorTime = System.currentTimeMillis();
            events.errorCode.setValue(msg.what);
            cancelAllRequest();
        }
    };

    public ScanningViewModel(@NonNull Application application) {
        super(application);
    }

    public ScanningViewModel(@NonNull Application application, CaptureModel model) {
        super(application, model);
    }

    private void sendErrorMessage(int what){
        // Message.obtain reuses a pooled message; only what is set, and it is the sole value the
        // handlers switch on.
        Message message = Message.obtain();
        message.what = what;
        errorHandler.sendMessage(message);
    }

    private void sendMessage(int what){
        Message message = Message.obtain();
        message.what = what;
        successHandler.sendMessage(message);
    }

    /**
     * Listener mapping: key obtained posts 110, analysis posts 111 and success posts 112 to the
     * success handler, while a failure passes its own code to the error handler. The success 110
     * and 111 share numbers with error codes but never meet them, because they go to a different
     * handler.
     */
    private void startFaceMergeFace(){
        faceppModel = new FaceppModel(new FaceppModel.OnListener() {
            @Override
            public void getFaceppKeySuccess() {
                DebugLogger.d("_jdoe getFaceppKeySuccess ");
                sendMessage(110);
            }
            @Override
            public void analysisFaceppSuccess() {
                DebugLogger.d("_jdoe analysisFaceppSuccess ");
                sendMessage(111);
            }

            @Override
            public void mergeFaceppFail(int errcode) {
                merging = false;
                sendErrorMessage(errcode);
            }

            @Override
            public void mergeFaceppSuccess() {
                // Set directly in the callback rather than in the handler, so the 90-second check
                // sees it even before message 112 is handled.
                mergeSucceeded = true;
                cancelAllRequest();
                sendMessage(112);
            }
        });
        faceppModel.startFaceppMerge();
    }

    /**
     * Does nothing until startFaceMergeFace has created the model.
     */
    public void cancelAllRequest(){
        if(faceppModel != null){
            faceppModel.cancelAllRequest();
        }
    }


    public void startScanFace(){
        DebugLogger.d("_jdoe startScanFace ");

        long lastTime = System.currentTimeMillis();

        // After 5 s, a user who is not VIP and whose merge has already succeeded is sent to the
        // unlock screen, and this screen is finished. A later merge opens it when it succeeds.
        TimerUtil.timer(5000, n -> {
            scanShown = true;
            if(!VipUtils.isVip(BaseApplication.getInstance()) && !hasError && mergeTime != 0){
                startActivity(FirstUnlockActivity.class);
                finish();
            }
        });

        // report a merge failure if nothing finished within 90 seconds
        TimerUtil.timer(90*1000, n -> {
            if (!mergeSucceeded && !hasError) {
                events.mergeFailed.setValue(114);
            }
        });

        // The aging level is stored as 1 before the merge request starts.
        SpUtils.getInstance("sp_time_camera").put("KEY_AGING_LEVEL",1);
        startFaceMergeFace();
    }
}
