/*
 * Runs one VehicleEventEntity update inside a transaction opened on the VehicleEventRoomDao's
 * database, after assertNotSuspendingTransaction checks that the call is not inside a
 * coroutine-held transaction. On success the transaction is marked successful before
 * endTransaction commits it. An exception skips that mark, so the update is rolled back and the
 * exception propagates.
 */
package app.data.dao;

import eu.melnera.android.dispatcherapp.app.database.model.VehicleEventEntity;

import java.util.concurrent.Callable;

/**
 * Passes one VehicleEventEntity to the DAO's updateAdapter and returns the adapter's count.
 */
public class UpdateVehicleEventCallable implements Callable {
    public final VehicleEventEntity entity;
    public final VehicleEventRoomDao dao;

    public UpdateVehicleEventCallable(VehicleEventRoomDao dao, VehicleEventEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Integer call() {
        int _total;
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            _total = dao.updateAdapter.handle(entity) + 0;
            dao.database.setTransactionSuccessful();
            return _total;
        } finally {
            dao.database.endTransaction();
        }
    }
}
