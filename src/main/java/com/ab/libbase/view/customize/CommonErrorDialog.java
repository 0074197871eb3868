/*
 * Shows an error in a titleless dialog built from common_error_dialog. The constructor finds the
 * views once and wires each button to a lambda that reads its listener field at click time, so
 * texts and listeners may be set in any order after construction.
 */
package com.ab.libbase.view.customize;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brimevik.face.filter.camera.R;

/**
 * An error dialog: a title, a message, a "Retake" button and a "Try again" button that can be
 * hidden; each button calls its own listener.
 */
public class CommonErrorDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final View tryAgainView;
    private OnRetakeClickListener retakeClickListener;
    private OnTryAgainClickListener tryAgainClickListener;

    public CommonErrorDialog(Context context) {
        super(context);
        // This must run before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_error_dialog);
        titleView = findViewById(R.id.error_title);
        messageView = findViewById(R.id.error_message);
        tryAgainView = findViewById(R.id.error_try_again);
        // A click that comes before any listener is set does nothing.
        findViewById(R.id.error_retake).setOnClickListener(v -> {
            if (retakeClickListener != null) {
                retakeClickListener.onClick();
            }
        });
        tryAgainView.setOnClickListener(v -> {
            if (tryAgainClickListener != null) {
                tryAgainClickListener.onClick();
            }
        });
    }

    /**
     * Overrides Dialog.setTitle so the text goes into the layout's title view, since the window
     * title bar is removed.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void showTryAgain(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button leaves no gap in the layout.
        tryAgainView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRetakeClickListener(OnRetakeClickListener listener) {
        retakeClickListener = listener;
    }

    public void setTryAgainClickListener(OnTryAgainClickListener listener) {
        tryAgainClickListener = listener;
    }

    public interface OnRetakeClickListener {
        void onClick();
    }

    public interface OnTryAgainClickListener {
        void onClick();
    }
}
