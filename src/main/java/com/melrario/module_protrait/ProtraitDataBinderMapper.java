/*
 * Maps layout resource ids and view tags to the binding classes for four portrait screens, for the
 * data binding library to call. A static table turns each known layout id into a local index from
 * 1 to 4. getDataBinder checks the root view's tag against the expected string for that index and
 * builds the matching binding. getLayoutId does the reverse lookup from tag to layout id,
 * convertBrIdToString names BR ids, and collectDependencies returns the mappers of other
 * libraries.
 */
package com.melrario.module_protrait;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ProtraitPhotoBinding;
import unnamed.ProtraitResultBinding;
import unnamed.ProtraitScanBinding;
import unnamed.ProtraitSelectPhotoBindingImpl;

public class ProtraitDataBinderMapper extends DataBinderMapper
{
  /**
   * Holds one local index per layout; SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout id is not one of these four.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

  static
  {
    INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protrait_activity_protrait_photo, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protrait_activity_protrait_result, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protrait_activity_protrait_scan, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protrait_activity_protrait_select_photo, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies()
  {
    // Builds a new list on each call, holding the mappers from the base adapters, mvvmhabit and
    // both binding collection adapter libraries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)
  {
    // 如果匹配到INTERNAL_LAYOUT_ID_LOOKUP中的id 其内容就不是空
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unrelated layout id looks up as 0, skips this block and ends in return null.
    if(localizedLayoutId > 0)
    {
      // 拿出view设置的tag
      final Object tag = view.getTag();
      // A known layout whose view has no tag is treated as an error rather than as no match.
      if(tag == null)
      {
        throw new RuntimeException("view must have a tag");
      }
      // 筛选布局
      switch(localizedLayoutId)
      {
        case  1:
        {
          // Only this exact tag string is accepted; any other tag on a known layout throws instead
          // of returning null.
          if("layout/protrait_activity_protrait_photo_0".equals(tag))
          {
            // 返回 取决于不同的布局文件的 Binding
            return new ProtraitPhotoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for protrait_activity_protrait_photo is invalid. Received: " + tag);
        }
        case  2:
        {
          if("layout/protrait_activity_protrait_result_0".equals(tag))
          {
            return new ProtraitResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for protrait_activity_protrait_result is invalid. Received: " + tag);
        }
        case  3:
        {
          if("layout/protrait_activity_protrait_scan_0".equals(tag))
          {
            return new ProtraitScanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for protrait_activity_protrait_scan is invalid. Received: " + tag);
        }
        case  4:
        {
          if("layout/protrait_activity_protrait_select_photo_0".equals(tag))
          {
            return new ProtraitSelectPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for protrait_activity_protrait_select_photo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup, because every case of the switch either
    // returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag)
  {
    // A null tag and an unknown tag both give 0, the same no-match value the layout lookup uses.
    if(tag == null)
    {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId)
  {
    // An id not added to BrIdNames gives null.
    return BrIdNames.idToName.get(localId);
  }

  // 通过tag查找布局id
  private static class LayoutIdMap
  {

    // 初始容量为4
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(4);

    // 完成初始化地载入
    static
    {
      // The keys are the same tag strings that getDataBinder checks, so each tag maps back to the
      // layout that the binding is built for.
      layoutIdsByTag.put("layout/protrait_activity_protrait_photo_0", R.layout.protrait_activity_protrait_photo);
      layoutIdsByTag.put("layout/protrait_activity_protrait_result_0", R.layout.protrait_activity_protrait_result);
      layoutIdsByTag.put("layout/protrait_activity_protrait_scan_0", R.layout.protrait_activity_protrait_scan);
      layoutIdsByTag.put("layout/protrait_activity_protrait_select_photo_0", R.layout.protrait_activity_protrait_select_photo);
    }
  }

  // BR id 到变量名的映射
  private static class BrIdNames
  {
    static final SparseArray<String> idToName = new SparseArray<>(3);

    static
    {
      idToName.put(BR._all, "_all");
      idToName.put(BR.viewModel, "viewModel");

    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId)
  {
    // Null or empty arrays return null at once. For a known layout, only the first view's tag is
    // checked and a missing tag throws. Every other path returns null.
    if(views == null || views.length == 0)
    {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0)
    {
      final Object tag = views[0].getTag();
      if(tag == null)
      {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
