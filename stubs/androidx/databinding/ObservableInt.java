package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's ObservableInt (databinding-runtime, not served): an int
 * that notifies its callbacks when set to another value.
 */
public class ObservableInt extends BaseObservable {
    private int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
