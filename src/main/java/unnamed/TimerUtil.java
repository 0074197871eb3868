package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Delayed and repeated calls on the main thread, where the callers touch views, LiveData and
 * screens.
 */
public class TimerUtil {

    /** Calls back once, ms milliseconds from now, with 0. */
    public static Disposable timer(long ms, Consumer<Long> callback) {
        return Observable.timer(ms, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /** Calls back every ms milliseconds, the first time ms from now, with 0, 1, 2, ... */
    public static Disposable interval(long ms, Consumer<Long> callback) {
        return Observable.interval(ms, ms, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
