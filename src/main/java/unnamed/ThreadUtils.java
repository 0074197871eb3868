package unnamed;

public class ThreadUtils {

    /**
     * Returns immediately. The task runs later on the io scheduler.
     */
    public static void doOnThread(final ThreadTask threadTask) {
        io.reactivex.z.just(threadTask)
                .observeOn(RxSchedulers.io())
                .subscribe(task -> task.doOnThread());
    }

    /**
     * Always posted to the main thread, even when called from it.
     */
    public static void doOnUIThread(final UiTask uiTask) {
        io.reactivex.z.just(uiTask)
                .observeOn(RxAndroidSchedulers.mainThread())
                .subscribe(task -> task.doOnUI());
    }

    public interface UiTask {
        void doOnUI();
    }

    public interface ThreadTask {
        void doOnThread();
    }

}
