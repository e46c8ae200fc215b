/*
 * Room data access object for the poiGroup table with two suspending operations. insertAll upserts
 * an array of groups through PoiGroupInsertCallable, and deleteAll empties the table. Each
 * operation hands a Callable to CoroutinesRoom.execute with the in-transaction flag set, and the
 * Callable also opens its own transaction on __db. The constructor builds the insertion adapter
 * and the shared delete statement once, and every later call reuses them. Because the statement is
 * shared, each use must release it.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.POIGroupEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PoiGroupDaoImpl implements RouteDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<POIGroupEntity> __insertionAdapterOfPoiGroupEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // On success this returns Unit.INSTANCE. On any throwable, the transaction is ended
        // without the success mark, which rolls it back, and the statement is released before the
        // rethrow. Both paths therefore end the transaction and then release the statement.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = PoiGroupDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                PoiGroupDaoImpl.this.__db.assertNotSuspendingTransaction();
                PoiGroupDaoImpl.this.__db.beginTransaction();
                Unit result;
                try {
                    statement.executeUpdateDelete();
                    PoiGroupDaoImpl.this.__db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    PoiGroupDaoImpl.this.__db.endTransaction();
                    PoiGroupDaoImpl.this.__preparedStmtOfDeleteAll.release(statement);
                    throw th;
                }
                PoiGroupDaoImpl.this.__db.endTransaction();
                PoiGroupDaoImpl.this.__preparedStmtOfDeleteAll.release(statement);
                return result;
            }
        }, continuation);
    }

    public PoiGroupDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfPoiGroupEntity = new EntityInsertionAdapter<POIGroupEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means an item whose id already exists overwrites that row
                // instead of failing, so insertAll acts as an upsert keyed by id.
                return "INSERT OR REPLACE INTO `poiGroup` (`id`,`name`,`color`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, POIGroupEntity obj) {
                POIGroupEntity poiGroupEntity = (POIGroupEntity) obj;
                // Placeholders are 1-based and follow the column order id, name, color. A null
                // name or color is stored as SQL NULL.
                statement.bindLong(1, poiGroupEntity.getId());
                String str = poiGroupEntity.getName();
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = poiGroupEntity.getColor();
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // One compiled DELETE is shared across calls: acquire hands it out and release returns it
        // for the next use.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM poiGroup";
            }
        };
    }

    @Override
    public Object insertAll(POIGroupEntity[] items, Continuation continuation) {
        // The cast needs items to really be a POIGroupEntity[], otherwise it throws
        // ClassCastException.
        POIGroupEntity[] entities = (POIGroupEntity[]) items;
        return CoroutinesRoom.execute(this.__db, true, new PoiGroupInsertCallable(this, entities), continuation);
    }
}
