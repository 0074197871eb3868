/*
 * Connects this app's data-binding layouts to their binding classes. A layout resource id is first
 * mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 9. The root view's tag
 * must then equal the expected "layout/<name>_0" string before the matching binding is built.
 * collectDependencies lists the mappers of the library and feature modules, so the framework can
 * consult them as well. getLayoutId and convertBrIdToString handle the reverse lookups, from tag
 * to layout id and from binding-variable id to property name.
 */
package com.brimevik.face.filter.camera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SelectPictureBinding;
import unnamed.SettingBinding;
import unnamed.SplashBindingImpl;
import unnamed.UnLockBinding;
import unnamed.CaptureViewBinding;
import unnamed.ActivityFcmRecBindingImpl;
import unnamed.FirstUnlockBinding;
import unnamed.OldifyBindingImpl;
import unnamed.ScanningBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYCAPTURE = 1;

  private static final int LAYOUT_ACTIVITYFCMREC = 2;

  private static final int LAYOUT_ACTIVITYFIRSTUNLOCK = 3;

  private static final int LAYOUT_ACTIVITYOLDIFY = 4;

  private static final int LAYOUT_ACTIVITYSCANNING = 5;

  private static final int LAYOUT_ACTIVITYSELECTPICTURE = 6;

  private static final int LAYOUT_ACTIVITYSETTING = 7;

  private static final int LAYOUT_ACTIVITYSPLASH = 8;

  private static final int LAYOUT_ACTIVITYUNLOCK = 9;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture, LAYOUT_ACTIVITYCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fcm_rec, LAYOUT_ACTIVITYFCMREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_unlock, LAYOUT_ACTIVITYFIRSTUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oldify, LAYOUT_ACTIVITYOLDIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanning, LAYOUT_ACTIVITYSCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_picture, LAYOUT_ACTIVITYSELECTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_un_lock, LAYOUT_ACTIVITYUNLOCK);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds seven mappers: the base adapters, three feature modules, and further entries
    // of this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ag.module_liedetector.LieDetectorDataBinderMapper());
    result.add(new com.melrario.module_protrait.ProtraitDataBinderMapper());
    result.add(new com.melrario.module_quizs.QuizsDataBinderMapper());
    result.add(new com.brimevik.face.filter.camera.DataBinderMapperImpl());
    result.add(new com.brimevik.face.filter.camera.DataBinderMapperImpl());
    result.add(new com.brimevik.face.filter.camera.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_oldify maps to 4; a view tagged "layout/activity_oldify_0" then
    // yields an OldifyBindingImpl. A layout from another module maps to 0 and falls through to
    // return null, which leaves it to the other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from a known layout with no tag at all fails here, before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAPTURE: {
          // Calling equals on the constant works for a tag of any type. A tag that does not match
          // throws and includes the tag it received, so a wrong or stale layout shows up at once.
          if ("layout/activity_capture_0".equals(tag)) {
            return new CaptureViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFCMREC: {
          if ("layout/activity_fcm_rec_0".equals(tag)) {
            return new ActivityFcmRecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fcm_rec is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRSTUNLOCK: {
          if ("layout/activity_first_unlock_0".equals(tag)) {
            return new FirstUnlockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOLDIFY: {
          if ("layout/activity_oldify_0".equals(tag)) {
            return new OldifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oldify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANNING: {
          if ("layout/activity_scanning_0".equals(tag)) {
            return new ScanningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scanning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPICTURE: {
          if ("layout/activity_select_picture_0".equals(tag)) {
            return new SelectPictureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNLOCK: {
          if ("layout/activity_un_lock_0".equals(tag)) {
            return new UnLockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_un_lock is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every matched
    // case either returns or throws.
    return null;
  }

  /**
   * Multi-root variant: for a known layout it checks only that the first view has a tag. It
   * returns null on every path, because none of the cases above are repeated here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from being
    // out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its layout resource id. For example,
   * "layout/activity_splash_0" gives R.layout.activity_splash. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps an unknown tag from failing on auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 1 gives "viewModel". An id missing from the table gives null, because
    // SparseArray.get returns null by default.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "viewModelPrediction");
      sKeys.put(3, "viewModelTabList");
      sKeys.put(4, "viewModelNumberology");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * These keys have to match the tag strings that getDataBinder compares against, or the two
     * lookups will disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_capture_0", R.layout.activity_capture);
      sKeys.put("layout/activity_fcm_rec_0", R.layout.activity_fcm_rec);
      sKeys.put("layout/activity_first_unlock_0", R.layout.activity_first_unlock);
      sKeys.put("layout/activity_oldify_0", R.layout.activity_oldify);
      sKeys.put("layout/activity_scanning_0", R.layout.activity_scanning);
      sKeys.put("layout/activity_select_picture_0", R.layout.activity_select_picture);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_un_lock_0", R.layout.activity_un_lock);
    }
  }
}
