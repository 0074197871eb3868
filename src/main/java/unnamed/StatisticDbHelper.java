package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ab.libstatic.logic.model.CacheEvent;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The statistics library's database. Its one table, event, caches events until they are uploaded.
 */
public class StatisticDbHelper extends OrmLiteSqliteOpenHelper {

    private static StatisticDbHelper helper;

    private StatisticDbHelper(Context context) {
        super(context, "statistic.db", null, 1);
    }

    public static synchronized void init(Context context) {
        helper = new StatisticDbHelper(context.getApplicationContext());
    }

    public static StatisticDbHelper getHelper() {
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, CacheEvent.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Version 1 is the only schema, so there is nothing to upgrade.
    }
}
