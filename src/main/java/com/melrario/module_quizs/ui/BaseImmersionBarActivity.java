/*
 * Base screen for this module that hides the title bar, goes fullscreen, applies ImmersionBar
 * styling and then calls an initView hook. Subclasses keep the mvvmhabit binding and view model
 * setup from BaseActivity, and they may override initToolbar or initView.
 */
package com.melrario.module_quizs.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class BaseImmersionBarActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {

    protected final String TAG = getClass().getSimpleName();

    protected  void initToolbar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //无title
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires window features to be requested before content is added, so the
        // no-title and fullscreen calls above come before super.onCreate.
        super.onCreate(savedInstanceState);
        initToolbar();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initView() { }

}
