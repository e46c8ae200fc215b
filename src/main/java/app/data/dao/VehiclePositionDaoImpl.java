/*
 * Room access to the vehiclePosition table, limited to clearing it and bulk-writing position rows.
 * The constructor sets up two things: an insert-or-replace adapter that turns each entity's
 * nullable fields into SQL NULL and its two flags into 1 or 0, and a shared DELETE statement.
 * deleteAll runs that statement in its own transaction. insertAll passes the array to
 * VehiclePositionInsertCallable, which reads this object's adapter field. Each of the two calls
 * commits separately, so nothing here makes a delete and a following insert atomic.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;

import app.data.model.VehiclePositionDbEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VehiclePositionDaoImpl implements SyncDao {
    /**
     * Used by deleteAll and by VehiclePositionInsertCallable, which opens its transaction on it.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<VehiclePositionDbEntity> __insertionAdapterOfVehiclePositionDbEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public VehiclePositionDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfVehiclePositionDbEntity = new EntityInsertionAdapter<VehiclePositionDbEntity>(roomDatabase) {
            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, VehiclePositionDbEntity vehiclePositionDbEntity) {
                // Slots follow the column list, from 1 for id through 12 for ignition. Each
                // nullable getter is checked so a missing value becomes SQL NULL.
                if (vehiclePositionDbEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, vehiclePositionDbEntity.getId().intValue());
                }
                statement.bindLong(2, vehiclePositionDbEntity.getCarId());
                if (vehiclePositionDbEntity.getDirection() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, vehiclePositionDbEntity.getDirection().intValue());
                }
                if (vehiclePositionDbEntity.getLatitude() == null) {
                    statement.bindNull(4);
                } else {
                    // latitude and longitude are bound as doubles, so their fractional part is
                    // kept.
                    statement.bindDouble(4, vehiclePositionDbEntity.getLatitude().doubleValue());
                }
                if (vehiclePositionDbEntity.getLongitude() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, vehiclePositionDbEntity.getLongitude().doubleValue());
                }
                if (vehiclePositionDbEntity.getPositionDateTime() == null) {
                    statement.bindNull(6);
                } else {
                    // positionDateTime and stopTime are bound as 64-bit integers, unlike the
                    // int-sized id, direction and speed.
                    statement.bindLong(6, vehiclePositionDbEntity.getPositionDateTime().longValue());
                }
                if (vehiclePositionDbEntity.getSpeed() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, vehiclePositionDbEntity.getSpeed().intValue());
                }
                if (vehiclePositionDbEntity.getStopTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, vehiclePositionDbEntity.getStopTime().longValue());
                }
                if (vehiclePositionDbEntity.getBattery() == null) {
                    statement.bindNull(9);
                } else {
                    // battery is bound as a double.
                    statement.bindDouble(9, vehiclePositionDbEntity.getBattery().doubleValue());
                }
                if (vehiclePositionDbEntity.getGeoCodedLastPosition() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, vehiclePositionDbEntity.getGeoCodedLastPosition());
                }
                // officialState and ignition have no null case and are stored as 1 or 0.
                statement.bindLong(11, vehiclePositionDbEntity.getOfficialState() ? 1L : 0L);
                statement.bindLong(12, vehiclePositionDbEntity.getIgnition() ? 1L : 0L);
            }

            @Override // SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes a row that collides with an existing key overwrite it, so
                // re-sending a position with the same id updates that row.
                return "INSERT OR REPLACE INTO `vehiclePosition` (`id`,`carId`,`direction`,`latitude`,`longitude`,`positionDateTime`,`speed`,`stopTime`,`battery`,`geoCodedLastPosition`,`officialState`,`ignition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // No WHERE clause, so every position row is removed.
                return "DELETE FROM vehiclePosition";
            }
        };
    }

    @Override // app.data.dao.SyncDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Acquired before the transaction and released in finally, so the shared statement
                // goes back to Room even if the delete fails.
                SupportSQLiteStatement acquire = VehiclePositionDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                VehiclePositionDaoImpl.this.__db.assertNotSuspendingTransaction();
                VehiclePositionDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    VehiclePositionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VehiclePositionDaoImpl.this.__db.endTransaction();
                    VehiclePositionDaoImpl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.SyncDao
    public Object insertAll(VehiclePositionDbEntity[] positions, Continuation continuation) {
        VehiclePositionDbEntity[] vehiclePositionDbEntityArr = (VehiclePositionDbEntity[]) positions;
        // true routes the work to Room's transaction executor. The Callable then opens the
        // transaction and resolves to one row id per array element.
        return CoroutinesRoom.execute(this.__db, true, new VehiclePositionInsertCallable(this, vehiclePositionDbEntityArr), continuation);
    }
}
