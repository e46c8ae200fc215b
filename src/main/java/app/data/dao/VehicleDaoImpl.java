/*
 * Reads and writes vehicle rows in a Room database: the vehicleMasterData table, the
 * vehicledetailsdatabaseview view and the sensor table. Each public method binds its arguments
 * either to a pooled RoomSQLiteQuery or to one of the shared statements built in the constructor.
 * It then hands a Callable to CoroutinesRoom.execute, so the caller suspends while the SQL runs on
 * a Room dispatcher. Writes follow begin, set-successful, end and release their shared statement
 * in finally; reads close their cursor and release their pooled query in finally. getById and
 * getByIds walk their cursor twice: the first pass collects car ids, loadSensorsForVehicles fills
 * one sensor list per id, and the second pass builds results with those lists attached.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.data.convert.EventStatusConverter;
import app.data.convert.TachoStatusConverter;
import app.data.model.SensorEntity;
import app.data.model.VehicleContactEntity;
import app.data.model.VehicleDetailsDatabaseView;
import app.data.model.VehicleMasterDataDbEntity;
import app.data.model.VehicleTachoGraphUpdateInformation;

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus;
import eu.melnera.android.dispatcherapp.networking.TachoStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Bind positions follow the order of the ? marks in each SQL string, while cursor reads look
 * columns up by name. Adding a column to an entity therefore means changing the SQL text, the bind
 * calls and the cursor reads together.
 */
public final class VehicleDaoImpl implements CarDao {
    /**
     * Every query, statement and transaction in this class runs against this database.
     * CoroutinesRoom.execute also uses it to choose the dispatcher the callable runs on.
     */
    public final RoomDatabase database;
    
    /**
     * Writes a whole vehicleMasterData row. Its bind method fills all twenty placeholders of its
     * INSERT statement, one per entity property.
     */
    public final EntityInsertionAdapter<VehicleMasterDataDbEntity> insertionAdapter;
    
    /**
     * Removes one row by its carId. Only the key of the passed entity is bound, so the entity's
     * other fields have no effect on which row goes.
     */
    public final EntityDeletionOrUpdateAdapter<VehicleMasterDataDbEntity> deletionAdapter;
    
    /**
     * Converts TachoStatus values to the text stored in tachoStatus1 and tachoStatus2, and that
     * text back again. The insert adapter, the update methods and every read share this one
     * instance, so writing and parsing use the same mapping.
     */
    public final TachoStatusConverter tachoConverter = new TachoStatusConverter();
    
    /**
     * Turns the integer eventStatus column into an EventStatus through fromOrdinal. It serves both
     * the details view rows and the sensor rows.
     */
    public final EventStatusConverter eventStatusConverter = new EventStatusConverter();
    
    /**
     * The SharedSQLiteStatement fields each wrap one compiled statement. acquire hands out the
     * cached statement when it is free, and every user releases it in finally so the next acquire
     * can reuse it instead of compiling a new one.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    
    /**
     * Rewrites the driver, trailer and flag columns of one car; see updateCar for the bind order.
     */
    public final SharedSQLiteStatement updateDriversStatement;
    
    /**
     * Rewrites only the two tacho statuses and the two icon columns of one car.
     */
    public final SharedSQLiteStatement updateTachoStatement;
    
    /**
     * Rewrites the two sensor flags together with the same four tacho and icon columns, so all six
     * change in one statement.
     */
    public final SharedSQLiteStatement updateSensorStatement;
    
    /**
     * Sets lastPositionId of one car; updateTimestamp is its only user in this class.
     */
    public final SharedSQLiteStatement updateLastPositionStatement;
    
