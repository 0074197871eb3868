/*
 * Data-binding class for the activity_scanning layout. Its static inflate and bind overloads pass
 * that layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, use DataBindingUtil's
 * default component when none is given, and cast the result to this type. It exposes the back
 * button, scan image and hint text views, and holds a ScanningViewModel that concrete subclasses
 * supply through setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.customize.ScanFaceView;
import com.brimevik.face.filter.camera.ui.scanning.ScanningViewModel;

public abstract class ScanningBinding extends AppBinding {
  public final ImageButton backButton;

  public final ImageView scanImage;

  public final TextView hintText;

  /**
   * Protected so the subclass that implements setViewModel can store the model here; getViewModel
   * returns whatever this holds, which is null until it is assigned.
   */
  protected ScanningViewModel mViewModel;

  /**
   * All the layout's views arrive as arguments, but only backButton, scanImage and hintText are
   * kept as fields.
   */
  protected ScanningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bgScan, ImageButton backButton, ScanFaceView faceScan, ImageView faceScan2,
      ImageView scanImage, FrameLayout scanMid, TextView scanningText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.scanImage = scanImage;
    this.hintText = hintText;
  }

  public abstract void setViewModel(ScanningViewModel viewModel);

  public ScanningViewModel getViewModel() {
    return mViewModel;
  }

  public static ScanningBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ScanningBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanningBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The inflated view attaches to root only when attachToRoot is true.
    return (ScanningBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_scanning, root, attachToRoot, component);
  }

  @Deprecated
  public static ScanningBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere.
    return (ScanningBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_scanning, null, false, component);
  }

  public static ScanningBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanningBinding bind(View view, Object component) {
    // Binds a view that has already been inflated from activity_scanning rather than inflating a
    // new one.
    return (ScanningBinding)ViewDataBinding.bind(component, view, R.layout.activity_scanning);
  }
}
