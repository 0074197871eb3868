package com.brimevik.face.filter.camera;

/**
 * The app's data-binding variable ids that its code reads, as its DataBinderMapperImpl names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
