package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.model.VehicleFilterEntity;
import app.ui.util.CommonUtils;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes vehicleFilter rows: a carId, a username and a selected flag.
 */
public final class VehicleFilterDaoImpl implements DocumentDao {
    public final RoomDatabase __db;
    public final s.y.g<VehicleFilterEntity> __insertionAdapterOfVehicleFilterEntity;
    public final s.y.p __preparedStmtOfDeleteByUser;
    public final s.y.p __preparedStmtOfUpdateSelected;

    public VehicleFilterDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfVehicleFilterEntity = new s.y.g<VehicleFilterEntity>(roomDatabase) {
            @Override // s.y.g
            public void d(s.a0.a.f statement, VehicleFilterEntity vehicleFilterEntity) {
                // Slot numbers follow the column list of the INSERT: carId in 1, username in 2,
                // selected in 3.
                statement.h0(1, vehicleFilterEntity.carId);
                if (vehicleFilterEntity.username == null) {
                    statement.D(2);
                } else {
                    statement.p(2, vehicleFilterEntity.username);
                }
                // The boolean goes in as 1 for true and 0 for false, and updateFlag binds selected
                // the same way.
                statement.h0(3, vehicleFilterEntity.selected ? 1L : 0L);
            }

            @Override // s.y.p
            public String b() {
                // OR IGNORE makes a row that breaks a uniqueness constraint of the table be
                // skipped, so the rest of the batch still goes in.
                return "INSERT OR IGNORE INTO `vehicleFilter` (`carId`,`username`,`selected`) VALUES (?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateSelected = new s.y.p(roomDatabase) {
            @Override // s.y.p
            public String b() {
                // Slot order is selected 1, username 2, carId 3, and updateFlag must keep it. A
                // null username matches no row, since username = NULL is never true in SQL.
                return "\n        UPDATE vehicleFilter SET\n            selected = ?\n        WHERE \n            username = ? AND\n            carId = ?\n    ";
            }
        };
        this.__preparedStmtOfDeleteByUser = new s.y.p(roomDatabase) {
            @Override // s.y.p
            public String b() {
                // Only rows whose carId is missing from vehicleMasterData are removed, so this
                // user's filters for cars still in the master data stay.
                return "DELETE FROM vehicleFilter WHERE username = ? AND carId NOT IN(SELECT carId from vehicleMasterData)";
            }
        };
    }

