package me.tatarka.bindingcollectionadapter2;

import androidx.databinding.MergedDataBinderMapper;

/**
 * Stand-in for the data-binding mapper generated into the binding-collection-adapter library (not
 * served). It binds none of this project's layouts, so it maps none.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
