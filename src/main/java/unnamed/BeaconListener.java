/*
 * Four callbacks, each handed the ARouter Postcard the event concerns.
 */
package unnamed;

import com.alibaba.android.arouter.facade.Postcard;

public interface BeaconListener {
    void onFound(Postcard beacon);
    void onArrival(Postcard beacon);
    void onLost(Postcard beacon);
    void onInterrupt(Postcard beacon);
}