    @Override // app.data.dao.DocumentDao
    public Object deleteByName(final String username, x.h.c<? super x.e> continuation) {
        return s.y.c.b(this.__db, true, new Callable<x.e>() {
            @Override // java.util.concurrent.Callable
            public x.e call() {
                // The object taken from a() here goes back through c() in the finally block, so
                // the pair stays matched on success and on failure.
                s.a0.a.f acquire = VehicleFilterDaoImpl.this.__preparedStmtOfDeleteByUser.a();
                if (username == null) {
                    acquire.D(1);
                } else {
                    acquire.p(1, username);
                }
                VehicleFilterDaoImpl.this.__db.a();
                VehicleFilterDaoImpl.this.__db.h();
                try {
                    acquire.u();
                    // l() is reached only when u() returned without throwing. i() in the finally
                    // block runs either way.
                    VehicleFilterDaoImpl.this.__db.l();
                    return x.e.a;
                } finally {
                    VehicleFilterDaoImpl.this.__db.i();
                    VehicleFilterDaoImpl.this.__preparedStmtOfDeleteByUser.c(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.DocumentDao
    public Object deleteByNameAndIds(final String username, final List<Integer> list, x.h.c<? super x.e> continuation) {
        return s.w.h.q(this.__db, new x.j.a.l() {
            @Override // x.j.a.l
            public final Object invoke(Object obj) {
                return CommonUtils.deleteFiltersByNameAndIds(VehicleFilterDaoImpl.this, username, list, (x.h.c) obj);
            }
        }, continuation);
    }

    @Override // app.data.dao.DocumentDao
    public Object deleteList(final List<VehicleFilterEntity> list, x.h.c<? super x.e> continuation) {
        return s.w.h.q(this.__db, new x.j.a.l() {
            @Override // x.j.a.l
            public final Object invoke(Object obj) {
                return CommonUtils.deleteFilterList(VehicleFilterDaoImpl.this, list, (x.h.c) obj);
            }
        }, continuation);
    }

    @Override // app.data.dao.DocumentDao
    public Object insertFilters(final VehicleFilterEntity[] vehicleFilterEntityArr, x.h.c<? super List<Long>> continuation) {
        return s.y.c.b(this.__db, true, new Callable<List<Long>>() {
            @Override // java.util.concurrent.Callable
            public List<Long> call() {
                VehicleFilterDaoImpl.this.__db.a();
                VehicleFilterDaoImpl.this.__db.h();
                try {
                    // A duplicate carId and username pair in the array does not throw here,
                    // because the INSERT uses OR IGNORE.
                    List<Long> f = VehicleFilterDaoImpl.this.__insertionAdapterOfVehicleFilterEntity.f(vehicleFilterEntityArr);
                    VehicleFilterDaoImpl.this.__db.l();
                    return f;
                } finally {
                    VehicleFilterDaoImpl.this.__db.i();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.DocumentDao
    public Object updateByNameAndIds(final String username, final List<Integer> list, x.h.c<? super x.e> continuation) {
        return s.y.c.b(this.__db, true, new Callable<x.e>() {
            @Override // java.util.concurrent.Callable
            public x.e call() {
                // The SQL text depends on the list size, so it is built on each call instead of
                // being kept in a field like the fixed statements.
                StringBuilder builder = new StringBuilder().append("DELETE FROM vehicleFilter WHERE username = ").append("?").append(" AND carId IN (");
                s.y.t.c.a(builder, list.size());
                builder.append(")");
                s.a0.a.f statement = VehicleFilterDaoImpl.this.__db.c(builder.toString());
                if (username == null) {
                    statement.D(1);
                } else {
                    statement.p(1, username);
                }
                // Slot 1 holds username, so ids start at slot 2: ids [4, 9, 12] fill slots 2, 3
                // and 4.
                int i = 2;
                for (Integer num : list) {
                    // A null id matches nothing, since carId IN (NULL) is never true for any row.
                    if (num == null) {
                        statement.D(i);
                    } else {
                        statement.h0(i, num.intValue());
                    }
                    i++;
                }
                VehicleFilterDaoImpl.this.__db.a();
                VehicleFilterDaoImpl.this.__db.h();
                try {
                    statement.u();
                    VehicleFilterDaoImpl.this.__db.l();
                    return x.e.a;
                } finally {
                    VehicleFilterDaoImpl.this.__db.i();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.DocumentDao
    public Object updateFlag(final int carId, final String username, final boolean selected, x.h.c<? super Integer> continuation) {
        return s.y.c.b(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() {
                // Slot order must match the UPDATE text: selected 1, username 2, carId 3.
                s.a0.a.f acquire = VehicleFilterDaoImpl.this.__preparedStmtOfUpdateSelected.a();
                acquire.h0(1, selected ? 1L : 0L);
                if (username == null) {
                    acquire.D(2);
                } else {
                    acquire.p(2, username);
                }
                acquire.h0(3, carId);
                VehicleFilterDaoImpl.this.__db.a();
                VehicleFilterDaoImpl.this.__db.h();
                try {
                    Integer valueOf = Integer.valueOf(acquire.u());
                    VehicleFilterDaoImpl.this.__db.l();
                    return valueOf;
                } finally {
                    VehicleFilterDaoImpl.this.__db.i();
                    VehicleFilterDaoImpl.this.__preparedStmtOfUpdateSelected.c(acquire);
                }
            }
        }, continuation);
    }
}
