/*
 * Sets the window to fullscreen without a title bar, runs the parent MVVM setup in onCreate, then
 * applies the default ImmersionBar setup and calls the initView hook. Subclasses do their own
 * screen setup in initView, which runs once per onCreate after super.onCreate has returned.
 */
package com.melrario.module_protrait.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class BaseImmersionBarActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseActivity<V, VM> {
    protected final String TAG = getClass().getSimpleName();

    //初始化沉浸式
    protected void initToolbar() {
        ImmersionBar.with(this)
                .init();
    }

    /**
     * 在MVVM方式下，保持不变，使用 {@link #initView()}来执行组件（比如Toolbar）的初始化。
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are requested before super.onCreate, because a window
        // feature must be requested before any content is added to the window.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //执行 初始化导航条
        super.onCreate(savedInstanceState);
        // The bar setup runs before initView, so a subclass's initView sees the immersive bars
        // already applied.
        initToolbar();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 可以在此方法中处理组件的初始化，比如Toolbar。
     */
    protected void initView() {
    }
}
