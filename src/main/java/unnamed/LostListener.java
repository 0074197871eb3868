package unnamed;

import android.content.Context;

/**
 * Triggered lost beacon
 */
public interface LostListener extends ContextInitializer {

  /**
   * Called with the lost beacon and a context to act in.
   */
  void onLost(Context context, Beacon beacon);

}
