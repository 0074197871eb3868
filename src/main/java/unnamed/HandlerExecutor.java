/*
 * Wraps a Handler created from the given Looper as an Executor, so execute posts each Runnable to
 * that handler instead of running it on the calling thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
  private final Handler handler;

  public HandlerExecutor(Looper looper) {
    handler = new com.google.android.gms.internal.common.zze(looper);
  }

  @Override
  public void execute(Runnable runnable) {
    handler.post(runnable);
  }
}
