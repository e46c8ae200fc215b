package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.model.SensorEventEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one sensor event inside a transaction that is ended in finally, and returns what the
 * insertion adapter reports as a Long.
 */
public class InsertOtherCallable implements Callable<Long> {
    public final VehicleEventRoomDaoImpl dao;
    public final SensorEventEntity entity;

    public InsertOtherCallable(VehicleEventRoomDaoImpl dao2, SensorEventEntity entity2) {
        dao = dao2;
        entity = entity2;
    }

    @Override
    public Long call() throws Exception {
        RoomDatabase database = dao.__db;
        database.a();
        database.h();
        try {
            long _result = dao.__insertionAdapterOfSensorEventEntity.e(this.entity);
            dao.__db.l();
            return Long.valueOf(_result);
        } finally {
            dao.__db.i();
        }
    }
}
