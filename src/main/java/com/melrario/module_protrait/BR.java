package com.melrario.module_protrait;

/**
 * The module's data-binding variable ids, as ProtraitDataBinderMapper names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
