package com.ag.module_liedetector;

public class ModuleConstants {
    /**
     * The data-binding variable id of the layouts' viewModel, as LieDetectorDataBinderMapper names
     * it.
     */
    public static final int VIEW_MODEL_ID = 1;
}
