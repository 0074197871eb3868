/*
 * Abstract data binding for the activity_oldify layout. It exposes that layout's buttons,
 * constraint layout, three image views and seek bar as final fields, plus an OldifyViewModel
 * variable. Every static inflate and bind method goes through ViewDataBinding with that layout id
 * and casts the result to this type. They use DataBindingUtil's default component unless one is
 * passed in. setViewModel is left to subclasses, and getViewModel returns the protected field,
 * which only subclasses can assign.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.oldify.OldifyViewModel;

public abstract class OldifyBinding extends AppBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final SeekBar seekBar;

  protected OldifyViewModel viewModel;

  /**
   * Passes the binding component, root view and observed-field count to AppBinding, then keeps the
   * listed view references as fields.
   */
  protected OldifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, ConstraintLayout layout, ImageView image1,
      ImageView image2, ImageView image3, ImageView image4, SeekBar seekBar, TextView text,
      TextView textView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.layout = layout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.seekBar = seekBar;
  }

  public abstract void setViewModel(@Nullable OldifyViewModel viewModel);

  @Nullable
  public OldifyViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static OldifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overload without a component delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OldifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: when attachToRoot is true, the inflated
    // view is added to root.
    return (OldifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_oldify, root, attachToRoot, component);
  }

  @NonNull
  public static OldifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OldifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return (OldifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_oldify, null, false, component);
  }

  @NonNull
  public static OldifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OldifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if that view came from activity_oldify.
    return (OldifyBinding)ViewDataBinding.bind(component, view, R.layout.activity_oldify);
  }
}
