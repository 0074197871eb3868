package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory;
import androidx.lifecycle.ViewModelProviders;

/**
 * Stand-in for MVVMHabit's BaseActivity (not served). onCreate runs initParam, sets the layout
 * initContentView through DataBindingUtil, makes the view model (initViewModel, else the class of
 * the superclass's second type argument through ViewModelProviders), binds it as variable
 * initVariableId, lets it start screens and finish this one, then runs initData and
 * initViewObservable. AppManager knows the screen from onCreate to onDestroy.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, new AndroidViewModelFactory(getApplication())).get(
                    BaseViewModel.<VM>viewModelClass(this));
        }
        binding.setVariable(initVariableId(), viewModel);
        viewModel.observeScreenEvents(this, this);
        initData();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    /** Returns null to let onCreate make the view model. */
    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }
}
