/*
 * Wraps an OrmLite Dao for CacheEvent rows, taken from StatisticDbHelper's shared helper, and
 * offers insert, delete, query-all, query-by-id and a filtered newest-first query. Every method
 * catches and prints any exception instead of throwing, so callers only ever see a failure as an
 * empty list or a null result.
 */
package unnamed;

import com.ab.libstatic.logic.model.CacheEvent;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CacheEventDao {

    /**
     * Stays null if the lookup in the constructor fails; each later call then throws
     * NullPointerException inside its own try block, and that catch swallows it.
     */
    private Dao<CacheEvent, Integer> dao;

    public CacheEventDao() {
        try {
            this.dao = StatisticDbHelper.getHelper().getDao(CacheEvent.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void add(CacheEvent cacheEvent) {
        try {
            this.dao.create(cacheEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one row per element. An exception on any element ends the loop, so earlier deletions
     * stay done and later ones are skipped. A null list is ignored.
     */
    public void delete(List<CacheEvent> dataList) {
        if (dataList == null) {
            return;
        }
        try {
            for (CacheEvent cacheEvent : dataList) {
                this.dao.delete(cacheEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(CacheEvent data) {
        try {
            this.dao.delete(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<CacheEvent> queryForAll() {
        List<CacheEvent> dataList = new ArrayList<>();
        try {
            // If the query throws, the empty list created above is returned instead.
            dataList = this.dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    public List<CacheEvent> queryForEvents(Collection<Integer> eventTypes, long itemCount) {
        List<CacheEvent> dataList = new ArrayList<>();
        try {
            QueryBuilder<CacheEvent, Integer> queryBuilder = dao.queryBuilder();
            // Matches rows whose eventType is in eventTypes. The result is sorted newest
            // createTime first and capped at itemCount rows. The column names are strings and must
            // match CacheEvent's stored columns.
            queryBuilder.where().in("eventType", eventTypes);

            queryBuilder.orderBy("createTime", false);
            queryBuilder.limit(itemCount);// 最多条数据

            List<CacheEvent> list = this.dao.query(queryBuilder.prepare());
            // Copying into the pre-built list keeps the returned value non-null even when the
            // query yields null.
            if (list != null) {
                dataList.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    public CacheEvent queryForId(int id) {
        CacheEvent data = null;
        try {
            // Null when no row has this id or the query fails.
            data = this.dao.queryForId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

}
