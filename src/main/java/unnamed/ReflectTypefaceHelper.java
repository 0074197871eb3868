/*
 * Adapts TypefaceCompatApi26Impl to a four-argument Typeface.createFromFamiliesWithDefault, which
 * takes a font-family array, a fallback name and two ints and is found and called by reflection.
 */
package unnamed;

import androidx.core.graphics.TypefaceCompatApi26Impl;
import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectTypefaceHelper extends TypefaceCompatApi26Impl {
    @Override
    protected Typeface createFromFamiliesWithDefault(Object family) {
        try {
            // Wraps the single family in a one-element array of the inherited mFontFamily class,
            // then invokes the static method with a null receiver, a sans-serif fallback and -1
            // for both ints; reflection failures are rethrown as RuntimeException.
            Object familyArray = Array.newInstance(mFontFamily, 1);
            Array.set(familyArray, 0, family);
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, familyArray,
                    "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Method obtainCreateFromFamiliesWithDefaultMethod(Class familyClass) throws NoSuchMethodException {
        Method createFromFamiliesWithDefaultMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                Array.newInstance(familyClass, 1).getClass(), String.class, int.class, int.class);
        createFromFamiliesWithDefaultMethod.setAccessible(true);
        return createFromFamiliesWithDefaultMethod;
    }
}
