/*
 * Inserts one VehicleEventEntity through the insertion adapter of VehicleEventRoomDao inside a
 * Room transaction and returns the new row id as a Long. It reads the database and
 * insertionAdapter fields of the DAO directly, so both must be set before call() runs.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import eu.melnera.android.dispatcherapp.app.database.model.VehicleEventEntity;

import java.util.concurrent.Callable;

public class InsertVehicleEventCallable implements Callable<Long> {
    public final VehicleEventRoomDao dao;
    public final VehicleEventEntity entity;

    public InsertVehicleEventCallable(VehicleEventRoomDao dao2, VehicleEventEntity entity2) {
        dao = dao2;
        entity = entity2;
    }

    @Override
    public Long call() throws Exception {
        RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result = dao.insertionAdapter.insertAndReturnId(this.entity);
            // This line runs only when insertAndReturnId did not throw; otherwise endTransaction
            // in finally rolls the insert back.
            dao.database.setTransactionSuccessful();
            return Long.valueOf(_result);
        } finally {
            dao.database.endTransaction();
        }
    }
}
