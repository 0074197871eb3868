/*
 * Base activity for data-bound screens that removes the title bar and goes full screen, then,
 * after the parent's onCreate, runs initToolbar, which applies ImmersionBar with its defaults, and
 * initView, which is empty here for subclasses to override.
 */
package com.ag.module_liedetector.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseImmersionBarActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {

    public BaseImmersionBarActivity() {
    }

    protected void initToolbar() {
        ImmersionBar.with(this).init();
    }

    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // no title bar, full screen
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature and flags come before super.onCreate because window features must be
        // requested before content is added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so overrides can rely on whatever the parent set up there.
        this.initToolbar();
        this.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
