package me.tatarka.bindingcollectionadapter2.recyclerview;

import androidx.databinding.MergedDataBinderMapper;

/**
 * Stand-in for the data-binding mapper generated into the binding-collection-adapter RecyclerView
 * library (not served). It binds none of this project's layouts, so it maps none.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
