/*
 * Full-width retention dialog that cannot be cancelled by touching outside it and dims the screen
 * behind it to 0.5. When the host is FirstVipActivity, it picks its auto-renewal text from the
 * stored KEY_IS_GET_PUSH_VIP flag, and its continue button calls the host's buyVipProduct. Closing
 * the dialog, like any other dismissal, finishes the host activity.
 */
package com.dalroria.vip.view.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalroria.vip.R;
import com.dalroria.vip.base.BaseDialogFragment;
import com.dalroria.vip.view.activity.FirstVipActivity;

import unnamed.SpUtil;

public class SubscribeRetainDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_auto_extends)
    TextView mAutoExtendsText;

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_subscribe_retain;
    }

    public static SubscribeRetainDialogFragment showRetain(FragmentManager fragmentManager) {

        // Each call creates and adds a new instance, so calling it twice adds two dialogs.
        SubscribeRetainDialogFragment dialogFragment = new SubscribeRetainDialogFragment();
        dialogFragment.show(fragmentManager);
        return dialogFragment;
    }

    @Override
    public boolean getCancelOnTouchOutSide() {
        return false;
    }

    @Override
    public int getGravity() {
        return super.getGravity();
    }

    @Override
    public int getAnimationStyle() {
        return R.style.SubRetainAnim;
    }

    @Override
    public float getDimAmount() {

        return 0.5f;
    }

    @Override
    public void viewIsLoaded(View view) {
        super.viewIsLoaded(view);
        // Under any other host, the text keeps whatever the layout sets.
        if (getActivity() instanceof FirstVipActivity) {
            boolean isVipPush = SpUtil.get(getActivity(), "KEY_IS_GET_PUSH_VIP", false);
            if (isVipPush) {
                mAutoExtendsText.setText(R.string.m71);
            } else {
                mAutoExtendsText.setText(R.string.m7);
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.cl_carry_on_bn)
    public void onPayClick() {
        if (getActivity() instanceof FirstVipActivity) {
            ((FirstVipActivity) getActivity()).buyVipProduct();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // super runs first, so a listener set through setDismissListener is told of the dismissal
        // before the activity is finished.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
