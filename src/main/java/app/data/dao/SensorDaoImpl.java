/*
 * Room DAO for the sensor table, built on four shared SQL statements: a delete-all, an upsert that
 * derives eventStatus from vehicleEvent rows, a details update, and a status refresh from
 * vehicleEvent. Each suspending method wraps a Callable in CoroutinesRoom.execute. Inside it, the
 * method acquires its statement, binds every placeholder, opens a transaction and executes. A
 * finally block then ends the transaction and releases the statement. By the code, updateEvent
 * runs the upsert and countByPlate runs the status refresh.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus;
import app.data.convert.EventStatusConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SensorDaoImpl implements EventDao {
    public final RoomDatabase db;
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Turns the EventStatus argument into the integer bound as the upsert's ninth, fallback
     * placeholder.
     */
    public final EventStatusConverter converters = new EventStatusConverter();
    public final SharedSQLiteStatement updateStatement;
    public final SharedSQLiteStatement updateStatusStatement;
    public final SharedSQLiteStatement upsertStatement;

    public SensorDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM sensor";
            }
        };
        // A row that conflicts on a unique or primary key is replaced. eventStatus takes the
        // highest vehicleEvent.status for the same carId and sensorId. MAX over no rows yields
        // NULL, so IFNULL then uses the ninth bound value instead.
        this.upsertStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "\n        INSERT OR REPLACE INTO sensor (carId, name, unitOfMeasurement, valueAnalog, valueDigital, sensorID, eventStatus) \n        VALUES (\n            ?, \n            ?, \n            ?, \n            ?, \n            ?, \n            ?, \n            IFNULL((SELECT MAX(status) FROM vehicleEvent WHERE vehicleEvent.carId = ? AND vehicleEvent.sensorId = ?), ?)\n        )\n    ";
            }
        };
        // Changes only the descriptive and value columns of the row matching carId and sensorID.
        // eventStatus is left unchanged.
        this.updateStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "\n            UPDATE sensor \n            SET name = ?,\n                unitOfMeasurement = ?,\n                valueAnalog = ?,\n                valueDigital = ?\n            WHERE carId = ? AND\n                  sensorID = ?  \n        ";
            }
        };
        // Recomputes eventStatus as the highest matching vehicleEvent.status. With no matching
        // events the subquery yields NULL, so eventStatus becomes NULL; the upsert instead falls
        // back to a bound value.
        this.updateStatusStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "\n        UPDATE sensor \n        SET eventStatus = (SELECT MAX(status) FROM vehicleEvent WHERE vehicleEvent.carId = ? AND vehicleEvent.sensorId = ?)  \n        WHERE carId = ? AND sensorId = ?\n    ";
            }
        };
    }

    /**
     * Upserts one sensor row. The nine placeholders are bound in SQL order: carId, name, unit,
     * analog and digital values, and sensorId for the row itself. Then come carId and sensorId
     * again for the vehicleEvent subquery, and last the fallback status.
     */
    @Override
    public Object updateEvent(final int carId, final String name, final String unitOfMeasurement, final Double valueAnalog, final Boolean valueDigital, final String sensorId, final EventStatus eventStatus, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = SensorDaoImpl.this.upsertStatement.acquire();
                statement.bindLong(1, carId);
                String nameValue = name;
                if (nameValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, nameValue);
                }
                String unitValue = unitOfMeasurement;
                if (unitValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, unitValue);
                }
                Double analogValue = valueAnalog;
                if (analogValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, analogValue.doubleValue());
                }
                Boolean digitalValue = valueDigital;
                Integer num = null;
                // The Boolean is stored as an integer: true binds 1, false binds 0 and null binds
                // SQL NULL.
                Integer digitalFlag = digitalValue == null ? num : Integer.valueOf(digitalValue.booleanValue() ? 1 : 0);
                if (digitalFlag == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, digitalFlag.intValue());
                }
                String sensorIdValue = sensorId;
                if (sensorIdValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, sensorIdValue);
                }
                // Positions 7 and 8 repeat carId and sensorId because the subquery has its own
                // placeholders. A null sensorId binds NULL, and vehicleEvent.sensorId = NULL never
                // matches, so the fallback is used.
                statement.bindLong(7, carId);
                String eventSensorId = sensorId;
                if (eventSensorId == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, eventSensorId);
                }
                // Example: if vehicleEvent holds statuses 1 and 3 for this car and sensor,
                // eventStatus becomes 3 and this bound value is ignored. With no such events,
                // eventStatus becomes whatever toOrdinal returns here.
                statement.bindLong(9, SensorDaoImpl.this.converters.toOrdinal(eventStatus));
                // All values are bound before beginTransaction. The finally block ends the
                // transaction, rolling back if executeInsert threw, and releases the statement so
                // the next caller can acquire it.
                SensorDaoImpl.this.db.assertNotSuspendingTransaction();
                SensorDaoImpl.this.db.beginTransaction();
                try {
                    statement.executeInsert();
                    SensorDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SensorDaoImpl.this.db.endTransaction();
                    SensorDaoImpl.this.upsertStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Sets the stored eventStatus of the sensor row for carId and sensorId from vehicleEvent. It
     * returns the number of rows updated, which is 0 when no such sensor row exists.
     */
    @Override
    public Object countByPlate(final int carId, final String sensorId, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = SensorDaoImpl.this.updateStatusStatement.acquire();
                // Placeholders 1 and 2 feed the subquery and 3 and 4 select the row to update, so
                // carId and sensorId are each bound twice.
                statement.bindLong(1, carId);
                String eventSensorId = sensorId;
                if (eventSensorId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, eventSensorId);
                }
                statement.bindLong(3, carId);
                String sensorIdValue = sensorId;
                if (sensorIdValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, sensorIdValue);
                }
                SensorDaoImpl.this.db.assertNotSuspendingTransaction();
                SensorDaoImpl.this.db.beginTransaction();
                try {
                    Integer updated = Integer.valueOf(statement.executeUpdateDelete());
                    SensorDaoImpl.this.db.setTransactionSuccessful();
                    return updated;
                } finally {
                    SensorDaoImpl.this.db.endTransaction();
                    SensorDaoImpl.this.updateStatusStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Binds name, unit, analog and digital values into SET placeholders 1 to 4 and carId and
     * sensorId into WHERE placeholders 5 and 6. It then returns the updated-row count from
     * executeUpdateDelete.
     */
    @Override
    public Object updateDetails(final int carId, final String sensorId, final String name, final String unitOfMeasurement, final Double valueAnalog, final Boolean valueDigital, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = SensorDaoImpl.this.updateStatement.acquire();
                String nameValue = name;
                if (nameValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, nameValue);
                }
                String unitValue = unitOfMeasurement;
                if (unitValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, unitValue);
                }
                Double analogValue = valueAnalog;
                if (analogValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, analogValue.doubleValue());
                }
                Boolean digitalValue = valueDigital;
                Integer num = null;
                // Same Boolean encoding as in updateEvent: true becomes 1, false becomes 0 and
                // null stays SQL NULL.
                Integer digitalFlag = digitalValue == null ? num : Integer.valueOf(digitalValue.booleanValue() ? 1 : 0);
                if (digitalFlag == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, digitalFlag.intValue());
                }
                statement.bindLong(5, carId);
                String sensorIdValue = sensorId;
                // A null sensorId binds NULL, and sensorID = NULL matches no row, so the update
                // then reports 0.
                if (sensorIdValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, sensorIdValue);
                }
                SensorDaoImpl.this.db.assertNotSuspendingTransaction();
                SensorDaoImpl.this.db.beginTransaction();
                try {
                    Integer updated = Integer.valueOf(statement.executeUpdateDelete());
                    SensorDaoImpl.this.db.setTransactionSuccessful();
                    return updated;
                } finally {
                    SensorDaoImpl.this.db.endTransaction();
                    SensorDaoImpl.this.updateStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Removes every sensor row in one transaction. The deleted-row count from executeUpdateDelete
     * is discarded, and Unit is returned.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = SensorDaoImpl.this.deleteAllStatement.acquire();
                SensorDaoImpl.this.db.assertNotSuspendingTransaction();
                SensorDaoImpl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    SensorDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SensorDaoImpl.this.db.endTransaction();
                    SensorDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }
}
