/*
 * Maps rows of the vehicleEvent table to and from VehicleEventEntity objects through Room,
 * covering inserts, updates, bulk flag and status changes, deletion, lookups by id, filtered
 * observation and per-status counts. Writes run through CoroutinesRoom.execute with the
 * transaction flag set, and those whose bodies appear here wrap their work in a begin,
 * setTransactionSuccessful, endTransaction block. One-shot reads run as suspending calls with a
 * cancellation signal and release their query when done. observeEvents and countByStatus instead
 * return Flowables that Room re-runs whenever the vehicleEvent table changes. Every status value
 * passes through the one shared statusConverter, written with toOrdinal and read back with
 * fromOrdinal, and booleans are stored as 1 or 0.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.convert.EventStatusConverter;
import app.data.model.EventStatusEntity;
import eu.melnera.android.dispatcherapp.app.database.model.VehicleEventEntity;
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao;
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of VehicleEventDao. The column order eventId, carId, sensorId,
 * sensorName, status, isContinuous, startDate, endDate, isAck, text, acknowledgeInProgress is
 * repeated in the insert, the update and the row readers below, so a column change must be made in
 * all of them together.
 */
public final class VehicleEventRoomDao
        extends VehicleEventDao {
    /**
     * Database that every statement is compiled against and whose transactions wrap the writes.
     */
    public final RoomDatabase database;
    /**
     * Builds and binds the INSERT OR REPLACE statement used by insertEvent.
     */
    public final EntityInsertionAdapter<VehicleEventEntity> insertionAdapter;
    /**
     * Builds and binds the UPDATE OR REPLACE statement used by updateEvent; the row it matches is
     * chosen by the twelfth placeholder.
     */
    public final EntityDeletionOrUpdateAdapter<VehicleEventEntity> updateAdapter;
    /**
     * Shared statement for deleteAll, acquired and released around each use so that the compiled
     * SQL can be reused.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Single converter used in both directions, so stored integers only make sense if fromOrdinal
     * undoes toOrdinal.
     */
    public final EventStatusConverter statusConverter = new EventStatusConverter();

    public VehicleEventRoomDao(RoomDatabase database) {
        this.database = database;
        // The adapter captures the database so that its compiled statement belongs to the same
        // connection pool as the reads.
        this.insertionAdapter = new EntityInsertionAdapter<VehicleEventEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new row breaks a uniqueness or primary-key
                // constraint, SQLite deletes the existing row and stores this one instead of
                // failing.
                return "INSERT OR REPLACE INTO `vehicleEvent` (`eventId`,`carId`,`sensorId`,`sensorName`,`status`,`isContinuous`,`startDate`,`endDate`,`isAck`,`text`,`acknowledgeInProgress`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VehicleEventEntity value) {
                // Positions 1 to 11 follow the column list in the query text; column eventId
                // receives getTimestamp(), and the remaining getters map in order to the columns
                // as listed.
                stmt.bindLong(1, value.getTimestamp());
                stmt.bindLong(2, value.getCarId());
                // Nullable text columns need an explicit bindNull, because bindString does not
                // accept null.
                if (value.getSensorCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSensorCode());
                }
                if (value.getSensorName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSensorName());
                }
                // Status is stored as a number, for example whatever toOrdinal returns for the
                // entity's status, and is turned back into an EventStatus by fromOrdinal when rows
                // are read.
                final long _tmp = VehicleEventRoomDao.this.statusConverter.toOrdinal(value.getStatus());
                stmt.bindLong(5, _tmp);
                // The isContinuous column is filled from getAcknowledged(), stored as 1 for true
                // and 0 for false.
                stmt.bindLong(6, (value.getAcknowledged() == true) ? 1 : 0);
                // startDate comes from getEndTime(), while endDate below comes from
                // getEndTimeOrNull() and may be NULL.
                stmt.bindLong(7, value.getEndTime());
                if (value.getEndTimeOrNull() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getEndTimeOrNull());
                }
                // isAck is filled from isActive(), and acknowledgeInProgress further down is
                // filled from isResolved().
                stmt.bindLong(9, (value.isActive() == true) ? 1 : 0);
                if (value.getText() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getText());
                }
                stmt.bindLong(11, (value.isResolved() == true) ? 1 : 0);
            }
        };
        // Unused flag object, left over from generated code
        new AtomicBoolean(false);
        // Used only for updates, so no row is inserted when nothing matches the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<VehicleEventEntity>(database) {
            @Override
            public String createQuery() {
                // Eleven SET placeholders plus one WHERE placeholder; OR REPLACE deletes any other
                // row that would clash with the new values.
                return "UPDATE OR REPLACE `vehicleEvent` SET `eventId` = ?,`carId` = ?,`sensorId` = ?,`sensorName` = ?,`status` = ?,`isContinuous` = ?,`startDate` = ?,`endDate` = ?,`isAck` = ?,`text` = ?,`acknowledgeInProgress` = ? WHERE `eventId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VehicleEventEntity value) {
                // Positions 1 to 11 match the insert binding above, so both statements write the
                // same values to the same columns.
                stmt.bindLong(1, value.getTimestamp());
                stmt.bindLong(2, value.getCarId());
                if (value.getSensorCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSensorCode());
                }
                if (value.getSensorName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSensorName());
                }
                final long _tmp = VehicleEventRoomDao.this.statusConverter.toOrdinal(value.getStatus());
                stmt.bindLong(5, _tmp);
                stmt.bindLong(6, (value.getAcknowledged() == true) ? 1 : 0);
                stmt.bindLong(7, value.getEndTime());
                if (value.getEndTimeOrNull() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getEndTimeOrNull());
                }
                stmt.bindLong(9, (value.isActive() == true) ? 1 : 0);
                if (value.getText() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getText());
                }
                stmt.bindLong(11, (value.isResolved() == true) ? 1 : 0);
                // The WHERE key is bound to the same getTimestamp() value as the SET eventId, so
                // the row updated is the one whose eventId already equals that value.
                stmt.bindLong(12, value.getTimestamp());
            }
        };
        // A statement with no parameters, so one compiled copy can be reused by every deleteAll
        // call.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM vehicleEvent";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Runs the insert callable on Room's transaction path, because the second argument is true,
     * and resumes $completion with its Long result.
     */
    @Override
    public Object insert(VehicleEventEntity event, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new InsertVehicleEventCallable(this, event), $completion);
    }

    /**
     * Same pattern as insert; the callable supplies the Integer that the continuation receives.
     */
    @Override
    public Object update(VehicleEventEntity event, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(database, true, new UpdateVehicleEventCallable(this, event), $completion);
    }

    /**
     * Inserts or replaces one row through insertionAdapter and completes with Unit once the
     * transaction has ended.
     */
    public Object insertEvent(final VehicleEventEntity event, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call()
                    throws Exception {
                // endTransaction in the finally block commits only when setTransactionSuccessful
                // was reached, so an exception from insert rolls the row back.
                VehicleEventRoomDao.this.database.beginTransaction();
                try {
                    VehicleEventRoomDao.this.insertionAdapter.insert(event);
                    VehicleEventRoomDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VehicleEventRoomDao.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns the eventId values of rows for one car and sensor. A null sensorId binds NULL, and
     * because NULL never compares equal in SQL, the list is then empty.
     */
    @Override
    public Object findIdsByCarAndSensor(final int carId, final String sensorId, Continuation<? super List<Long>> p2) {
        final String _sql = "SELECT eventId FROM vehicleEvent WHERE carId = ? AND sensorId = ?";
        // The 2 is the number of placeholders in _sql; the acquired query comes from Room's pool
        // and is released in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, carId);
        _argIndex = 2;
        if (sensorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sensorId);
        }
        // Lets Room abort the query if the calling coroutine is cancelled while it runs.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means no transaction is opened; this is a plain read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Long>>() {
            @Override
            public List<Long> call()
                    throws Exception {
                final Cursor _cursor = DBUtil.query(VehicleEventRoomDao.this.database, _statement, false, null);
                try {
                    // Sizing the list by the cursor count avoids regrowth; the selected column is
                    // column 0 because only eventId is selected.
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.getLong(0));
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query is released, and both happen even if
                    // reading fails, so the pooled query is never reused while still open.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p2);
    }

    /**
     * Loads the full rows for a list of ids, with one placeholder per id; for example, three ids
     * give IN(?,?,?) with the ids bound at positions 1, 2 and 3.
     */
    @Override
    public Object findByIds(List<Long> eventIds, Continuation<? super List<VehicleEventEntity>> p1) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM vehicleEvent WHERE eventId IN(");
        final int _inputSize = eventIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The query has no fixed placeholders, so the argument count is just the list size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : eventIds) {
            // A null id is bound as NULL and matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<VehicleEventEntity>>() {
            @Override
            public List<VehicleEventEntity> call()
                    throws Exception {
                // The result follows the database's row order, since the query has no ORDER BY,
                // not the order of eventIds.
                final Cursor _cursor = DBUtil.query(VehicleEventRoomDao.this.database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query; getColumnIndexOrThrow
                    // throws if a column is missing, which surfaces schema mismatches at the start
                    // of the read.
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                    final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
                    final int _cursorIndexOfSensorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorId");
                    final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorName");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfContinuousDigitalEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuous");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfIsAck = CursorUtil.getColumnIndexOrThrow(_cursor, "isAck");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfIsResolved = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgeInProgress");
                    final List<VehicleEventEntity> _result = new ArrayList<VehicleEventEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VehicleEventEntity _item;
                        final long _tmpTimestamp;
                        // eventId is read back into the value passed as the entity's first
                        // constructor argument, which is the field the adapters bind from
                        // getTimestamp().
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfEventId);
                        final int _tmpCarId;
                        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
                        final String _tmpSensorCode;
                        if (_cursor.isNull(_cursorIndexOfSensorCode)) {
                            _tmpSensorCode = null;
                        } else {
                            _tmpSensorCode = _cursor.getString(_cursorIndexOfSensorCode);
                        }
                        final String _tmpSensorName;
                        if (_cursor.isNull(_cursorIndexOfSensorName)) {
                            _tmpSensorName = null;
                        } else {
                            _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
                        }
                        final EventStatus _tmpStatus;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        // The integer written by toOrdinal is turned back into an EventStatus
                        // here.
                        _tmpStatus = VehicleEventRoomDao.this.statusConverter.fromOrdinal(_tmp);
                        final boolean _tmpAcknowledged;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfContinuousDigitalEvent);
                        // Any nonzero stored value counts as true.
                        _tmpAcknowledged = _tmp_1 != 0;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfDate);
                        final Long _tmpEndTimeOrNull;
                        // endDate is the only nullable numeric column, so it is read into a boxed
                        // Long and left null when the cell is NULL.
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndTimeOrNull = null;
                        } else {
                            _tmpEndTimeOrNull = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        final boolean _tmpIsActive;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAck);
                        _tmpIsActive = _tmp_2 != 0;
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final boolean _tmpIsResolved;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsResolved);
                        _tmpIsResolved = _tmp_3 != 0;
                        // The constructor arguments follow the same column order as the insert
                        // binding, so a row written by insertEvent reads back into an equal set of
                        // fields.
                        _item = new VehicleEventEntity(_tmpTimestamp, _tmpCarId, _tmpSensorCode, _tmpSensorName, _tmpStatus, _tmpAcknowledged, _tmpStartTime, _tmpEndTimeOrNull, _tmpIsActive, _tmpText, _tmpIsResolved);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    /**
     * Emits, newest startDate first, the events of one car that either have the given status or
     * have continuousStatus, isContinuous set and no endDate yet. A null sensorName removes the
     * sensor filter.
     */
    @Override
    public Flowable<List<VehicleEventEntity>> observeEvents(int carId, String sensorName, EventStatus status, EventStatus continuousStatus) {
        // The CASE turns the sensor filter on or off. With a null argument it yields 1 for every
        // row; otherwise only rows whose sensorName equals it pass.
        final String _sql = "\n"
                + "            SELECT * FROM vehicleEvent\n"
                + "                WHERE\n"
                + "                    carId = ? AND\n"
                + "                    CASE WHEN ? IS NULL THEN 1 ELSE sensorName = ? END AND\n"
                + "                    (status = ? OR (status = ? AND isContinuous = 1 AND endDate IS NULL)) \n"
                + "                ORDER BY startDate DESC\n"
                + "        ";
        // 5 placeholders: carId, sensorName twice, status and continuousStatus.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, carId);
        _argIndex = 2;
        // sensorName is bound at both 2 and 3 because the CASE reads it twice, once to test for
        // NULL and once to compare.
        if (sensorName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sensorName);
        }
        _argIndex = 3;
        if (sensorName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sensorName);
        }
        _argIndex = 4;
        // Example of the status test: with status A and continuousStatus B, a row with status A
        // always passes, while a row with status B passes only while isContinuous is 1 and endDate
        // is NULL.
        final long _tmp = this.statusConverter.toOrdinal(status);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 5;
        final long _tmp_1 = this.statusConverter.toOrdinal(continuousStatus);
        _statement.bindLong(_argIndex, _tmp_1);
        // Room re-runs call() whenever the vehicleEvent table is invalidated, so every write in
        // this class makes an active subscriber receive a fresh list.
        return RxRoom.createFlowable(this.database, false, new String[] {"vehicleEvent"}, new Callable<List<VehicleEventEntity>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<VehicleEventEntity> call()
                    throws Exception {
                final Cursor _cursor = DBUtil.query(VehicleEventRoomDao.this.database, _statement, false, null);
                try {
                    // Row reading mirrors findByIds, including the name-based column lookup and
                    // the boolean and null handling.
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                    final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
                    final int _cursorIndexOfSensorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorId");
                    final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorName");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfContinuousDigitalEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuous");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfIsAck = CursorUtil.getColumnIndexOrThrow(_cursor, "isAck");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfIsResolved = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgeInProgress");
                    final List<VehicleEventEntity> _result = new ArrayList<VehicleEventEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VehicleEventEntity _item;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfEventId);
                        final int _tmpCarId;
                        _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
                        final String _tmpSensorCode;
                        if (_cursor.isNull(_cursorIndexOfSensorCode)) {
                            _tmpSensorCode = null;
                        } else {
                            _tmpSensorCode = _cursor.getString(_cursorIndexOfSensorCode);
                        }
                        final String _tmpSensorName;
                        if (_cursor.isNull(_cursorIndexOfSensorName)) {
                            _tmpSensorName = null;
                        } else {
                            _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
                        }
                        final EventStatus _tmpStatus;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                        _tmpStatus = VehicleEventRoomDao.this.statusConverter.fromOrdinal(_tmp_2);
                        final boolean _tmpAcknowledged;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfContinuousDigitalEvent);
                        _tmpAcknowledged = _tmp_3 != 0;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfDate);
                        final Long _tmpEndTimeOrNull;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndTimeOrNull = null;
                        } else {
                            _tmpEndTimeOrNull = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        final boolean _tmpIsActive;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAck);
                        _tmpIsActive = _tmp_4 != 0;
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final boolean _tmpIsResolved;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsResolved);
                        _tmpIsResolved = _tmp_5 != 0;
                        _item = new VehicleEventEntity(_tmpTimestamp, _tmpCarId, _tmpSensorCode, _tmpSensorName, _tmpStatus, _tmpAcknowledged, _tmpStartTime, _tmpEndTimeOrNull, _tmpIsActive, _tmpText, _tmpIsResolved);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Unlike findByIds, only the cursor is closed here; the query stays alive for
                    // the next emission.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Removes every row of vehicleEvent in one transaction and completes with Unit.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call()
                    throws Exception {
                // The statement is taken from the shared slot before the transaction opens and is
                // handed back after the transaction ends.
                final SupportSQLiteStatement _stmt = VehicleEventRoomDao.this.deleteAllStatement.acquire();
                VehicleEventRoomDao.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    VehicleEventRoomDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VehicleEventRoomDao.this.database.endTransaction();
                    // Released even if the delete throws, so the next deleteAll can acquire it
                    // again.
                    VehicleEventRoomDao.this.deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Emits the number of events of one car with the given status, re-emitting on every change to
     * vehicleEvent.
     */
    @Override
    public Flowable<Integer> countByStatus(int carId, EventStatus status) {
        // COUNT yields a single row, so the emitted value is the count itself, 0 when no rows
        // match.
        final String _sql = "SELECT COUNT(eventId) FROM vehicleEvent WHERE carId = ? AND status = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, carId);
        _argIndex = 2;
        final long _tmp = this.statusConverter.toOrdinal(status);
        _statement.bindLong(_argIndex, _tmp);
        return RxRoom.createFlowable(this.database, false, new String[] {"vehicleEvent"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                // Released only on finalization because the Flowable reuses this query for every
                // re-emission.
                _statement.release();
            }

            @Override
            public Integer call()
                    throws Exception {
                final Cursor _cursor = DBUtil.query(VehicleEventRoomDao.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    // Read null-safely: an empty cursor or a NULL cell yields a null Integer
                    // instead of throwing.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns one EventStatusEntity per status value present for the car; statuses with no rows do
     * not appear, and the query fixes no order for the groups.
     */
    @Override
    public Object getStatusCounts(int carId, Continuation<? super List<EventStatusEntity>> p1) {
        // The count alias is what the column lookup below searches for, so renaming it in the SQL
        // breaks the read.
        final String _sql = "SELECT status, COUNT(*) as count FROM vehicleEvent WHERE carId = ? GROUP BY status";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, carId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // A one-shot read outside any transaction, cancellable together with the calling
        // coroutine.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<EventStatusEntity>>() {
            @Override
            public List<EventStatusEntity> call()
                    throws Exception {
                final Cursor _cursor = DBUtil.query(VehicleEventRoomDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final List<EventStatusEntity> _result = new ArrayList<EventStatusEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final EventStatusEntity _item;
                        final EventStatus _tmpStatus;
                        final int _tmp;
                        // Group keys come back as stored integers and go through fromOrdinal just
                        // as full rows do.
                        _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        _tmpStatus = VehicleEventRoomDao.this.statusConverter.fromOrdinal(_tmp);
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        _item = new EventStatusEntity(_tmpStatus, _tmpCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    /**
     * Sets acknowledgeInProgress on the listed events and, only for rows whose status equals
     * nonContinuousStatus, replaces that status by contDigitalStatus or newStatus depending on
     * isContinuous and endDate. Completes with the number of rows changed.
     */
    @Override
    public Object updateStatuses(final List<Long> eventIds, final boolean acknowledgeInProgress, final EventStatus nonContinuousStatus, final EventStatus contDigitalStatus, final EventStatus newStatus, Continuation<? super Integer> p5) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call()
                    throws Exception {
                // The SQL text is built inside the callable, on Room's transaction path, because
                // its placeholder count depends on the size of eventIds.
                final StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("\n");
                _stringBuilder.append("        UPDATE vehicleEvent");
                _stringBuilder.append("\n");
                _stringBuilder.append("        SET acknowledgeInProgress = ");
                _stringBuilder.append("?");
                _stringBuilder.append(", ");
                _stringBuilder.append("\n");
                // The CASE takes the first branch that holds, so the order of the WHEN lines
                // decides which status a row gets.
                _stringBuilder.append("            status = CASE");
                _stringBuilder.append("\n");
                // A row whose status differs from the bound nonContinuousStatus keeps its status
                // and gets only the acknowledgeInProgress change.
                _stringBuilder.append("                WHEN status != ");
                _stringBuilder.append("?");
                _stringBuilder.append(" THEN status");
                _stringBuilder.append("\n");
                // Example: a row with status nonContinuousStatus and isContinuous 0 gets
                // contDigitalStatus.
                _stringBuilder.append("                WHEN isContinuous = 0 THEN ");
                _stringBuilder.append("?");
                _stringBuilder.append("\n");
                // A continuous row that already has an endDate also gets contDigitalStatus.
                _stringBuilder.append("                WHEN isContinuous = 1 AND endDate IS NOT NULL THEN ");
                _stringBuilder.append("?");
                _stringBuilder.append("\n");
                // What remains is a continuous row with endDate NULL, and it gets newStatus.
                _stringBuilder.append("                ELSE ");
                _stringBuilder.append("?");
                _stringBuilder.append(" END");
                _stringBuilder.append("\n");
                // The ids fill the IN list; for example, two ids make the SQL end in IN (?,?).
                _stringBuilder.append("        WHERE eventId IN (");
                final int _inputSize = eventIds.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(");");
                _stringBuilder.append("\n");
                _stringBuilder.append("    ");
                final String _sql = _stringBuilder.toString();
                // A fresh statement is compiled on each call instead of a shared one, because the
                // SQL text changes with the list size.
                final SupportSQLiteStatement _stmt = VehicleEventRoomDao.this.database.compileStatement(_sql);
                int _argIndex = 1;
                // The flag is stored as 1 or 0, matching how acknowledgeInProgress is read back.
                final int _tmp = acknowledgeInProgress ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                final long _tmp_1 = VehicleEventRoomDao.this.statusConverter.toOrdinal(nonContinuousStatus);
                _stmt.bindLong(_argIndex, _tmp_1);
                // Placeholders 3 and 4 both take the same status
                _argIndex = 3;
                final long _tmp_2 = VehicleEventRoomDao.this.statusConverter.toOrdinal(contDigitalStatus);
                _stmt.bindLong(_argIndex, _tmp_2);
                _argIndex = 4;
                final long _tmp_3 = VehicleEventRoomDao.this.statusConverter.toOrdinal(contDigitalStatus);
                _stmt.bindLong(_argIndex, _tmp_3);
                _argIndex = 5;
                final long _tmp_4 = VehicleEventRoomDao.this.statusConverter.toOrdinal(newStatus);
                _stmt.bindLong(_argIndex, _tmp_4);
                // The five fixed placeholders come first, so the ids start at position 6.
                _argIndex = 6;
                for (Long _item : eventIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The statement is compiled and bound before the transaction opens; only its
                // execution runs inside it.
                VehicleEventRoomDao.this.database.beginTransaction();
                try {
                    // executeUpdateDelete returns how many rows the WHERE clause matched and
                    // updated, and that count is the method's result.
                    final int _result = _stmt.executeUpdateDelete();
                    VehicleEventRoomDao.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    VehicleEventRoomDao.this.database.endTransaction();
                }
            }
        }, p5);
    }

    /**
     * Sets acknowledgeInProgress to the given flag on every listed event, leaving all other
     * columns unchanged.
     */
    @Override
    public Object updateAcknowledged(final List<Long> eventIds, final boolean acknowledgeInProgress, final Continuation<? super Unit> p3) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call()
                    throws Exception {
                final StringBuilder _stringBuilder = new StringBuilder();
                // For example, three ids give IN(?,?,?) after the flag placeholder, so the
                // statement has four arguments.
                _stringBuilder.append("UPDATE vehicleEvent SET acknowledgeInProgress = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" WHERE eventId IN(");
                final int _inputSize = eventIds.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // Compiled on each call for the same reason as in updateStatuses, because the SQL
                // depends on the list size.
                final SupportSQLiteStatement _stmt = VehicleEventRoomDao.this.database.compileStatement(_sql);
                int _argIndex = 1;
                final int _tmp = acknowledgeInProgress ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                // The flag occupies position 1, so the ids start at position 2.
                for (Long _item : eventIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                VehicleEventRoomDao.this.database.beginTransaction();
                try {
                    // The changed-row count is dropped, so callers cannot tell whether any listed
                    // id existed.
                    _stmt.executeUpdateDelete();
                    VehicleEventRoomDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VehicleEventRoomDao.this.database.endTransaction();
                }
            }
        }, p3);
    }

    /**
     * Updates the stored row whose eventId equals the entity's getTimestamp() value and completes
     * with Unit.
     */
    public Object updateEvent(final VehicleEventEntity event, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call()
                    throws Exception {
                VehicleEventRoomDao.this.database.beginTransaction();
                try {
                    // handle binds the entity through updateAdapter and runs the update; a missing
                    // row leaves the table unchanged and raises no error.
                    VehicleEventRoomDao.this.updateAdapter.handle(event);
                    VehicleEventRoomDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VehicleEventRoomDao.this.database.endTransaction();
                }
            }
        }, $completion);
    }
}
