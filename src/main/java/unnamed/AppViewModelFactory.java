/*
 * Process-wide factory that ViewModelProvider asks for the portrait and quiz view models.
 * getInstance makes one factory on first use and keeps that caller's Application. Each create call
 * matches the requested class, then asks the module's repository accessor, so the repository's
 * getInstance and its sources' getInstance are called again for every view model. Any class not in
 * the chain ends in an IllegalArgumentException rather than a default.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.melrario.module_protrait.data.ProtraitRepository;
import com.melrario.module_protrait.ui.photo.ProtraitPhotoViewModel;
import com.melrario.module_protrait.ui.scan.ProtraitScanViewModel;
import com.melrario.module_quizs.data.QuizsRepository;
import com.melrario.module_quizs.data.source.local.LocalDataSourceImpl;
import com.melrario.module_quizs.data.source.net.QuizesNetApi;
import com.melrario.module_quizs.data.source.remote.RemoteDataSourceImpl;
import com.melrario.module_quizs.ui.answer.QuizsAnswerVideModel;
import com.melrario.module_quizs.ui.list.QuizsQuestionListViewModel;
import com.melrario.module_quizs.ui.list.fragment.TabListViewModel;
import com.melrario.module_quizs.ui.list.numberology.NumberologyViewModel;
import com.melrario.module_quizs.ui.list.prediction.PredictionViewModel;
import com.melrario.module_quizs.ui.list.psychology.PsychologyViewModel;
import com.melrario.module_quizs.ui.result.QuizsResultViewModel;

import retrofit2.Retrofit;

/**
 * Makes the modules' view models that take (Application, repository), each with its module's
 * repository: the portrait's ProtraitRepository over its net client, and the quizzes'
 * QuizsRepository over the quiz server (Retrofit over QuizesNetApi) and the local quiz data.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /** The quiz server, beside the app's other servers; AppConfig.serverBase points a run elsewhere. */
    private static final String QUIZS_URL_BASE = "http://api.example/";

    /**
     * Volatile so a thread reading a non-null value in getInstance sees a fully constructed
     * factory under the double-checked lock.
     */
    private static volatile AppViewModelFactory INSTANCE;

    private final Application mApplication;

    private AppViewModelFactory(Application application) {
        mApplication = application;
    }

    /**
     * Only the first caller's application is kept; later arguments are ignored until
     * destroyInstance clears the instance.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                // Checked again under the lock because two threads can both pass the outer check;
                // without it each would build its own factory.
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The next getInstance builds a new factory with its argument; view models already made keep
     * their own references.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Compares exact Class objects, so a subclass of a listed view model is not matched and
        // reaches the exception.
        if (modelClass == ProtraitPhotoViewModel.class) {
            return (T) new ProtraitPhotoViewModel(mApplication, protraitRepository());
        } else if (modelClass == ProtraitScanViewModel.class) {
            return (T) new ProtraitScanViewModel(mApplication, protraitRepository());
        } else if (modelClass == QuizsQuestionListViewModel.class) {
            return (T) new QuizsQuestionListViewModel(mApplication, quizsRepository());
        } else if (modelClass == TabListViewModel.class) {
            return (T) new TabListViewModel(mApplication, quizsRepository());
        } else if (modelClass == QuizsAnswerVideModel.class) {
            return (T) new QuizsAnswerVideModel(mApplication, quizsRepository());
        } else if (modelClass == QuizsResultViewModel.class) {
            return (T) new QuizsResultViewModel(mApplication, quizsRepository());
        } else if (modelClass == PsychologyViewModel.class) {
            return (T) new PsychologyViewModel(mApplication, quizsRepository());
        } else if (modelClass == PredictionViewModel.class) {
            return (T) new PredictionViewModel(mApplication, quizsRepository());
        } else if (modelClass == NumberologyViewModel.class) {
            return (T) new NumberologyViewModel(mApplication, quizsRepository());
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

    /**
     * The one QuizsRepository; the sources given here are used only when it is first made.
     */
    private QuizsRepository quizsRepository() {
        // Asked for on every quiz view model; the remote source is wrapped around the Retrofit
        // service each time.
        Retrofit retrofit = RetrofitClient.getInstance().getRetrofit(QUIZS_URL_BASE);
        return QuizsRepository.getInstance(RemoteDataSourceImpl.getInstance(retrofit.create(QuizesNetApi.class)),
                LocalDataSourceImpl.getInstance());
    }

    /** The portrait's calls go to its net client; it keeps nothing locally. */
    private static ProtraitRepository protraitRepository() {
        // A new net client and remote source are built on each call, and null is given where the
        // second source would go.
        return ProtraitRepository.getInstance(new com.melrario.module_protrait.data.source.remote.RemoteDataSourceImpl(
                new ProtraitNetClient().getProtraitNetService()), null);
    }
}
