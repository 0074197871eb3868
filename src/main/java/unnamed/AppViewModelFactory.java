package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.melrario.module_protrait.data.ProtraitRepository;
import com.melrario.module_protrait.data.source.remote.RemoteDataSourceImpl;
import com.melrario.module_protrait.ui.photo.ProtraitPhotoViewModel;
import com.melrario.module_protrait.ui.scan.ProtraitScanViewModel;

/**
 * Makes the modules' view models that take (Application, repository): ViewModelProviders asks it
 * for each such class, and it hands the module's repository to the view model.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static volatile AppViewModelFactory INSTANCE;

    private final Application mApplication;

    private AppViewModelFactory(Application application) {
        mApplication = application;
    }

    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ProtraitPhotoViewModel.class)) {
            return (T) new ProtraitPhotoViewModel(mApplication, protraitRepository());
        } else if (modelClass.isAssignableFrom(ProtraitScanViewModel.class)) {
            return (T) new ProtraitScanViewModel(mApplication, protraitRepository());
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

    /** The portrait's calls go to its net client; it keeps nothing locally. */
    private static ProtraitRepository protraitRepository() {
        return ProtraitRepository.getInstance(new RemoteDataSourceImpl(new ProtraitNetClient().getProtraitNetService()), null);
    }
}
