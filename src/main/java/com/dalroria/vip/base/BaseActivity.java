/*
 * Base activity that sets a fixed startup order for its subclasses and keeps text size independent
 * of the system font-scale setting. onCreate calls the subclass hooks initWindow, then the layout
 * from getLayoutId, then ButterKnife binding, then initView, and then registers the activity with
 * VipActivityManager. onDestroy releases the binding and removes that registration.
 */
package com.dalroria.vip.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.VipActivityManager;

public abstract class BaseActivity extends AppCompatActivity {

    Unbinder unbinder;

    protected abstract int getLayoutId();
    protected abstract void initView();
    protected abstract void initWindow();

    private void addActivityToManager() {
        VipActivityManager.addActivityOfVip(this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        /*
         * 只有当fontScale != 1.0时才恢复默认配置, 使字体大小不受系统设置影响
         */
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = new Configuration();
            // setToDefaults resets the whole configuration, not only fontScale, before it is
            // written back into the resources.
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1.0f) {
            /*
             * 当 fontScale 不等于 1 时，通过 getResources() 恢复，让它等于1。
             */
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup runs before setContentView because window features have to be requested
        // before content is added; binding must follow the layout so that initView sees filled
        // @BindView fields.
        initWindow();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        addActivityToManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        VipActivityManager.removeActivityOfVip(this);
    }
}