    /**
     * Only builds the adapter and statement holders. Their SQL is compiled when a statement is
     * first acquired, not here, so constructing the DAO touches no table.
     */
    public VehicleDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The anonymous adapter reaches this DAO's tachoConverter through VehicleDaoImpl.this. It
        // therefore uses the same converter as the reads.
        this.insertionAdapter = new EntityInsertionAdapter<VehicleMasterDataDbEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, VehicleMasterDataDbEntity entity) {
                VehicleMasterDataDbEntity _tmp = entity;
                // Position 1 is carId, the value that the delete, update and select statements in
                // this class match on.
                statement.bindLong(1, _tmp.getCarId());
                // Each nullable text getter is bound with bindNull when it is null, so the column
                // holds SQL NULL, which the reads turn back into null through their isNull checks.
                if (_tmp.getPlateNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp.getPlateNumber());
                }
                if (_tmp.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp.getName());
                }
                if (_tmp.getMainDriver() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp.getMainDriver());
                }
                if (_tmp.getMainDriverAscii() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp.getMainDriverAscii());
                }
                // mainDriverId is boxed; a null leaves the column NULL instead of writing 0, and
                // reads return it as a null Integer again.
                if (_tmp.getMainDriverId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp.getMainDriverId());
                }
                if (_tmp.getSecondaryDriver() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp.getSecondaryDriver());
                }
                if (_tmp.getSecondaryDriverAscii() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp.getSecondaryDriverAscii());
                }
                if (_tmp.getSecondaryDriverId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp.getSecondaryDriverId());
                }
                if (_tmp.getTrailer() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp.getTrailer());
                }
                if (_tmp.getLastPositionId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp.getLastPositionId());
                }
                // Booleans are stored as 1 or 0. The reads treat any non-zero value as true, so a
                // stored 1 round-trips to true.
                statement.bindLong(12, _tmp.getHasMdt() ? 1 : 0);
                statement.bindLong(13, _tmp.getOff() ? 1 : 0);
                statement.bindLong(14, _tmp.isTrailer() ? 1 : 0);
                // The converter's text form, not the enum, is stored. When toName returns null,
                // column 15 is written as NULL, and on reading that NULL is passed to fromName as
                // null.
                final String _tmp_1 = VehicleDaoImpl.this.tachoConverter.toName(_tmp.getTachoStatus1());
                if (_tmp_1 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_1);
                }
                final String _tmp_2 = VehicleDaoImpl.this.tachoConverter.toName(_tmp.getTachoStatus2());
                if (_tmp_2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_2);
                }
                if (_tmp.getIconWithTacho() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp.getIconWithTacho());
                }
                if (_tmp.getIconWithoutTacho() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp.getIconWithoutTacho());
                }
                // Columns 19 and 20 end the list. The highest bind position (20) must equal the
                // number of ? marks in createQuery, or the statement binds out of range.
                statement.bindLong(19, _tmp.getHasSensorAlarm() ? 1 : 0);
                statement.bindLong(20, _tmp.getHasSensorAckRequired() ? 1 : 0);
            }
            
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with an existing row replace that row
                // instead of failing. Insert therefore also overwrites every column of a stored
                // vehicle, including its sensor flags and tacho fields.
                return "INSERT OR REPLACE INTO `vehicleMasterData` (`carId`,`plateNumber`,`name`,`mainDriver`,`mainDriverAscii`,`mainDriverId`,`secondaryDriver`,`secondaryDriverAscii`,`secondaryDriverId`,`trailer`,`lastPositionId`,`hasMdt`,`off`,`isTrailer`,`tachoStatus1`,`tachoStatus2`,`iconWithTacho`,`iconWithoutTacho`,`hasSensorAlarm`,`hasSensorAckRequired`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<VehicleMasterDataDbEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    VehicleMasterDataDbEntity entity) {
                // The DELETE has a single placeholder, so only carId is bound.
                statement.bindLong(1, entity.getCarId());
            }
            
            @Override
            public String createQuery() {
                return "DELETE FROM `vehicleMasterData` WHERE `carId` = ?";
            }
        };
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every vehicleMasterData row is removed.
                final String _query = "DELETE FROM vehicleMasterData";
                return _query;
            }
        };
        this.updateDriversStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The bind order is 1–3 for the main driver, 4–6 for the secondary driver, 7
                // trailer, 8 off, 9 isTrailer and 10 carId. Plate, name, icons, tacho statuses,
                // sensor flags and lastPositionId are left untouched.
                final String _query = "UPDATE vehicleMasterData SET \n"
                        + "        mainDriver = ?,\n"
                        + "        mainDriverAscii = ?,\n"
                        + "        mainDriverId = ?,\n"
                        + "        secondaryDriver = ?,\n"
                        + "        secondaryDriverAscii = ?,\n"
                        + "        secondaryDriverId = ?,\n"
                        + "        trailer = ?,\n"
                        + "        off = ?,\n"
                        + "        isTrailer = ?\n"
                        + "        WHERE carId = ?\n"
                        + "    ";
                return _query;
            }
        };
        this.updateTachoStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Leaves drivers, flags and sensor fields alone. Position 5, the last one, is the
                // carId in the WHERE clause.
                final String _query = "UPDATE vehicleMasterData SET \n"
                        + "        tachoStatus1 = ?,\n"
                        + "        tachoStatus2 = ?,\n"
                        + "        iconWithTacho = ?,\n"
                        + "        iconWithoutTacho = ?\n"
                        + "        WHERE carId = ?\n"
                        + "    ";
                return _query;
            }
        };
        new AtomicBoolean(false);
        this.updateSensorStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The bind order is hasSensorAlarm, hasSensorAckRequired, tachoStatus1,
                // tachoStatus2, iconWithTacho, iconWithoutTacho, then carId at position 7.
                final String _query = "\n"
                        + "        UPDATE vehicleMasterData SET\n"
                        + "            hasSensorAlarm = ?,\n"
                        + "            hasSensorAckRequired = ?,\n"
                        + "            tachoStatus1 = ?,\n"
                        + "            tachoStatus2 = ?,\n"
                        + "            iconWithTacho = ?,\n"
                        + "            iconWithoutTacho = ?\n"
                        + "        WHERE \n"
                        + "            carId = ?\n"
                        + "    ";
                return _query;
            }
        };
        this.updateLastPositionStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has two placeholders, the new lastPositionId first and carId second.
                final String _query = "UPDATE vehicleMasterData SET lastPositionId = ? WHERE carId = ?";
                return _query;
            }
        };
    }
    
    @Override
    public Object delete(VehicleMasterDataDbEntity vehicle, Continuation continuation) {
        VehicleMasterDataDbEntity entity = (VehicleMasterDataDbEntity) vehicle;
        // Passing true runs the callable on Room's transaction dispatcher. The row work itself is
        // done by DeleteVehicleMasterDataCallable, which receives this DAO and the entity.
        return CoroutinesRoom.execute(database, true, new DeleteVehicleMasterDataCallable(this, entity), continuation);
    }
    
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins. Both exit paths below
                // release it, so the shared statement is never left checked out.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                // Throws if this thread is outside a suspending Room transaction that the current
                // coroutine context inherited. This stops a blocking transaction from starting on
                // the wrong thread.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } catch (Throwable _error) {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                    throw _error;
                }
                // Reached only after setTransactionSuccessful, so this endTransaction commits the
                // delete.
                database.endTransaction();
                deleteAllStatement.release(_stmt);
                return Unit.INSTANCE;
            }
        }, continuation);
    }
    
    @Override
    public Object updateCar(final long carId, final String mainDriver,
            final String mainDriverAscii, final Integer mainDriverId,
            final String secondaryDriver, final String secondaryDriverAscii,
            final Integer secondaryDriverId, final String trailer, final boolean off,
            final boolean isTrailer, Continuation<? super Integer> continuation) {
        // The result is the number of rows the UPDATE changed. It is 0 when no row has this carId,
        // in which case nothing is inserted.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = updateDriversStatement.acquire();
                // Null driver names and ids are written as NULL. Passing null therefore clears a
                // driver rather than keeping the stored one.
                if (mainDriver == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, mainDriver);
                }
                if (mainDriverAscii == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, mainDriverAscii);
                }
                if (mainDriverId == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindLong(3, mainDriverId);
                }
                if (secondaryDriver == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, secondaryDriver);
                }
                if (secondaryDriverAscii == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, secondaryDriverAscii);
                }
                if (secondaryDriverId == null) {
                    _stmt.bindNull(6);
                } else {
                    _stmt.bindLong(6, secondaryDriverId);
                }
                if (trailer == null) {
                    _stmt.bindNull(7);
                } else {
                    _stmt.bindString(7, trailer);
                }
                // off and isTrailer are primitives, so they are always written as 0 or 1; unlike
                // the driver fields they can't be set to NULL here.
                _stmt.bindLong(8, off ? 1 : 0);
                _stmt.bindLong(9, isTrailer ? 1 : 0);
                _stmt.bindLong(10, carId);
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the count of changed rows, which is boxed into
                    // the Integer the caller receives.
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Runs on success and on failure. If setTransactionSuccessful was not reached,
                    // the update is rolled back, and the statement is released either way.
                    database.endTransaction();
                    updateDriversStatement.release(_stmt);
                }
            }
        }, continuation);
    }
    
    @Override
    public Object updateTimestamp(final int carId, final long timestamp,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = updateLastPositionStatement.acquire();
                // The timestamp argument fills the first placeholder, which sets lastPositionId,
                // and carId fills the WHERE. No other column changes.
                _stmt.bindLong(1, timestamp);
                _stmt.bindLong(2, carId);
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateLastPositionStatement.release(_stmt);
                }
            }
        }, continuation);
    }
    
    @Override
    public Object deleteByIds(final List<Integer> ids, Continuation<? super Unit> continuation) {
        // Runs CarDao's default deleteByIds body inside a suspending Room transaction. Any writes
        // it makes through this DAO commit together or are rolled back together.
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> __cont) {
                // The body receives this DAO as its receiver, so its calls come back into the
                // methods of this class within the open transaction.
                return CarDao.DefaultImpls.deleteByIds(VehicleDaoImpl.this, ids, __cont);
            }
        }, continuation);
    }
    
    @Override
    public Object getSummaries(Boolean off, Boolean isTrailer,
            Continuation<? super List<VehicleContactEntity>> continuation) {
        // Each filter uses its argument twice: the first ? tests for NULL, which turns the filter
        // off, and the second compares the column. Only rows with hasMdt = 1 are returned, sorted
        // by plateNumber.
        final String _sql = "\n"
                + "        SELECT carId, plateNumber, name, mainDriver FROM vehicleMasterData \n"
                + "        WHERE \n"
                + "            hasMdt = 1 AND \n"
                + "            (? IS NULL OR off = ?) AND\n"
                + "            (? IS NULL OR isTrailer = ?)\n"
                + "        ORDER BY plateNumber\n"
                + "    ";
        // Takes four arguments in the order off, off, isTrailer, isTrailer, matching the
        // placeholder order in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        final Integer _tmp;
        // For example, off = false and isTrailer = null bind 0, 0, NULL, NULL. That returns hasMdt
        // rows with off = 0 and any isTrailer value.
        if (off == null) {
            _tmp = null;
        } else {
            _tmp = off ? 1 : 0;
        }
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        // The same conversion is repeated for the second use of off. Both placeholders must carry
        // the same value, or the NULL test and the comparison would disagree.
        final Integer _tmp_1;
        if (off == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = off ? 1 : 0;
        }
        if (_tmp_1 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp_1);
        }
        final Integer _tmp_2;
        if (isTrailer == null) {
            _tmp_2 = null;
        } else {
            _tmp_2 = isTrailer ? 1 : 0;
        }
        if (_tmp_2 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, _tmp_2);
        }
        final Integer _tmp_3;
        if (isTrailer == null) {
            _tmp_3 = null;
        } else {
            _tmp_3 = isTrailer ? 1 : 0;
        }
        if (_tmp_3 == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, _tmp_3);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Passing false means a plain read without a transaction, run on Room's query dispatcher.
        // The pooled _statement acquired above is released in the callable's finally.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<VehicleContactEntity>>() {
            @Override
            public List<VehicleContactEntity> call() throws Exception {
                // The cursor is read once, straight through. The maybeCopy flag is false and no
                // cancellation signal is passed to the query itself.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
                    final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMainDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriver");
                    // Sized from the cursor's row count. An empty table or no matching rows gives
                    // an empty list, never null.
                    final List<VehicleContactEntity> _result = new ArrayList<VehicleContactEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final VehicleContactEntity _item;
                        final int _tmpCarId;
                        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
                        final String _tmpPlateNumber;
                        if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                            _tmpPlateNumber = null;
                        } else {
                            _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMainDriver;
                        if (_cursor.isNull(_cursorIndexOfMainDriver)) {
                            _tmpMainDriver = null;
                        } else {
                            _tmpMainDriver = _cursor.getString(_cursorIndexOfMainDriver);
                        }
                        // Only four columns are selected, so VehicleContactEntity is built from
                        // carId, plate, name and main driver alone.
                        _item = new VehicleContactEntity(_tmpCarId,_tmpPlateNumber,_tmpName,_tmpMainDriver);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
    
    @Override
    public Object insert(VehicleMasterDataDbEntity vehicle, Continuation continuation) {
        VehicleMasterDataDbEntity entity = (VehicleMasterDataDbEntity) vehicle;
        // Passing true runs the callable on Room's transaction dispatcher. The row is written by
        // InsertVehicleMasterDataCallable, which receives this DAO and the entity.
        return CoroutinesRoom.execute(database, true, new InsertVehicleMasterDataCallable(this, entity), continuation);
    }

    @Override
    public Object getById(int carId, Continuation<? super VehicleDetailsDatabaseView> continuation) {
        // Queries the details view, not the table, by carId. Only the first matching row becomes
        // the result.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM vehicledetailsdatabaseview WHERE carId = ?", 1);
        _statement.bindLong(1, carId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Passing false runs the callable without a surrounding transaction. The view read and the
        // sensor read in loadSensorsForVehicles are two separate queries here.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<VehicleDetailsDatabaseView>() {
            @Override
            public VehicleDetailsDatabaseView call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                try {
                    final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
                    final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfVehicleMainDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleMainDriverName");
                    final int _cursorIndexOfVehicleMainDriverNameAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleMainDriverNameAscii");
                    final int _cursorIndexOfVehicleSecondaryDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleSecondaryDriverName");
                    final int _cursorIndexOfVehicleSecondaryDriverNameAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleSecondaryDriverNameAscii");
                    final int _cursorIndexOfTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer");
                    final int _cursorIndexOfOff = CursorUtil.getColumnIndexOrThrow(_cursor, "off");
                    final int _cursorIndexOfIsTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrailer");
                    final int _cursorIndexOfTachoStatus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoStatus1");
                    final int _cursorIndexOfTachoStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoStatus2");
                    final int _cursorIndexOfIconWithTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "iconWithTacho");
                    final int _cursorIndexOfIconWithoutTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "iconWithoutTacho");
                    final int _cursorIndexOfHasMdt = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMdt");
                    final int _cursorIndexOfGeoCodedLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "geoCodedLastPosition");
                    final int _cursorIndexOfPositionDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDateTime");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
                    final int _cursorIndexOfIgnition = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition");
                    final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
                    final int _cursorIndexOfOfficialState = CursorUtil.getColumnIndexOrThrow(_cursor, "officialState");
                    final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfMainDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverId");
                    final int _cursorIndexOfMainDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverName");
                    final int _cursorIndexOfMainDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverPhoneNumber");
                    final int _cursorIndexOfMainDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverEmail");
                    final int _cursorIndexOfMainDriverCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverCardNumber");
                    final int _cursorIndexOfRemainingDailyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingDailyDriveTime");
                    final int _cursorIndexOfRemainingDailyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingDailyRestTime");
                    final int _cursorIndexOfRemainingDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingDriveTime");
                    final int _cursorIndexOfRemainingRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingRestTime");
                    final int _cursorIndexOfRemainingRestTimeToCompensate = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingRestTimeToCompensate");
                    final int _cursorIndexOfRemainingTimeToStartDailyRest = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingTimeToStartDailyRest");
                    final int _cursorIndexOfRemainingTwoWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingTwoWeeklyDriveTime");
                    final int _cursorIndexOfRemainingWeeklyDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingWeeklyDriveTime");
                    final int _cursorIndexOfRemainingWeeklyRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingWeeklyRestTime");
                    final int _cursorIndexOfRemainingWeeklyWorkingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverRemainingWeeklyWorkingTime");
                    final int _cursorIndexOfSecondaryDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverId");
                    final int _cursorIndexOfSecondaryDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverName");
                    final int _cursorIndexOfSecondaryDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverPhoneNumber");
                    final int _cursorIndexOfSecondaryDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverEmail");
                    final int _cursorIndexOfSecondaryDriverCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverCardNumber");
                    final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStatus");
                    // Keys are car ids from the first cursor pass. Each key maps to a fresh list,
                    // and a repeated id keeps its first list because put runs only when get
                    // returns null.
                    final LongSparseArray<ArrayList<SensorEntity>> _collectionSensors = new LongSparseArray<ArrayList<SensorEntity>>(10);
                    while (_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfCarId);
                        if (_collectionSensors.get(_tmpKey) == null) {
                            _collectionSensors.put(_tmpKey, new ArrayList<SensorEntity>());
                        }
                    }
                    // Rewinds to before the first row after the key pass, so the same cursor can
                    // be read again to build the result.
                    _cursor.moveToPosition(-1);
                    // Fills each list in _collectionSensors in place. The lists stored in the map
                    // are the same objects attached to the result below.
                    loadSensorsForVehicles(_collectionSensors);
                    final VehicleDetailsDatabaseView _result;
                    // When the view has no row for the id, the method returns null rather than
                    // throwing.
                    if (_cursor.moveToFirst()) {
                        final int _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
                        final String _tmpPlateNumber = _cursor.isNull(_cursorIndexOfPlateNumber) ? null : _cursor.getString(_cursorIndexOfPlateNumber);
                        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        final String _tmpVehicleMainDriverName = _cursor.isNull(_cursorIndexOfVehicleMainDriverName) ? null : _cursor.getString(_cursorIndexOfVehicleMainDriverName);
                        final String _tmpVehicleMainDriverNameAscii = _cursor.isNull(_cursorIndexOfVehicleMainDriverNameAscii) ? null : _cursor.getString(_cursorIndexOfVehicleMainDriverNameAscii);
                        final String _tmpVehicleSecondaryDriverName = _cursor.isNull(_cursorIndexOfVehicleSecondaryDriverName) ? null : _cursor.getString(_cursorIndexOfVehicleSecondaryDriverName);
                        final String _tmpVehicleSecondaryDriverNameAscii = _cursor.isNull(_cursorIndexOfVehicleSecondaryDriverNameAscii) ? null : _cursor.getString(_cursorIndexOfVehicleSecondaryDriverNameAscii);
                        final String _tmpTrailer = _cursor.isNull(_cursorIndexOfTrailer) ? null : _cursor.getString(_cursorIndexOfTrailer);
                        // off is read as a nullable Boolean here: NULL stays null, 0 is false and
                        // any other value is true.
                        final Integer _tmpOffValue = _cursor.isNull(_cursorIndexOfOff) ? null : _cursor.getInt(_cursorIndexOfOff);
                        final Boolean _tmpOff = _tmpOffValue == null ? null : _tmpOffValue != 0;
                        // isTrailer, hasMdt, speed, ignition and officialState are read with
                        // getInt and no isNull check, unlike the nullable columns around them.
                        final boolean _tmpIsTrailer = _cursor.getInt(_cursorIndexOfIsTrailer) != 0;
                        final String _tmp_1 = _cursor.isNull(_cursorIndexOfTachoStatus1) ? null : _cursor.getString(_cursorIndexOfTachoStatus1);
                        // The stored text is turned back into a TachoStatus by the same converter
                        // that wrote it.
                        final TachoStatus _tmpTachoStatus1 = tachoConverter.fromName(_tmp_1);
                        final String _tmp_2 = _cursor.isNull(_cursorIndexOfTachoStatus2) ? null : _cursor.getString(_cursorIndexOfTachoStatus2);
                        final TachoStatus _tmpTachoStatus2 = tachoConverter.fromName(_tmp_2);
                        final String _tmpIconWithTacho = _cursor.isNull(_cursorIndexOfIconWithTacho) ? null : _cursor.getString(_cursorIndexOfIconWithTacho);
                        final String _tmpIconWithoutTacho = _cursor.isNull(_cursorIndexOfIconWithoutTacho) ? null : _cursor.getString(_cursorIndexOfIconWithoutTacho);
                        final boolean _tmpHasMdt = _cursor.getInt(_cursorIndexOfHasMdt) != 0;
                        final String _tmpGeoCodedLastPosition = _cursor.isNull(_cursorIndexOfGeoCodedLastPosition) ? null : _cursor.getString(_cursorIndexOfGeoCodedLastPosition);
                        // positionDateTime, stopTime, battery, direction and the coordinates are
                        // boxed, so a missing position gives nulls rather than zeros.
                        final Long _tmpPositionDateTime = _cursor.isNull(_cursorIndexOfPositionDateTime) ? null : _cursor.getLong(_cursorIndexOfPositionDateTime);
                        final int _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
                        final Long _tmpStopTime = _cursor.isNull(_cursorIndexOfStopTime) ? null : _cursor.getLong(_cursorIndexOfStopTime);
                        final boolean _tmpIgnition = _cursor.getInt(_cursorIndexOfIgnition) != 0;
                        final Double _tmpBattery = _cursor.isNull(_cursorIndexOfBattery) ? null : _cursor.getDouble(_cursorIndexOfBattery);
                        final boolean _tmpOfficialState = _cursor.getInt(_cursorIndexOfOfficialState) != 0;
                        final Integer _tmpDirection = _cursor.isNull(_cursorIndexOfDirection) ? null : _cursor.getInt(_cursorIndexOfDirection);
                        final Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude);
                        final Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude);
                        final Integer _tmpMainDriverId = _cursor.isNull(_cursorIndexOfMainDriverId) ? null : _cursor.getInt(_cursorIndexOfMainDriverId);
                        final String _tmpMainDriverName = _cursor.isNull(_cursorIndexOfMainDriverName) ? null : _cursor.getString(_cursorIndexOfMainDriverName);
                        final String _tmpMainDriverPhoneNumber = _cursor.isNull(_cursorIndexOfMainDriverPhoneNumber) ? null : _cursor.getString(_cursorIndexOfMainDriverPhoneNumber);
                        final String _tmpMainDriverEmail = _cursor.isNull(_cursorIndexOfMainDriverEmail) ? null : _cursor.getString(_cursorIndexOfMainDriverEmail);
                        final String _tmpMainDriverCardNumber = _cursor.isNull(_cursorIndexOfMainDriverCardNumber) ? null : _cursor.getString(_cursorIndexOfMainDriverCardNumber);
                        // The remaining drive and rest times of the main driver are each read as a
                        // nullable Integer in the same way.
                        final Integer _tmpRemainingDailyDriveTime = _cursor.isNull(_cursorIndexOfRemainingDailyDriveTime) ? null : _cursor.getInt(_cursorIndexOfRemainingDailyDriveTime);
                        final Integer _tmpRemainingDailyRestTime = _cursor.isNull(_cursorIndexOfRemainingDailyRestTime) ? null : _cursor.getInt(_cursorIndexOfRemainingDailyRestTime);
                        final Integer _tmpRemainingDriveTime = _cursor.isNull(_cursorIndexOfRemainingDriveTime) ? null : _cursor.getInt(_cursorIndexOfRemainingDriveTime);
                        final Integer _tmpRemainingRestTime = _cursor.isNull(_cursorIndexOfRemainingRestTime) ? null : _cursor.getInt(_cursorIndexOfRemainingRestTime);
                        final Integer _tmpRemainingRestTimeToCompensate = _cursor.isNull(_cursorIndexOfRemainingRestTimeToCompensate) ? null : _cursor.getInt(_cursorIndexOfRemainingRestTimeToCompensate);
                        final Integer _tmpRemainingTimeToStartDailyRest = _cursor.isNull(_cursorIndexOfRemainingTimeToStartDailyRest) ? null : _cursor.getInt(_cursorIndexOfRemainingTimeToStartDailyRest);
                        final Integer _tmpRemainingTwoWeeklyDriveTime = _cursor.isNull(_cursorIndexOfRemainingTwoWeeklyDriveTime) ? null : _cursor.getInt(_cursorIndexOfRemainingTwoWeeklyDriveTime);
                        final Integer _tmpRemainingWeeklyDriveTime = _cursor.isNull(_cursorIndexOfRemainingWeeklyDriveTime) ? null : _cursor.getInt(_cursorIndexOfRemainingWeeklyDriveTime);
                        final Integer _tmpRemainingWeeklyRestTime = _cursor.isNull(_cursorIndexOfRemainingWeeklyRestTime) ? null : _cursor.getInt(_cursorIndexOfRemainingWeeklyRestTime);
                        final Integer _tmpRemainingWeeklyWorkingTime = _cursor.isNull(_cursorIndexOfRemainingWeeklyWorkingTime) ? null : _cursor.getInt(_cursorIndexOfRemainingWeeklyWorkingTime);
                        final Integer _tmpSecondaryDriverId = _cursor.isNull(_cursorIndexOfSecondaryDriverId) ? null : _cursor.getInt(_cursorIndexOfSecondaryDriverId);
                        final String _tmpSecondaryDriverName = _cursor.isNull(_cursorIndexOfSecondaryDriverName) ? null : _cursor.getString(_cursorIndexOfSecondaryDriverName);
                        final String _tmpSecondaryDriverPhoneNumber = _cursor.isNull(_cursorIndexOfSecondaryDriverPhoneNumber) ? null : _cursor.getString(_cursorIndexOfSecondaryDriverPhoneNumber);
                        final String _tmpSecondaryDriverEmail = _cursor.isNull(_cursorIndexOfSecondaryDriverEmail) ? null : _cursor.getString(_cursorIndexOfSecondaryDriverEmail);
                        final String _tmpSecondaryDriverCardNumber = _cursor.isNull(_cursorIndexOfSecondaryDriverCardNumber) ? null : _cursor.getString(_cursorIndexOfSecondaryDriverCardNumber);
                        // eventStatus is read as a plain int and mapped by fromOrdinal; it has no
                        // null check.
                        final int _tmp_3 = _cursor.getInt(_cursorIndexOfEventStatus);
                        final EventStatus _tmpEventStatus = eventStatusConverter.fromOrdinal(_tmp_3);
                        // Looks up the list by the same carId that served as the key in the first
                        // pass. The empty-list fallback means the result never carries a null
                        // sensor list.
                        final ArrayList<SensorEntity> _tmpRelation = _collectionSensors.get(_cursor.getLong(_cursorIndexOfCarId));
                        final ArrayList<SensorEntity> _tmpSensors = _tmpRelation == null ? new ArrayList<SensorEntity>() : _tmpRelation;
                        _result = new VehicleDetailsDatabaseView(_tmpCarId, _tmpPlateNumber, _tmpName,
                                _tmpVehicleMainDriverName, _tmpVehicleMainDriverNameAscii, _tmpVehicleSecondaryDriverName,
                                _tmpVehicleSecondaryDriverNameAscii, _tmpTrailer, _tmpOff, _tmpIsTrailer, _tmpTachoStatus1,
                                _tmpTachoStatus2, _tmpIconWithTacho, _tmpIconWithoutTacho, _tmpHasMdt,
                                _tmpGeoCodedLastPosition, _tmpPositionDateTime, _tmpSpeed, _tmpStopTime, _tmpIgnition,
                                _tmpBattery, _tmpOfficialState, _tmpDirection, _tmpLatitude, _tmpLongitude,
                                _tmpMainDriverId, _tmpMainDriverName, _tmpMainDriverPhoneNumber, _tmpMainDriverEmail,
                                _tmpMainDriverCardNumber, _tmpRemainingDailyDriveTime, _tmpRemainingDailyRestTime,
                                _tmpRemainingDriveTime, _tmpRemainingRestTime, _tmpRemainingRestTimeToCompensate,
                                _tmpRemainingTimeToStartDailyRest, _tmpRemainingTwoWeeklyDriveTime,
                                _tmpRemainingWeeklyDriveTime, _tmpRemainingWeeklyRestTime, _tmpRemainingWeeklyWorkingTime,
                                _tmpSecondaryDriverId, _tmpSecondaryDriverName, _tmpSecondaryDriverPhoneNumber,
                                _tmpSecondaryDriverEmail, _tmpSecondaryDriverCardNumber, _tmpEventStatus, _tmpSensors);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query happen even when building
                    // the result throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object count(Continuation<? super Integer> continuation) {
        // The query has no placeholders, so acquire is given an argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM vehicleMasterData", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // COUNT(*) produces one row, but the code still returns null if no row or a
                    // NULL value comes back, and otherwise the boxed count.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs updateSensorStatement to set one car's two sensor flags, both tacho statuses and both
     * icons. It returns how many rows the UPDATE changed, not a count of matching rows.
     */
    @Override
    public Object countFiltered(final int carId, final boolean hasSensorAlarm, final boolean hasSensorAckRequired,
            final TachoStatus tachoStatus1, final TachoStatus tachoStatus2, final String iconWithTacho,
            final String iconWithoutTacho, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = updateSensorStatement.acquire();
                // The flags are primitives, so they are always written as 0 or 1.
                _stmt.bindLong(1, hasSensorAlarm ? 1 : 0);
                _stmt.bindLong(2, hasSensorAckRequired ? 1 : 0);
                // A null status, or one that toName maps to null, leaves the column NULL.
                final String _tmp = tachoConverter.toName(tachoStatus1);
                if (_tmp == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, _tmp);
                }
                final String _tmp_1 = tachoConverter.toName(tachoStatus2);
                if (_tmp_1 == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, _tmp_1);
                }
                if (iconWithTacho == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, iconWithTacho);
                }
                if (iconWithoutTacho == null) {
                    _stmt.bindNull(6);
                } else {
                    _stmt.bindString(6, iconWithoutTacho);
                }
                // carId fills position 7, the WHERE placeholder. If no row has that id the result
                // is 0 and nothing changes.
                _stmt.bindLong(7, carId);
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The changed-row count is committed only once setTransactionSuccessful runs.
                    // The finally then ends the transaction and frees the shared statement.
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    updateSensorStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Runs updateTachoStatement: it sets both tacho statuses and both icons of one car, leaves the
     * sensor flags alone and returns the number of changed rows.
     */
    @Override
    public Object countByStatus(final int carId, final TachoStatus tachoStatus1, final TachoStatus tachoStatus2,
            final String iconWithTacho, final String iconWithoutTacho, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = updateTachoStatement.acquire();
                // The bind order is tachoStatus1, tachoStatus2, iconWithTacho, iconWithoutTacho,
                // then carId at position 5.
                final String _tmp = tachoConverter.toName(tachoStatus1);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, _tmp);
                }
                final String _tmp_1 = tachoConverter.toName(tachoStatus2);
                if (_tmp_1 == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, _tmp_1);
                }
                if (iconWithTacho == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, iconWithTacho);
                }
                if (iconWithoutTacho == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, iconWithoutTacho);
                }
                _stmt.bindLong(5, carId);
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // Committed only once setTransactionSuccessful runs; the finally ends the
                    // transaction and frees the shared statement on every path.
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    updateTachoStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Fills the lists already stored in _map with sensor rows whose carId equals each key. Its
     * callers use it after collecting the keys and before reading their result rows, so their
     * results see the filled lists.
     */
    public final void loadSensorsForVehicles(final LongSparseArray<ArrayList<SensorEntity>>
            _map) {
        // Returns before any SQL is built when _map.isEmpty() holds. Nothing is queried and the lists
        // stay as they are.
        if (_map.isEmpty()) {
            return;
        }
        // Larger maps are loaded in batches of 999 keys.
        if (_map.size() > 999) {
            // Entries are copied into sub-maps of at most 999 keys, and each full sub-map is
            // loaded by a recursive call. For example, 2500 keys give batches of 999, 999 and 502.
            LongSparseArray<ArrayList<SensorEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<SensorEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Only references are copied, so each sub-map holds the caller's own lists and
                // sensors added during a batch land in them directly.
                _tmpInnerMap.put(_map.keyAt(_mapIndex),
                    _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // At exactly 999 entries the batch is loaded and a new sub-map is started. The
                // recursive call sees a size of 999, not above it, so it takes the single-query
                // path below.
                if (_tmpIndex == 999) {
                    loadSensorsForVehicles(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<SensorEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Loads the last, partly filled batch. When the size is an exact multiple of 999 this
            // is skipped, because _tmpIndex was reset to 0.
            if (_tmpIndex > 0) {
                loadSensorsForVehicles(_tmpInnerMap);
            }
            // Returns so the whole map is not also queried at once after its batches.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Selects eight sensor columns for all requested car ids in one IN query per call.
        final String _tableName = "SELECT `id`,`carId`,`name`,`unitOfMeasurement`,`valueAnalog`,`valueDigital`,`sensorID`,`eventStatus` FROM `sensor` WHERE `carId` IN (";
        _stringBuilder.append(_tableName);
        final int _inputSize = _map.size();
        // Appends one ? per key, separated by commas. For example, 3 keys give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql,
            _argCount);
        int _argIndex = 1;
        // Binds the keys in the map's own order, starting at position 1. LongSparseArray keeps its
        // keys in ascending order.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing. Without a carId column there is
            // nothing to group by, so the method returns and the lists stay as they were.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "carId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUnitOfMeasurement = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasurement");
            final int _cursorIndexOfValueAnalog = CursorUtil.getColumnIndexOrThrow(_cursor, "valueAnalog");
            final int _cursorIndexOfValueDigital = CursorUtil.getColumnIndexOrThrow(_cursor, "valueDigital");
            final int _cursorIndexOfSensorID = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorID");
            final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStatus");
            while(_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose carId is not a key in this map are skipped. Every other row is added
                // to that key's list.
                final ArrayList<SensorEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final SensorEntity _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final int _tmpCarId;
                    _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpUnitOfMeasurement;
                    if (_cursor.isNull(_cursorIndexOfUnitOfMeasurement)) {
                        _tmpUnitOfMeasurement = null;
                    } else {
                        _tmpUnitOfMeasurement = _cursor.getString(_cursorIndexOfUnitOfMeasurement);
                    }
                    final Double _tmpValueAnalog;
                    if (_cursor.isNull(_cursorIndexOfValueAnalog)) {
                        _tmpValueAnalog = null;
                    } else {
                        _tmpValueAnalog = _cursor.getDouble(_cursorIndexOfValueAnalog);
                    }
                    final Boolean _tmpValueDigital;
                    // valueDigital has three states: NULL gives null, 0 gives false and any other
                    // value gives true.
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfValueDigital)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfValueDigital);
                    }
                    if (_tmp == null) {
                        _tmpValueDigital = null;
                    } else {
                        _tmpValueDigital = _tmp != 0;
                    }
                    final String _tmpSensorID;
                    if (_cursor.isNull(_cursorIndexOfSensorID)) {
                        _tmpSensorID = null;
                    } else {
                        _tmpSensorID = _cursor.getString(_cursorIndexOfSensorID);
                    }
                    final EventStatus _tmpEventStatus;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfEventStatus);
                    // The sensor's eventStatus goes through the same fromOrdinal mapping as the
                    // details view.
                    _tmpEventStatus = this.eventStatusConverter.fromOrdinal(_tmp_1);
                    _item_1 = new SensorEntity(_tmpId,_tmpCarId,_tmpName,_tmpUnitOfMeasurement,_tmpValueAnalog,_tmpValueDigital,_tmpSensorID,_tmpEventStatus);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed here even on the early return above.
            _cursor.close();
        }
    }

    /**
     * Returns the full master data rows for the given ids in one IN query. With an empty list no
     * placeholders are appended, giving IN (), which SQLite accepts and which matches no row.
     */
    public Object getVehicleMasterData(final List<Integer> carIds,
            Continuation<? super List<VehicleMasterDataDbEntity>> continuation) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM vehicleMasterData WHERE carId IN (");
        final int _inputSize = carIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null id is bound as NULL. An IN comparison against NULL matches no row, so that id
        // contributes nothing.
        for (Integer _item : carIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Passing false makes this a plain read without a transaction; the pooled statement is
        // released in the callable's finally.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<VehicleMasterDataDbEntity>>() {
            @Override
            public List<VehicleMasterDataDbEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
                    final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMainDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriver");
                    final int _cursorIndexOfMainDriverAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverAscii");
                    final int _cursorIndexOfMainDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriverId");
                    final int _cursorIndexOfSecondaryDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriver");
                    final int _cursorIndexOfSecondaryDriverAscii = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverAscii");
                    final int _cursorIndexOfSecondaryDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryDriverId");
                    final int _cursorIndexOfTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer");
                    final int _cursorIndexOfLastPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPositionId");
                    final int _cursorIndexOfHasMdt = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMdt");
                    final int _cursorIndexOfOff = CursorUtil.getColumnIndexOrThrow(_cursor, "off");
                    final int _cursorIndexOfIsTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrailer");
                    final int _cursorIndexOfTachoStatus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoStatus1");
                    final int _cursorIndexOfTachoStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoStatus2");
                    final int _cursorIndexOfIconWithTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "iconWithTacho");
                    final int _cursorIndexOfIconWithoutTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "iconWithoutTacho");
                    final int _cursorIndexOfHasSensorAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSensorAlarm");
                    final int _cursorIndexOfHasSensorAckRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSensorAckRequired");
                    // Ids with no row are simply absent from the list. The order is whatever
                    // SQLite returns, not the order of carIds.
                    final List<VehicleMasterDataDbEntity> _result = new ArrayList<VehicleMasterDataDbEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final VehicleMasterDataDbEntity _item_1;
                        final long _tmpCarId;
                        _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
                        final String _tmpPlateNumber;
                        if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                            _tmpPlateNumber = null;
                        } else {
                            _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMainDriver;
                        if (_cursor.isNull(_cursorIndexOfMainDriver)) {
                            _tmpMainDriver = null;
                        } else {
                            _tmpMainDriver = _cursor.getString(_cursorIndexOfMainDriver);
                        }
                        final String _tmpMainDriverAscii;
                        if (_cursor.isNull(_cursorIndexOfMainDriverAscii)) {
                            _tmpMainDriverAscii = null;
                        } else {
                            _tmpMainDriverAscii = _cursor.getString(_cursorIndexOfMainDriverAscii);
                        }
                        final Integer _tmpMainDriverId;
                        if (_cursor.isNull(_cursorIndexOfMainDriverId)) {
                            _tmpMainDriverId = null;
                        } else {
                            _tmpMainDriverId = _cursor.getInt(_cursorIndexOfMainDriverId);
                        }
                        final String _tmpSecondaryDriver;
                        if (_cursor.isNull(_cursorIndexOfSecondaryDriver)) {
                            _tmpSecondaryDriver = null;
                        } else {
                            _tmpSecondaryDriver = _cursor.getString(_cursorIndexOfSecondaryDriver);
                        }
                        final String _tmpSecondaryDriverAscii;
                        if (_cursor.isNull(_cursorIndexOfSecondaryDriverAscii)) {
                            _tmpSecondaryDriverAscii = null;
                        } else {
                            _tmpSecondaryDriverAscii = _cursor.getString(_cursorIndexOfSecondaryDriverAscii);
                        }
                        final Integer _tmpSecondaryDriverId;
                        if (_cursor.isNull(_cursorIndexOfSecondaryDriverId)) {
                            _tmpSecondaryDriverId = null;
                        } else {
                            _tmpSecondaryDriverId = _cursor.getInt(_cursorIndexOfSecondaryDriverId);
                        }
                        final String _tmpTrailer;
                        if (_cursor.isNull(_cursorIndexOfTrailer)) {
                            _tmpTrailer = null;
                        } else {
                            _tmpTrailer = _cursor.getString(_cursorIndexOfTrailer);
                        }
                        final Integer _tmpLastPositionId;
                        if (_cursor.isNull(_cursorIndexOfLastPositionId)) {
                            _tmpLastPositionId = null;
                        } else {
                            _tmpLastPositionId = _cursor.getInt(_cursorIndexOfLastPositionId);
                        }
                        // hasMdt, off, isTrailer and both sensor flags are read with getInt and no
                        // isNull check, so they are always false or true, never null.
                        final boolean _tmpHasMdt;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHasMdt);
                        _tmpHasMdt = _tmp != 0;
                        final boolean _tmpOff;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfOff);
                        _tmpOff = _tmp_1 != 0;
                        final boolean _tmpIsTrailer;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrailer);
                        _tmpIsTrailer = _tmp_2 != 0;
                        final TachoStatus _tmpTachoStatus1;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfTachoStatus1)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfTachoStatus1);
                        }
                        // Turns the stored text back into a TachoStatus through the shared
                        // converter.
                        _tmpTachoStatus1 = tachoConverter.fromName(_tmp_3);
                        final TachoStatus _tmpTachoStatus2;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTachoStatus2)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTachoStatus2);
                        }
                        _tmpTachoStatus2 = tachoConverter.fromName(_tmp_4);
                        final String _tmpIconWithTacho;
                        if (_cursor.isNull(_cursorIndexOfIconWithTacho)) {
                            _tmpIconWithTacho = null;
                        } else {
                            _tmpIconWithTacho = _cursor.getString(_cursorIndexOfIconWithTacho);
                        }
                        final String _tmpIconWithoutTacho;
                        if (_cursor.isNull(_cursorIndexOfIconWithoutTacho)) {
                            _tmpIconWithoutTacho = null;
                        } else {
                            _tmpIconWithoutTacho = _cursor.getString(_cursorIndexOfIconWithoutTacho);
                        }
                        final boolean _tmpHasSensorAlarm;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfHasSensorAlarm);
                        _tmpHasSensorAlarm = _tmp_5 != 0;
                        final boolean _tmpHasSensorAckRequired;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHasSensorAckRequired);
                        _tmpHasSensorAckRequired = _tmp_6 != 0;
                        // The arguments follow the same order as the insert adapter's bind
                        // positions 1 to 20.
                        _item_1 = new VehicleMasterDataDbEntity(_tmpCarId,_tmpPlateNumber,_tmpName,_tmpMainDriver,_tmpMainDriverAscii,_tmpMainDriverId,_tmpSecondaryDriver,_tmpSecondaryDriverAscii,_tmpSecondaryDriverId,_tmpTrailer,_tmpLastPositionId,_tmpHasMdt,_tmpOff,_tmpIsTrailer,_tmpTachoStatus1,_tmpTachoStatus2,_tmpIconWithTacho,_tmpIconWithoutTacho,_tmpHasSensorAlarm,_tmpHasSensorAckRequired);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Reads ignition, direction and tacho statuses from the details view for several cars and
     * attaches each car's sensor list.
     */
    @Override
    public Object getByIds(List<Integer> carIds, Continuation<? super List<VehicleTachoGraphUpdateInformation>> continuation) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT carId, ignition, direction, tachoStatus1, tachoStatus2 FROM vehicledetailsdatabaseview WHERE carId IN (");
        final int _inputSize = carIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Null ids are bound as NULL and match no row, as in getVehicleMasterData.
        for (Integer _item : carIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Passing true together with the explicit beginTransaction below puts the view query and
        // the sensor query made by loadSensorsForVehicles in one transaction. Both reads therefore
        // see the same database state.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<VehicleTachoGraphUpdateInformation>>() {
            @Override
            public List<VehicleTachoGraphUpdateInformation> call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
                        final int _cursorIndexOfIgnition = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition");
                        final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
                        final int _cursorIndexOfTachoStatus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoStatus1");
                        final int _cursorIndexOfTachoStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoStatus2");
                        // Maps car id to sensor list. A car that appears in several view rows gets
                        // one shared list.
                        final LongSparseArray<ArrayList<SensorEntity>> _collectionsEntity = new LongSparseArray<ArrayList<SensorEntity>>(10);
                        while(_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfCarId);
                            if (_collectionsEntity.get(_tmpKey) == null) {
                                _collectionsEntity.put(_tmpKey, new ArrayList<SensorEntity>());
                            }
                        }
                        // Rewinds after the key pass so the same cursor can be walked a second
                        // time to build the results.
                        _cursor.moveToPosition(-1);
                        loadSensorsForVehicles(_collectionsEntity);
                        // Builds one result per view row, each carrying the sensor list looked up
                        // by its carId.
                        final List<VehicleTachoGraphUpdateInformation> _result = new ArrayList<VehicleTachoGraphUpdateInformation>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final VehicleTachoGraphUpdateInformation _item_1;
                            final int _tmpCarId;
                            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
                            final boolean _tmpIgnition;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIgnition);
                            _tmpIgnition = _tmp != 0;
                            final Integer _tmpDirection;
                            if (_cursor.isNull(_cursorIndexOfDirection)) {
                                _tmpDirection = null;
                            } else {
                                _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                            }
                            final TachoStatus _tmpTachoStatus1;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfTachoStatus1)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfTachoStatus1);
                            }
                            _tmpTachoStatus1 = tachoConverter.fromName(_tmp_1);
                            final TachoStatus _tmpTachoStatus2;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfTachoStatus2)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfTachoStatus2);
                            }
                            _tmpTachoStatus2 = tachoConverter.fromName(_tmp_2);
                            ArrayList<SensorEntity> _tmpSensors;
                            // The empty-list fallback means no result carries a null sensor list.
                            final ArrayList<SensorEntity> _tmpRelation = _collectionsEntity.get(_cursor.getLong(_cursorIndexOfCarId));
                            if (_tmpRelation != null) {
                                _tmpSensors = _tmpRelation;
                            } else {
                                _tmpSensors = new ArrayList<SensorEntity>();
                            }
                            _item_1 = new VehicleTachoGraphUpdateInformation(_tmpCarId,_tmpIgnition,_tmpDirection,_tmpTachoStatus1,_tmpTachoStatus2,_tmpSensors);
                            _result.add(_item_1);
                        }
                        // Marked successful only after every row is built. If anything throws
                        // first, endTransaction ends the transaction without marking it
                        // successful; nothing was written, so only the read ends.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed and the pooled query released in this inner
                        // finally, before the outer finally ends the transaction.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
