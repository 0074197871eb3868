/*
 * Connects SubscribeRetainDialogFragment to its inflated view. The constructor fills
 * mAutoExtendsText and attaches click listeners to the close and continue views, and unbind undoes
 * all of it. BaseDialogFragment keeps this object as its Unbinder and calls unbind from
 * onDestroyView.
 */
package com.dalroria.vip.view.Dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalroria.vip.R;

public class SubscribeRetainDialogFragment_ViewBinding implements Unbinder {
  private SubscribeRetainDialogFragment target;

  private View closeView;

  private View carryOnView;

  @UiThread
  public SubscribeRetainDialogFragment_ViewBinding(final SubscribeRetainDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout, and the message names the
    // field or method that needed it.
    target.mAutoExtendsText = Utils.findRequiredViewAsType(source, R.id.tv_auto_extends, "field 'mAutoExtendsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_carry_on_bn, "method 'onPayClick'");
    carryOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeRetainDialogFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoExtendsText = null;

    closeView.setOnClickListener(null);
    closeView = null;
    carryOnView.setOnClickListener(null);
    carryOnView = null;
  }
}
