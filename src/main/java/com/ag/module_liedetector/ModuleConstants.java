package com.ag.module_liedetector;

public class ModuleConstants {
    /**
     * A fixed id of 1 exposed as a constant.
     */
    public static final int DEFAULT_ID = 1;
}
