package unnamed;

import com.j256.ormlite.stmt.ArgumentHolder;
import com.j256.ormlite.table.TableInfo;
import java.sql.SQLException;
import java.util.List;

/**
 * Appends the SQL of a part of a query to a builder.
 */
public interface SqlAppendable {
    /**
     * Appends this part's SQL to sb and adds its bound values to arguments.
     */
    void appendSql(TableInfo tableInfo, String tableName, StringBuilder sb, List<ArgumentHolder> arguments) throws SQLException;
}
