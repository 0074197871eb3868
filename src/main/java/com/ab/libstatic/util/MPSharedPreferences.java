package com.ab.libstatic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the libraries' preference files. The app runs in one process, so the context's own files
 * serve every caller.
 */
public class MPSharedPreferences {

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
