package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.capture.CaptureViewModel;
import com.brimevik.face.filter.camera.ui.customize.CameraSurfaceView;
import com.brimevik.face.filter.camera.ui.customize.FreeImageView;
import com.brimevik.face.filter.camera.ui.customize.MainFaceBgView;

public abstract class CaptureBinding extends ViewDataBinding {
  @NonNull
  public final MainFaceBgView faceBgView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView albumButton;

  @NonNull
  public final ImageView retakeButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final FreeImageView photoImageView;

  @NonNull
  public final ImageView takePhotoButton;

  @NonNull
  public final ImageView switchCameraButton;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final ImageView rotateButton;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final CameraSurfaceView surfaceView;

  @NonNull
  public final TextView progressText;

  /** The face frame's place on the screen, the rectangle that confirm crops. */
  @NonNull
  public final View faceFrameView;

  protected CaptureViewModel viewModel;

  protected CaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MainFaceBgView faceBgView, ConstraintLayout rootLayout, Guideline guideline3,
      Guideline guideline4, Guideline guideline, ImageView iv_album, ImageView ivAuto,
      ImageView ivEditConfirm, FreeImageView ivEditPicture, ImageView ivShutter, ImageView ivSwitch,
      ImageView ivUpgrade, ImageView textView3, ImageView textView4,
      CameraSurfaceView surfaceView, TextView tvDesc, TextView tv_title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceBgView = faceBgView;
    this.rootLayout = rootLayout;
    this.albumButton = iv_album;
    this.retakeButton = ivAuto;
    this.confirmButton = ivEditConfirm;
    this.photoImageView = ivEditPicture;
    this.takePhotoButton = ivShutter;
    this.switchCameraButton = ivSwitch;
    this.settingButton = ivUpgrade;
    this.rotateButton = textView3;
    this.progressImage = textView4;
    this.surfaceView = surfaceView;
    this.progressText = tv_title;
    this.faceFrameView = _root.findViewById(R.id.face_frame_view);
  }

  public abstract void setViewModel(@Nullable CaptureViewModel viewModel);

  @Nullable
  public CaptureViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (CaptureBinding)ViewDataBinding.inflateInternal(inflater, 2131558428, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (CaptureBinding)ViewDataBinding.inflateInternal(inflater, 2131558428, null, false, component);
  }

  public static CaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CaptureBinding bind(@NonNull View view, @Nullable Object component) {
    return (CaptureBinding)ViewDataBinding.bind(component, view, 2131558428);
  }
}
