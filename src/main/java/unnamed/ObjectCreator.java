package unnamed;

import java.lang.reflect.Constructor;
import java.sql.SQLException;

/**
 * Interface for creating Java objects.
 *
 * @param <T> The type of the object to be created by the object creator.
 */
public interface ObjectCreator<T> {

    /**
     * Create and return an object using the constructor and data-class.
     */
    T createObject(Constructor<T> constructor, Class<T> dataClass) throws SQLException;
}
