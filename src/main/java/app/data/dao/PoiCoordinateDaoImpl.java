/*
 * Gives Room access to the poiCoordinate table: a batch insert that replaces rows on a key clash,
 * and a delete of all rows, both suspending and run in a transaction. PoiCoordinateInsertTask
 * carries out the batch insert and reads this DAO's database and insertionAdapter fields, so those
 * fields must stay reachable from it. deleteAll uses a shared statement with the same acquire,
 * transaction and release steps as the notification DAO.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;

import app.data.model.POICoordinateDbEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PoiCoordinateDaoImpl implements PoiCoordinateDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<POICoordinateDbEntity> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public PoiCoordinateDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<POICoordinateDbEntity>(database) {
            // Positions 1 to 4 follow the column order in createQuery. A null id is bound as SQL
            // NULL, while poiId, latitude and longitude are always bound as numbers.
            @Override
            public void bind(final SupportSQLiteStatement statement, final POICoordinateDbEntity entity) {
                if(entity.getId() == null) statement.bindNull(1);
                else statement.bindLong(1, (long)entity.getId());
                statement.bindLong(2, entity.getPoiId());
                statement.bindDouble(3, entity.getLatitude());
                statement.bindDouble(4, entity.getLongitude());
            }

            // OR REPLACE deletes any existing row that clashes on a unique key before writing the
            // new one, so inserting a coordinate whose id already exists overwrites that row
            // instead of failing.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `poiCoordinate` (`id`,`poiId`,`latitude`,`longitude`) VALUES (?,?,?,?)";
            }
        };
        // Created and discarded; never read.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM poiCoordinate";
            }
        };
    }

    /**
     * Resumes the caller with the row ids of the inserted coordinates, one for each array element.
     */
    @Override
    public Object insertAll(final POICoordinateDbEntity[] items, final Continuation $completion) {
        // The cast needs an array whose runtime type is POICoordinateDbEntity[]. A plain Object[]
        // throws ClassCastException, even when it holds such entities.
        final POICoordinateDbEntity[] entities = (POICoordinateDbEntity[]) items;
        return CoroutinesRoom.execute(this.database, true, new PoiCoordinateInsertTask(PoiCoordinateDaoImpl.this, entities), $completion);
    }

    /**
     * Removes all coordinate rows. On failure the transaction rolls back, and the statement is
     * still released before the error is rethrown.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement statement = PoiCoordinateDaoImpl.this.deleteAllStatement.acquire();
                RoomDatabase db = PoiCoordinateDaoImpl.this.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                Unit result;
                try {
                    statement.executeUpdateDelete();
                    PoiCoordinateDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable t) {
                    PoiCoordinateDaoImpl.this.database.endTransaction();
                    PoiCoordinateDaoImpl.this.deleteAllStatement.release(statement);
                    throw t;
                }
                PoiCoordinateDaoImpl.this.database.endTransaction();
                // Release the shared statement if it is the cached one.
                final SharedSQLiteStatement shared = PoiCoordinateDaoImpl.this.deleteAllStatement;
                shared.release(statement);
                return result;
            }
        }, $completion);
    }
}
