/*
 * Runs a task callback once on an RxJava scheduler: doOnThread on the io pool, doOnUIThread on the
 * Android main thread.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThreadUtils {

    public static void doOnThread(final ThreadTask threadTask) {
        Observable.just(threadTask)
                .observeOn(Schedulers.io())
                .subscribe(task -> task.doOnThread());
    }

    public static void doOnUIThread(final UiTask uiTask) {
        Observable.just(uiTask)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(task -> task.doOnUI());
    }

    public interface UiTask {
        void doOnUI();
    }

    public interface ThreadTask {
        void doOnThread();
    }

}
