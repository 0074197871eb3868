package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData for events: each value set reaches the observers once, and an observer added later does
 * not get the values set before it came.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private int sent;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        final int[] seen = {sent};
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (seen[0] < sent) {
                    seen[0] = sent;
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        sent++;
        super.setValue(value);
    }

    /**
     * Sends an event that carries no value.
     */
    public void call() {
        setValue(null);
    }
}
