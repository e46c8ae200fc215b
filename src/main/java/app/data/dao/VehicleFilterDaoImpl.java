/*
 * Room access to the vehicleFilter table, which pairs a username and a car id with a selected
 * flag. The constructor prepares an insert-or-ignore adapter and two reusable statements. One
 * statement sets the flag for a username and car; the other drops a username's rows whose car id
 * is absent from vehicleMasterData. Every method runs as a suspending call through CoroutinesRoom
 * or RoomDatabaseKt.withTransaction, and the shared statements are acquired, bound, executed in a
 * transaction and released. Two methods hand off to DocumentDao.DefaultImpls inside one
 * transaction, and the list-based delete builds its SQL on each call because its placeholder count
 * varies.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import androidx.room.RoomDatabase;

import app.data.model.VehicleFilterEntity;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VehicleFilterDaoImpl implements DocumentDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<VehicleFilterEntity> __insertionAdapterOfVehicleFilterEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUser;
    public final SharedSQLiteStatement __preparedStmtOfUpdateSelected;

    public VehicleFilterDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfVehicleFilterEntity = new EntityInsertionAdapter<VehicleFilterEntity>(roomDatabase) {
            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, VehicleFilterEntity vehicleFilterEntity) {
                // Slots follow the column list: carId, username, selected. A null username is
                // bound as NULL, and the selected flag is stored as 1 or 0.
                statement.bindLong(1, vehicleFilterEntity.getCarId());
                if (vehicleFilterEntity.getUsername() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, vehicleFilterEntity.getUsername());
                }
                statement.bindLong(3, vehicleFilterEntity.isSelected() ? 1L : 0L);
            }

            @Override // SharedSQLiteStatement
            public String createQuery() {
                // OR IGNORE skips a row that would break a table constraint instead of failing the
                // whole batch. Android reports -1 as the id of each skipped row.
                return "INSERT OR IGNORE INTO `vehicleFilter` (`carId`,`username`,`selected`) VALUES (?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Shared statement: Room compiles it once and hands it out through acquire, and release
        // returns it for reuse.
        this.__preparedStmtOfUpdateSelected = new SharedSQLiteStatement(roomDatabase) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // The placeholders are selected, username and carId in that order, which is the
                // order updateFlag binds them.
                return "\n        UPDATE vehicleFilter SET\n            selected = ?\n        WHERE \n            username = ? AND\n            carId = ?\n    ";
            }
        };
        this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(roomDatabase) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Removes a username's filters only for cars no longer listed in
                // vehicleMasterData; filters for cars still present stay.
                return "DELETE FROM vehicleFilter WHERE username = ? AND carId NOT IN(SELECT carId from vehicleMasterData)";
            }
        };
    }

    @Override // app.data.dao.DocumentDao
    public Object deleteByName(final String username, Continuation<? super Unit> continuation) {
        // Resolves to Unit, so the number of deleted rows is not reported to the caller.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                SupportSQLiteStatement acquire = VehicleFilterDaoImpl.this.__preparedStmtOfDeleteByUser.acquire();
                // username = NULL is never true in SQL, so a null username deletes nothing.
                if (username == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, username);
                }
                VehicleFilterDaoImpl.this.__db.assertNotSuspendingTransaction();
                VehicleFilterDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    VehicleFilterDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VehicleFilterDaoImpl.this.__db.endTransaction();
                    // Releasing in finally returns the shared statement even when the delete
                    // throws, so the next acquire can reuse it.
                    VehicleFilterDaoImpl.this.__preparedStmtOfDeleteByUser.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.DocumentDao
    public Object deleteByNameAndIds(final String username, final List<Integer> list, Continuation<? super Unit> continuation) {
        // withTransaction runs the interface's default deleteByNameAndIds as one suspending
        // transaction, so every DAO call it makes commits or rolls back together. The Function1
        // receives the continuation that Room supplies.
        return RoomDatabaseKt.withTransaction(this.__db, new Function1() {
            @Override // Function1
            public final Object invoke(Object obj) {
                return DocumentDao.DefaultImpls.deleteByNameAndIds(VehicleFilterDaoImpl.this, username, list, (Continuation) obj);
            }
        }, continuation);
    }

    @Override // app.data.dao.DocumentDao
    public Object deleteList(final List<VehicleFilterEntity> list, Continuation<? super Unit> continuation) {
        // Same pattern as deleteByNameAndIds, running DocumentDao's default deleteList inside one
        // transaction.
        return RoomDatabaseKt.withTransaction(this.__db, new Function1() {
            @Override // Function1
            public final Object invoke(Object obj) {
                return DocumentDao.DefaultImpls.deleteList(VehicleFilterDaoImpl.this, list, (Continuation) obj);
            }
        }, continuation);
    }

    @Override // app.data.dao.DocumentDao
    public Object insertArray(final VehicleFilterEntity[] vehicleFilterEntityArr, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
            @Override // java.util.concurrent.Callable
            public List<Long> call() {
                VehicleFilterDaoImpl.this.__db.assertNotSuspendingTransaction();
                VehicleFilterDaoImpl.this.__db.beginTransaction();
                try {
                    // All rows are written under one transaction. The returned ids follow the
                    // array order, with -1 for rows skipped by OR IGNORE.
                    List<Long> f = VehicleFilterDaoImpl.this.__insertionAdapterOfVehicleFilterEntity.insertAndReturnIdsList(vehicleFilterEntityArr);
                    VehicleFilterDaoImpl.this.__db.setTransactionSuccessful();
                    return f;
                } finally {
                    VehicleFilterDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.DocumentDao
    public Object updateByNameAndIds(final String username, final List<Integer> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Deletes the username's rows whose carId is in the list. For the list [4, 7] the
                // SQL becomes DELETE FROM vehicleFilter WHERE username = ? AND carId IN (?,?),
                // with the username in slot 1, 4 in slot 2 and 7 in slot 3.
                StringBuilder builder = new StringBuilder().append("DELETE FROM vehicleFilter WHERE username = ").append("?").append(" AND carId IN (");
                // An empty list produces IN (), which SQLite accepts and which matches no row, so
                // nothing is deleted.
                StringUtil.appendPlaceholders(builder, list.size());
                builder.append(")");
                // Compiled fresh on each call rather than shared, since the SQL text changes with
                // the list length.
                SupportSQLiteStatement statement = VehicleFilterDaoImpl.this.__db.compileStatement(builder.toString());
                if (username == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, username);
                }
                // List values start at slot 2 because slot 1 holds the username.
                int i = 2;
                for (Integer num : list) {
                    // A null element is bound as NULL, and comparing carId to NULL matches no row.
                    if (num == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindLong(i, num.intValue());
                    }
                    i++;
                }
                VehicleFilterDaoImpl.this.__db.assertNotSuspendingTransaction();
                VehicleFilterDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    VehicleFilterDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VehicleFilterDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.DocumentDao
    public Object updateFlag(final int carId, final String username, final boolean selected, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() {
                SupportSQLiteStatement acquire = VehicleFilterDaoImpl.this.__preparedStmtOfUpdateSelected.acquire();
                // true is bound as 1 and false as 0, matching how the insert adapter stores the
                // flag.
                acquire.bindLong(1, selected ? 1L : 0L);
                if (username == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, username);
                }
                acquire.bindLong(3, carId);
                VehicleFilterDaoImpl.this.__db.assertNotSuspendingTransaction();
                VehicleFilterDaoImpl.this.__db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of changed rows, so 0 means no filter
                    // exists for that username and carId.
                    Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                    VehicleFilterDaoImpl.this.__db.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    VehicleFilterDaoImpl.this.__db.endTransaction();
                    VehicleFilterDaoImpl.this.__preparedStmtOfUpdateSelected.release(acquire);
                }
            }
        }, continuation);
    }
}
