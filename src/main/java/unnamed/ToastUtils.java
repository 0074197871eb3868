/*
 * Shows short or long toasts with the application context from AppContext, so no activity is
 * needed.
 */
package unnamed;

import android.widget.Toast;

/**
 * Toasts shown from the application's context.
 */
public class ToastUtils {
    public static void showShort(String text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
