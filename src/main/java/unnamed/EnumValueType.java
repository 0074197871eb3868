/*
 * Base ORMLite data type for enum fields. Subclasses pass their SQL type up and use getEnumValue
 * to resolve a looked-up constant, with an optional fallback.
 */
package unnamed;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.types.BaseDataType;

import java.lang.reflect.Field;
import java.sql.SQLException;

public abstract class EnumValueType extends BaseDataType {

  protected EnumValueType(final SqlType sqlType, final Class<?>[] classes) {
    super(sqlType, classes);
  }

  protected EnumValueType(final SqlType sqlType) {
    super(sqlType);
  }

  /**
   * Returns enumVal if found, otherwise unknownEnumVal. If both are null, it throws SQLException
   * naming the raw value and the field.
   */
  protected static Enum<?> getEnumValue(final FieldType fieldType, final Object val, final Enum<?> enumVal, final Enum<?> unknownEnumVal) throws SQLException {
    if (enumVal == null) {
      if (unknownEnumVal == null) {
        throw new SQLException("Cannot get enum value of '" + val + "' for field " + fieldType);
      } else {
        return unknownEnumVal;
      }
    } else {
      return enumVal;
    }
  }

  @Override
  public boolean isValidForField(final Field field) {
    // only allow this type on enum fields
    return field.getType().isEnum();
  }
}
