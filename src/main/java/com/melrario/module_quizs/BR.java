package com.melrario.module_quizs;

/**
 * The binding variable ids of this module's layouts, as QuizsDataBinderMapper names them.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModelPrediction = 1;

    public static final int viewModel = 2;

    public static final int viewModelTabList = 3;

    public static final int viewModelNumberology = 4;
}
