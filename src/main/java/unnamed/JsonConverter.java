/*
 * Declares a JSON conversion service, registered as a router provider, that handles objects,
 * classes and generic types.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import java.lang.reflect.Type;

public interface JsonConverter extends IProvider {
    @Deprecated
    <T> T json2Object(String text, Class<T> clz);

    String object2Json(Object object);

    <T> T parseObject(String text, Type type);
}
