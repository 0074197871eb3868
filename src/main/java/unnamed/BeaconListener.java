package unnamed;

public interface BeaconListener {
    void onFound(Beacon beacon);
    void onArrival(Beacon beacon);
    void onLost(Beacon beacon);
    void onInterrupt(Beacon beacon);
}
