/*
 * Adds to a deserializer the set of types it is autowired for.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Set;

public interface AutowiredTypeProvider extends ObjectDeserializer {
    Set<Type> getAutowiredFor();
}
