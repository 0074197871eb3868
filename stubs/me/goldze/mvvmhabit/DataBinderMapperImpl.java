package me.goldze.mvvmhabit;

import androidx.databinding.MergedDataBinderMapper;

/**
 * Stand-in for the data-binding mapper generated into the MVVMHabit framework (not served). It
 * binds none of this project's layouts, so it maps none.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
