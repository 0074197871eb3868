/*
 * Data-binding mapper for the quiz module's five layouts. getDataBinder turns a layout resource id
 * into a local id from 1 to 5, checks the root view's tag and builds the matching binding class.
 * getLayoutId does the reverse, from tag string to layout resource, and convertBrIdToString names
 * bindable-variable ids. collectDependencies lists four library mappers so their layouts can be
 * bound too.
 */
package com.melrario.module_quizs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.QuizsActivityQuizsAnswerBindingImpl;
import unnamed.QuizsActivityQuizsQuestionListBindingImpl;
import unnamed.QuizsActivityQuizsResultBindingImpl;
import unnamed.QuizsFragmentQuestionListBindingImpl;
import unnamed.QuizsViewFullErrorBindingImpl;

public class QuizsDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_QUIZSACTIVITYQUIZSANSWER = 1;

  private static final int LAYOUT_QUIZSACTIVITYQUIZSQUESTIONLIST = 2;

  private static final int LAYOUT_QUIZSACTIVITYQUIZSRESULT = 3;

  private static final int LAYOUT_QUIZSFRAGMENTQUESTIONLIST = 4;

  private static final int LAYOUT_QUIZSVIEWFULLERROR = 5;

  /**
   * SparseIntArray returns 0 for a missing key, which is why local ids start at 1 and lookups test
   * for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quizs_activity_quizs_answer, LAYOUT_QUIZSACTIVITYQUIZSANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quizs_activity_quizs_question_list, LAYOUT_QUIZSACTIVITYQUIZSQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quizs_activity_quizs_result, LAYOUT_QUIZSACTIVITYQUIZSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quizs_fragment_question_list, LAYOUT_QUIZSFRAGMENTQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quizs_view_full_error, LAYOUT_QUIZSVIEWFULLERROR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each library mapper is created anew on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layout ids not in the table give 0 and fall through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag ties the inflated root to its layout; a missing tag throws, and a tag for another
      // layout throws IllegalArgumentException naming the value received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_QUIZSACTIVITYQUIZSANSWER: {
          // The tag must be the layout path with the "_0" suffix, the same strings
          // InnerLayoutIdLookup maps back to resource ids.
          if ("layout/quizs_activity_quizs_answer_0".equals(tag)) {
            return new QuizsActivityQuizsAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quizs_activity_quizs_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZSACTIVITYQUIZSQUESTIONLIST: {
          if ("layout/quizs_activity_quizs_question_list_0".equals(tag)) {
            return new QuizsActivityQuizsQuestionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quizs_activity_quizs_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZSACTIVITYQUIZSRESULT: {
          if ("layout/quizs_activity_quizs_result_0".equals(tag)) {
            return new QuizsActivityQuizsResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quizs_activity_quizs_result is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZSFRAGMENTQUESTIONLIST: {
          if ("layout/quizs_fragment_question_list_0".equals(tag)) {
            return new QuizsFragmentQuestionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quizs_fragment_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZSVIEWFULLERROR: {
          if ("layout/quizs_view_full_error_0".equals(tag)) {
            return new QuizsViewFullErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quizs_view_full_error is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout a missing tag on the first view still throws, but none of these layouts
    // is built from several roots, so the result is null either way.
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
    // SparseArray.get returns null for an id with no entry, i.e. anything above 4 or below 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is named "_all"; ids 1 to 4 are the view-model variables used in this module's
      // layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModelPrediction");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "viewModelTabList");
      sKeys.put(4, "viewModelNumberology");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, so the two tables must change
     * together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/quizs_activity_quizs_answer_0", com.melrario.module_quizs.R.layout.quizs_activity_quizs_answer);
      sKeys.put("layout/quizs_activity_quizs_question_list_0", com.melrario.module_quizs.R.layout.quizs_activity_quizs_question_list);
      sKeys.put("layout/quizs_activity_quizs_result_0", com.melrario.module_quizs.R.layout.quizs_activity_quizs_result);
      sKeys.put("layout/quizs_fragment_question_list_0", com.melrario.module_quizs.R.layout.quizs_fragment_question_list);
      sKeys.put("layout/quizs_view_full_error_0", com.melrario.module_quizs.R.layout.quizs_view_full_error);
    }
  }
}
