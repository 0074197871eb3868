/*
 * Wraps an Android Dialog so that subclasses only supply a content view and window sizing. The
 * constructor creates the Dialog with the theme from getThemeResId, installs the view from
 * createContentView, and blocks cancel on outside touch. It then calls adjustWindow. These hooks
 * run inside the superclass constructor, before any subclass field assignment, so they must rely
 * on their parameters. The remaining methods delegate to the wrapped dialog.
 */
package com.brimevik.face.filter.camera.ui.customize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brimevik.face.filter.camera.R;

public abstract class BaseDialog {

    protected Dialog dialog;

    /**
     * This leaves dialog unset. Every delegating method dereferences it, so a subclass using this
     * constructor must assign dialog itself.
     */
    public BaseDialog() {
    }

    public BaseDialog(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // Without a window manager, the constructor returns early and dialog stays null.
        if (windowManager == null) {
            return;
        }
        windowManager.getDefaultDisplay();

        // A theme id of 0 falls back to the platform's default dialog theme.
        if (getThemeResId() == 0) {
            dialog = new Dialog(context);
        } else {
            dialog = new Dialog(context, getThemeResId());
        }

        dialog.setContentView(createContentView(context));
        dialog.setCanceledOnTouchOutside(false);
        // The cast requires the context to be an Activity. Any other context throws
        // ClassCastException.
        adjustWindow((Activity) context);
    }

    protected int getThemeResId() {
        return R.style.AlertDialogStyle;
    }

    protected abstract View createContentView(Context context);

    protected void adjustWindow(Activity activity) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The height is the screen height minus the top of the visible frame. For example, 2340 −
        // 80 = 2260 px.
        attributes.height = dm.heightPixels - frame.top;
        attributes.width = dm.widthPixels;
        window.setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The guard makes dismiss a no-op when the dialog is not showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Returns this so that calls can be chained after construction.
     */
    public BaseDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BaseDialog setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }
}
