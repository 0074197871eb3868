/*
 * Abstract data-binding base for the activity_capture layout: it holds the layout's views as final
 * fields, and its static inflate and bind helpers go through ViewDataBinding to build the concrete
 * binding for that layout. The non-deprecated helpers fill in DataBindingUtil's default component
 * and forward to the deprecated overloads that take one, and bind casts the result to this type.
 * Subclasses implement setViewModel, which stores into the protected viewModel field that
 * getViewModel reads back.
 */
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

  /**
   * Written only through a subclass's setViewModel, so it stays null, and getViewModel returns
   * null, until that has been called.
   */
  protected CaptureViewModel viewModel;

  protected CaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MainFaceBgView faceBgView, ConstraintLayout rootLayout, Guideline guideline3,
      Guideline guideline4, Guideline guideline, ImageView albumButton, ImageView retakeButton,
      ImageView confirmButton, FreeImageView photoImageView, ImageView takePhotoButton,
      ImageView switchCameraButton, ImageView settingButton, ImageView rotateButton,
      ImageView progressImage, CameraSurfaceView surfaceView, TextView tvDesc, TextView progressText) {
    // ViewDataBinding receives the root first; the view fields are then taken from the arguments
    // the concrete binding mapped.
    super(_bindingComponent, _root, _localFieldCount);
    this.faceBgView = faceBgView;
    this.rootLayout = rootLayout;
    this.albumButton = albumButton;
    this.retakeButton = retakeButton;
    this.confirmButton = confirmButton;
    this.photoImageView = photoImageView;
    this.takePhotoButton = takePhotoButton;
    this.switchCameraButton = switchCameraButton;
    this.settingButton = settingButton;
    this.rotateButton = rotateButton;
    this.progressImage = progressImage;
    this.surfaceView = surfaceView;
    this.progressText = progressText;
    // Unlike the other views, the face frame is not passed in but looked up by id under the root
    // once the other fields are set.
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
    // Inflates activity_capture and lets ViewDataBinding create the binding for it; root and
    // attachToRoot behave as in LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_capture, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root view is not attached anywhere and the caller
    // must add it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_capture, null, false, component);
  }

  public static CaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CaptureBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating one; the cast assumes the binding
    // created for activity_capture is a CaptureBinding.
    return (CaptureBinding)ViewDataBinding.bind(component, view, R.layout.activity_capture);
  }
}
