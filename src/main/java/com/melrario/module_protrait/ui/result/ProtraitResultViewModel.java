/*
 * Holds no state or logic of its own; both constructors pass the application, and optionally a
 * ProtraitRepository, to BaseViewModel for the result screen.
 */
package com.melrario.module_protrait.ui.result;

import android.app.Application;

import com.melrario.module_protrait.data.ProtraitRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ProtraitResultViewModel extends BaseViewModel<ProtraitRepository> {

    public ProtraitResultViewModel(Application application) {
        super(application);
    }

    public ProtraitResultViewModel(Application application, ProtraitRepository repository) {
        super(application, repository);
    }
}
