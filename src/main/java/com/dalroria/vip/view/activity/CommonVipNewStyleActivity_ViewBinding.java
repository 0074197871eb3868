/*
 * Binds six views looked up by id to the fields of a CommonVipNewStyleActivity. The back icon and
 * the continue button both forward their clicks to onViewClick, which tells them apart by view id.
 * The constructor accepts any root view, and the one-argument form uses the window's decor view.
 * Both clickable views are kept so that unbind can remove their listeners after it clears the
 * activity's fields.
 */
package com.dalroria.vip.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalroria.vip.R;

public class CommonVipNewStyleActivity_ViewBinding implements Unbinder {
  private CommonVipNewStyleActivity target;

  private View ivBackView;

  private View carryOnView;

  public CommonVipNewStyleActivity_ViewBinding(CommonVipNewStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * When an id is absent or the view has the wrong type, findRequiredView and
   * findRequiredViewAsType throw an exception naming the field, so a mismatched layout fails at
   * bind time.
   */
  public CommonVipNewStyleActivity_ViewBinding(final CommonVipNewStyleActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_vip_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_vip_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'mVideoView'", VideoView.class);
    target.tvFreeTrial = Utils.findRequiredViewAsType(source, R.id.tv_free_trial, "field 'tvFreeTrial'", TextView.class);
    target.rvVipProductList = Utils.findRequiredViewAsType(source, R.id.list_vip_product, "field 'rvVipProductList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_carry_on, "field 'btnCarryON' and method 'onViewClick'");
    target.btnCarryON = Utils.castView(view, R.id.cl_carry_on, "field 'btnCarryON'", ConstraintLayout.class);
    carryOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvVipIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_vip_introduce, "field 'tvVipIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonVipNewStyleActivity target = this.target;
    // Unbinding twice is an error: the first call sets target to null, and any later call stops
    // here before touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mVideoView = null;
    target.tvFreeTrial = null;
    target.rvVipProductList = null;
    target.btnCarryON = null;
    target.tvVipIntroduce = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    carryOnView.setOnClickListener(null);
    carryOnView = null;
  }
}
