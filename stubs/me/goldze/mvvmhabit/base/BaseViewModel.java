package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.lang.reflect.ParameterizedType;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Stand-in for MVVMHabit's BaseViewModel (not served). startActivity and finish reach the screen
 * that shows this view model through LiveData that BaseActivity and BaseFragment observe; call
 * them on the main thread. As a Consumer of Disposable (doOnSubscribe(this)) it keeps a call's
 * subscription to dispose of it when it is cleared.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements Consumer<Disposable> {
    protected M model;
    /** The next screen to start; the observer takes it and sets null. */
    final MutableLiveData<Intent> startActivityEvent = new MutableLiveData<>();
    final MutableLiveData<Void> finishEvent = new MutableLiveData<>();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public BaseViewModel(Application application) {
        super(application);
    }

    public BaseViewModel(Application application, M model) {
        super(application);
        this.model = model;
    }

    public void startActivity(Class<?> clz) {
        startActivityEvent.setValue(new Intent(getApplication(), clz));
    }

    public void finish() {
        finishEvent.setValue(null);
    }

    /** The subscription is disposed of when this view model is cleared. */
    public void addSubscribe(Disposable disposable) {
        subscriptions.add(disposable);
    }

    @Override
    public void accept(Disposable disposable) {
        addSubscribe(disposable);
    }

    /** Called when the screen that shows this view model is destroyed. */
    public void onDestroy() {
    }

    /** Starts the screens this view model asks for from activity, and finishes it, while owner lives. */
    void observeScreenEvents(LifecycleOwner owner, final Activity activity) {
        startActivityEvent.observe(owner, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                if (intent != null) {
                    startActivityEvent.setValue(null);
                    activity.startActivity(intent);
                }
            }
        });
        finishEvent.observe(owner, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                activity.finish();
            }
        });
    }

    /** The view model class that a screen names as the second type argument of its superclass. */
    @SuppressWarnings("unchecked")
    static <VM extends ViewModel> Class<VM> viewModelClass(Object screen) {
        ParameterizedType superclass = (ParameterizedType) screen.getClass().getGenericSuperclass();
        return (Class<VM>) superclass.getActualTypeArguments()[1];
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        subscriptions.clear();
    }
}
