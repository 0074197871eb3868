/*
 * Maps the primitive boolean type to an SQL BOOLEAN column for ORMLite, reusing the boxed Boolean
 * persister's conversion but reporting the field as primitive through isPrimitive.
 */
package unnamed;

import com.j256.ormlite.field.types.BooleanObjectType;
import com.j256.ormlite.field.SqlType;

/**
 * 布尔值映射为SQL类型
 */
public class BooleanType extends BooleanObjectType {

    /**
     * Shared instance handed out by getSingleton; the protected constructor lets subclasses choose
     * another SQL type.
     */
    private static final BooleanType INSTANCE = new BooleanType();

    private BooleanType() {
        super(SqlType.BOOLEAN, new Class[]{boolean.class});
    }

    public static BooleanType getSingleton() {
        return INSTANCE;
    }

    protected BooleanType(SqlType sqlType) {
        super(sqlType);
    }

    @Override
    public boolean isPrimitive() {
        return true;
    }
}
