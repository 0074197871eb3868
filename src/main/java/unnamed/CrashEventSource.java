package unnamed;

public interface CrashEventSource {
    /**
     * Supplies the crash event data to whoever reads it.
     */
    CrashEventData getCrashEventData();
}
