package unnamed;

import android.content.Context;

import io.fabric.sdk.android.services.common.CommonUtils;

public class FileRollOverRunnable implements Runnable {
    private final Context context;
    private final FileRollOverManager fileManager;

    public FileRollOverRunnable(Context context, FileRollOverManager fileManager) {
        this.context = context;
        this.fileManager = fileManager;
    }

    @Override
    public void run() {
        try {
            CommonUtils.logControlled(this.context, "Performing time based file roll over.");
            if (this.fileManager.rollFileOver()) {
                return;
            }
            this.fileManager.cancelTimeBasedFileRollOver();
        } catch (Exception e) {
            CommonUtils.logControlledError(this.context, "Failed to roll over file", e);
        }
    }
}
