package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Feedback from Settings: an e-mail about the app, sent with the mail app the user picks.
 */
public class FeedbackUtils {
    public static void feedback(Activity activity) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + " feedback");
        activity.startActivity(Intent.createChooser(mail, null));
    }
}
