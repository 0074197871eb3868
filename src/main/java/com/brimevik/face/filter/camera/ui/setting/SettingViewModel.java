/*
 * Exposes command objects that the settings layout binds to: sending feedback, opening the privacy
 * policy page in an external viewer, and launching three screens from other modules. Both
 * constructors build the same commands, so the bindings behave the same whichever constructor
 * creates the view model. A change to one command must be repeated in the other constructor. Each
 * command acts only when its bound view triggers it, and it looks up the foreground activity at
 * that moment through AppManager.
 */
package com.brimevik.face.filter.camera.ui.setting;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ag.module_liedetector.ui.main.MainActivity;
import com.melrario.module_protrait.ui.photo.ProtraitPhotoActivity;
import com.melrario.module_quizs.ui.list.QuizsQuestionListActivity;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.BindingCommand;
import unnamed.CaptureModel;
import unnamed.FeedbackUtils;

/**
 * 设置界面的ViewModel
 */
public class SettingViewModel extends BaseViewModel<CaptureModel> {

    /**
     * These fields are public so the layout's data binding can reach them, and they stay null
     * until a constructor assigns them.
     */
    public BindingCommand feedbackCommand;
    public BindingCommand privacyPolicyCommand;
    public BindingCommand mainCommand;
    public BindingCommand quizListCommand;
    public BindingCommand protraitPhotoCommand;

    public SettingViewModel(Application application) {
        super(application);
        new BindingCommand(() -> finish());

        // 点击Feedback跳转到反馈页面
        feedbackCommand = new BindingCommand(() -> FeedbackUtils.feedback(AppManager.getAppManager().currentActivity()));

        // 隐私政策点击
        privacyPolicyCommand = new BindingCommand(() -> {
            // The page opens through ACTION_VIEW, so any installed app that handles the link shows
            // it. The intent is started from the current foreground activity rather than from the
            // application.
            Uri uri = Uri.parse("http://policy.example/Oldify_Camera_Privacy_Policy.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            AppManager.getAppManager().currentActivity().startActivity(intent);
        });
        new BindingCommand(() -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("SHOW_VIP_FROM_SETTING", true);
        });
        // 跳转liedetector
        mainCommand = new BindingCommand(() -> {
            // The base view model's startActivity helper takes only a target class, so these
            // launches carry no extras.
            this.startActivity(MainActivity.class);
        });
        // 跳转quizs
        quizListCommand = new BindingCommand(() -> {
            this.startActivity(QuizsQuestionListActivity.class);
        });
        // 跳转protrait
        protraitPhotoCommand = new BindingCommand(() -> {
            this.startActivity(ProtraitPhotoActivity.class);
        });
    }

    /**
     * This builds the same commands as the one-argument constructor and also passes a CaptureModel
     * to the base class.
     */
    public SettingViewModel(Application application, CaptureModel model) {
        super(application, model);
        new BindingCommand(() -> finish());

        // 点击Feedback跳转到反馈页面
        feedbackCommand = new BindingCommand(() -> FeedbackUtils.feedback(AppManager.getAppManager().currentActivity()));

        // 隐私政策点击
        privacyPolicyCommand = new BindingCommand(() -> {
            // The target is the same as in the first constructor, so the two must change together.
            Uri uri = Uri.parse("http://policy.example/Oldify_Camera_Privacy_Policy.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            AppManager.getAppManager().currentActivity().startActivity(intent);
        });
        new BindingCommand(() -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("SHOW_VIP_FROM_SETTING", true);
        });

        // 跳转liedetector
        mainCommand = new BindingCommand(() -> {
            this.startActivity(MainActivity.class);
        });
        // 跳转quizs
        quizListCommand = new BindingCommand(() -> {
            this.startActivity(QuizsQuestionListActivity.class);
        });
        // 跳转protrait
        this.protraitPhotoCommand = new BindingCommand(() -> {
            this.startActivity(ProtraitPhotoActivity.class);
        });
    }
}
