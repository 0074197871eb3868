package androidx.databinding.library.baseAdapters;

import androidx.databinding.MergedDataBinderMapper;

/**
 * Stand-in for the mapper generated into androidx.databinding:databinding-adapters (not served).
 * That library binds none of this project's layouts, so it maps none.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
