package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.model.VehiclePositionDbEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores vehiclePosition rows. Only inserting and deleting everything exist here, so positions are
 * replaced rather than edited.
 */
public final class VehiclePositionDaoImpl implements SyncDao {
    public final RoomDatabase __db;
    public final s.y.g<VehiclePositionDbEntity> __insertionAdapterOfVehiclePositionDbEntity;
    public final s.y.p __preparedStmtOfDeleteAll;

    public VehiclePositionDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfVehiclePositionDbEntity = new s.y.g<VehiclePositionDbEntity>(roomDatabase) {
            @Override // s.y.g
            public void d(s.a0.a.f statement, VehiclePositionDbEntity vehiclePositionDbEntity) {
                // Slots follow the INSERT column order, from id in 1 to ignition in 12. Each boxed
                // field can be null and has its own null branch.
                if (vehiclePositionDbEntity.id == null) {
                    statement.D(1);
                } else {
                    statement.h0(1, vehiclePositionDbEntity.id.intValue());
                }
                statement.h0(2, vehiclePositionDbEntity.carId);
                if (vehiclePositionDbEntity.direction == null) {
                    statement.D(3);
                } else {
                    statement.h0(3, vehiclePositionDbEntity.direction.intValue());
                }
                if (vehiclePositionDbEntity.latitude == null) {
                    statement.D(4);
                } else {
                    // latitude, longitude and battery are passed as doubles. positionDateTime and
                    // stopTime are passed as longs, so values beyond int range keep their full
                    // width.
                    statement.G(4, vehiclePositionDbEntity.latitude.doubleValue());
                }
                if (vehiclePositionDbEntity.longitude == null) {
                    statement.D(5);
                } else {
                    statement.G(5, vehiclePositionDbEntity.longitude.doubleValue());
                }
                if (vehiclePositionDbEntity.positionDateTime == null) {
                    statement.D(6);
                } else {
                    statement.h0(6, vehiclePositionDbEntity.positionDateTime.longValue());
                }
                if (vehiclePositionDbEntity.speed == null) {
                    statement.D(7);
                } else {
                    statement.h0(7, vehiclePositionDbEntity.speed.intValue());
                }
                if (vehiclePositionDbEntity.stopTime == null) {
                    statement.D(8);
                } else {
                    statement.h0(8, vehiclePositionDbEntity.stopTime.longValue());
                }
                if (vehiclePositionDbEntity.battery == null) {
                    statement.D(9);
                } else {
                    statement.G(9, vehiclePositionDbEntity.battery.doubleValue());
                }
                if (vehiclePositionDbEntity.geoCodedLastPosition == null) {
                    statement.D(10);
                } else {
                    statement.p(10, vehiclePositionDbEntity.geoCodedLastPosition);
                }
                // officialState and ignition are primitive booleans, so they are always stored as
                // 1 or 0 and never null.
                statement.h0(11, vehiclePositionDbEntity.officialState ? 1L : 0L);
                statement.h0(12, vehiclePositionDbEntity.ignition ? 1L : 0L);
            }

            @Override // s.y.p
            public String b() {
                // OR REPLACE: a row with an existing id or other unique key is deleted and the new
                // one written, so sending a position again overwrites it.
                return "INSERT OR REPLACE INTO `vehiclePosition` (`id`,`carId`,`direction`,`latitude`,`longitude`,`positionDateTime`,`speed`,`stopTime`,`battery`,`geoCodedLastPosition`,`officialState`,`ignition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new s.y.p(roomDatabase) {
            @Override // s.y.p
            public String b() {
                // There is no WHERE clause, so every row of vehiclePosition goes, for all cars.
                return "DELETE FROM vehiclePosition";
            }
        };
    }

    @Override // app.data.dao.SyncDao
    public Object deleteAll(x.h.c<? super x.e> continuation) {
        return s.y.c.b(this.__db, true, new Callable<x.e>() {
            @Override // java.util.concurrent.Callable
            public x.e call() {
                // a() here pairs with c() in the finally block, on success and on failure alike.
                s.a0.a.f acquire = VehiclePositionDaoImpl.this.__preparedStmtOfDeleteAll.a();
                VehiclePositionDaoImpl.this.__db.a();
                VehiclePositionDaoImpl.this.__db.h();
                try {
                    acquire.u();
                    VehiclePositionDaoImpl.this.__db.l();
                    return x.e.a;
                } finally {
                    VehiclePositionDaoImpl.this.__db.i();
                    VehiclePositionDaoImpl.this.__preparedStmtOfDeleteAll.c(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.SyncDao
    public Object insertPositions(Object[] positions, x.h.c continuation) {
        // The cast needs the array itself to be a VehiclePositionDbEntity[]. An Object[] that only
        // holds such entities still throws ClassCastException.
        VehiclePositionDbEntity[] vehiclePositionDbEntityArr = (VehiclePositionDbEntity[]) positions;
        return s.y.c.b(this.__db, true, new VehiclePositionInsertCallable(this, vehiclePositionDbEntityArr), continuation);
    }
}
