/*
 * Gives Gson's reflection layer a makeAccessible that calls setAccessible(true) on whatever field,
 * method or constructor it receives.
 */
package unnamed;

import com.google.gson.internal.reflect.ReflectionAccessor;
import java.lang.reflect.AccessibleObject;

/**
 * 强制访问对象。
 */
final class ForceAccessible extends ReflectionAccessor {
    ForceAccessible() {
    }

    @Override
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
