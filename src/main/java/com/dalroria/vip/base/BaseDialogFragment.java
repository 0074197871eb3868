/*
 * Base dialog fragment that subclasses configure by overriding small getter hooks instead of
 * working on the dialog directly. onCreateView inflates and binds the layout and then calls
 * viewIsLoaded, onViewCreated applies the title, outside-touch and animation settings to the
 * dialog, and onStart writes size, dim and gravity into the window attributes over a transparent
 * background. show adds the fragment under its simple class name, and every dismissal is passed on
 * to an optional listener.
 */
package com.dalroria.vip.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ab.libstatic.util.LogUtil;

public class BaseDialogFragment extends DialogFragment {

    /**
     * The tag is the runtime subclass name, e.g. "SubscribeRetainDialogFragment", and is used both
     * for logging and as the fragment tag in show.
     */
    private final String tag = getClass().getSimpleName();

    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    private Unbinder unbinder;

    public int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 弹出对话框的View 的Id, 不大于0时不创建View
     */
    public int getLayoutId() {
        return 0;
    }

    public void viewIsLoaded(View view) {

    }

    /**
     * 获取Dialog窗口动画对应的style, 不大于0时不设置
     */
    public int getAnimationStyle() {
        return 0;
    }

    /**
     * 对话框弹出之后，其他界面的透明度
     */
    public float getDimAmount() {
        return 0.2f;
    }

    /**
     * 对话框显示位置
     */
    public int getGravity() {
        return Gravity.CENTER;
    }

    public boolean getCancelOnTouchOutSide() {
        return true;
    }

    @Override
    public void dismiss() {
        // Every dismiss goes through dismissAllowingStateLoss, so dismissing after the host has
        // saved its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // With a layout id of 0 or below no view is created, nothing is bound and viewIsLoaded is
        // not called; the framework then also skips onViewCreated, so the title, cancel and
        // animation settings are not applied.
        if (getLayoutId() > 0) {
            view = inflater.inflate(getLayoutId(), container, false);
        }

        if (null != view ) {
            unbinder = ButterKnife.bind(this,view);
            viewIsLoaded(view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null when no view was inflated, so the check skips unbinding in that
        // case.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            // The transparent background lets the layout's own shape show instead of the default
            // dialog background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getWidth();
            lp.height = getHeight();
            lp.dimAmount = getDimAmount();
            lp.gravity = getGravity();
            window.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(getCancelOnTouchOutSide());
        if (dialog.getWindow() != null && getAnimationStyle() > 0) {
            dialog.getWindow().setWindowAnimations(getAnimationStyle());
        }
    }

    public BaseDialogFragment show(FragmentManager manager) {
        LogUtil.d(tag, "show");
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commit();
        return this;
    }
}
