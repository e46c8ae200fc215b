package app.data.dao;

import app.data.model.SensorEventEntity;

import java.util.concurrent.Callable;

/**
 * Passes one SensorEventEntity to the DAO's updateAdapter and returns the adapter's count.
 */
public class DeleteTripEntryCallable implements Callable {
    public final SensorEventEntity entity;
    public final VehicleEventRoomDao dao;

    public DeleteTripEntryCallable(VehicleEventRoomDao dao, SensorEventEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Integer call() {
        int _total;
        dao.database.a();
        dao.database.h();
        try {
            // If e() throws, l() is skipped, and i() in finally still runs.
            _total = dao.updateAdapter.e(entity) + 0;
            dao.database.l();
            return _total;
        } finally {
            dao.database.i();
        }
    }
}
