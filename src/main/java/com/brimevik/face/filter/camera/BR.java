package com.brimevik.face.filter.camera;

/**
 * The app's data-binding variable ids, as its DataBinderMapperImpl names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
    public static final int viewModelPrediction = 2;
    public static final int viewModelTabList = 3;
    public static final int viewModelNumberology = 4;
}
