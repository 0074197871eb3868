/*
 * Maps this module's two data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a small internal code through INTERNAL_LAYOUT_ID_LOOKUP, then
 * the root view's tag must equal the expected "layout/..._0" string before the matching binding is
 * built. Ids that are not this module's yield null, so other mappers, such as those listed in
 * collectDependencies, can handle them. Reverse lookups turn a tag back into a layout id and a
 * binding variable number into its name.
 */
package com.ag.module_liedetector;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LieActivityDetectorBindingImpl;
import unnamed.LieMainBinding;

public class LieDetectorDataBinderMapper extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not from this module.
   */
  private static final int LAYOUT_LIEACTIVITYDETECTOR = 1;

  private static final int LAYOUT_LIEACTIVITYMAIN = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lie_activity_detector, LAYOUT_LIEACTIVITYDETECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lie_activity_main, LAYOUT_LIEACTIVITYMAIN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four library mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Yields 0 for any layout id outside this module, which falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag is the only check that the inflated view belongs to the expected layout, so an
        // untagged view fails loudly.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LIEACTIVITYDETECTOR: {
          // A known layout with the wrong tag throws instead of returning null, so a mismatched
          // view is never bound.
          if ("layout/lie_activity_detector_0".equals(tag)) {
            return new LieActivityDetectorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lie_activity_detector is invalid. Received: " + tag);
        }
        case  LAYOUT_LIEACTIVITYMAIN: {
          if ("layout/lie_activity_main_0".equals(tag)) {
            return new LieMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lie_activity_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No layout here is handled from several root views: known ids still demand a tag on the first
    // view, but every path ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for an id with no entry, such as 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 1 for "viewModel" is the value ModuleConstants.VIEW_MODEL_ID holds.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must equal the tags getDataBinder checks, or getLayoutId and getDataBinder disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/lie_activity_detector_0", R.layout.lie_activity_detector);
      sKeys.put("layout/lie_activity_main_0", R.layout.lie_activity_main);
    }
  }
}
