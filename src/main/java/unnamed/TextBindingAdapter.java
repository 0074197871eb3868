package unnamed;

import android.widget.TextView;

/**
 * The binding adapter for a TextView's text.
 */
public class TextBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
