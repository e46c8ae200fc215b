/*
 * Maps DriverEventEntity objects to and from rows of the driverEvent table on a RoomDatabase,
 * splitting the work between one-shot writes and live reads. The writes are insert, update,
 * deleteAll, updateStatus and updateFlags. Each runs through CoroutinesRoom.execute, opens its own
 * transaction and resumes the given continuation with a row id, a row count or Unit. The reads
 * return RxRoom Flowables that re-run their query whenever driverEvent is invalidated. Both
 * directions share the two converters: drivingTime is stored as a name string and status as the
 * converter's integer, so changing either converter changes what existing rows mean.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.convert.DrivingTimeTypeConverter;
import app.data.convert.EventStatusConverter;

import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity;
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DriverEventDaoImpl extends DriverEventDao {

    /**
     * Public because InsertDriverEventCallable and UpdateDriverEventCallable open their
     * transactions on it directly.
     */
    public final RoomDatabase database;
    /**
     * Turns DrivingTimeType values into the name strings stored in drivingTime. Both adapters and
     * getByTypeAndStatuses use it.
     */
    public final DrivingTimeTypeConverter drivingTimeConverter = new DrivingTimeTypeConverter();
    /**
     * Turns EventStatus into the integer stored in status and back again. Every query that writes
     * or filters status binds through toOrdinal, so stored rows and query parameters stay
     * comparable.
     */
    public final EventStatusConverter eventStatusConverter = new EventStatusConverter();
    public final EntityInsertionAdapter<DriverEventEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<DriverEventEntity> updateAdapter;
    public final SharedSQLiteStatement clearStatement;

    public DriverEventDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a row that clashes on a unique key is deleted and replaced by
        // the new one instead of failing the insert.
        this.insertionAdapter = new EntityInsertionAdapter<DriverEventEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `driverEvent` (`eventId`,`driverId`,`drivingTime`,`status`,`isContinuous`,`startDate`,`endDate`,`isAck`,`text`,`acknowledgeInProgress`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DriverEventEntity value) {
                // Parameter positions follow the column list in createQuery. Booleans are bound as
                // 1 or 0, and endDate and text are bound as SQL NULL when absent.
                statement.bindLong(1, value.getEventId());
                statement.bindLong(2, (long) value.getDriverId());
                String drivingTimeName = DriverEventDaoImpl.this.drivingTimeConverter.toName(value.getDrivingTime());
                // A null name from the converter is stored as NULL in drivingTime, which the
                // driving-time filter in getByTypeAndStatuses cannot match with its equality test.
                if (drivingTimeName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, drivingTimeName);
                }
                statement.bindLong(4, (long) DriverEventDaoImpl.this.eventStatusConverter.toOrdinal(value.getStatus()));
                statement.bindLong(5, value.isContinuous() ? 1 : 0);
                statement.bindLong(6, value.getStartDate());
                Long endDate = value.getEndDate();
                if (endDate == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, endDate.longValue());
                }
                statement.bindLong(8, value.isAck() ? 1 : 0);
                String text = value.getText();
                if (text == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, text);
                }
                statement.bindLong(10, value.getAcknowledgeInProgress() ? 1 : 0);
            }
        };
        new AtomicBoolean(false);
        // Parameters 1 to 10 are bound exactly as in the insert. Parameter 11 is the WHERE key, so
        // the row is located by the entity's own eventId.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DriverEventEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `driverEvent` SET `eventId` = ?,`driverId` = ?,`drivingTime` = ?,`status` = ?,`isContinuous` = ?,`startDate` = ?,`endDate` = ?,`isAck` = ?,`text` = ?,`acknowledgeInProgress` = ? WHERE `eventId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DriverEventEntity value) {
                statement.bindLong(1, value.getEventId());
                statement.bindLong(2, (long) value.getDriverId());
                String drivingTimeName = DriverEventDaoImpl.this.drivingTimeConverter.toName(value.getDrivingTime());
                if (drivingTimeName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, drivingTimeName);
                }
                statement.bindLong(4, (long) DriverEventDaoImpl.this.eventStatusConverter.toOrdinal(value.getStatus()));
                statement.bindLong(5, value.isContinuous() ? 1 : 0);
                statement.bindLong(6, value.getStartDate());
                Long endDate = value.getEndDate();
                if (endDate == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, endDate.longValue());
                }
                statement.bindLong(8, value.isAck() ? 1 : 0);
                String text = value.getText();
                if (text == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, text);
                }
                statement.bindLong(10, value.getAcknowledgeInProgress() ? 1 : 0);
                // Binds eventId a second time, now for the WHERE clause. If no row has that id,
                // handle reports 0 rows.
                statement.bindLong(11, value.getEventId());
            }
        };
        // Has no WHERE clause, so each run empties driverEvent for every driver. It is compiled
        // once and reused, so each acquire needs a matching release.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM driverEvent";
            }
        };
    }

    @Override
    public Object update(DriverEventEntity value, Continuation continuation) {
        DriverEventEntity driverEventEntity = (DriverEventEntity) value;
        // Resumes the continuation with the number of rows UpdateDriverEventCallable changed, 0
        // when no row has the entity's eventId.
        return CoroutinesRoom.execute(this.database, true, new UpdateDriverEventCallable(this, driverEventEntity), continuation);
    }

    @Override
    public Flowable<List<DriverEventEntity>> getByTypeAndStatuses(int driverId, DriverEventEntity.DrivingTimeType drivingTime, EventStatus status1, EventStatus status2) {
        // Keeps one driver's events, newest startDate first. An event in status1 always passes the
        // status test, while an event in status2 passes only if it is continuous and still open.
        // For example, a status2 event with isContinuous = 1 and endDate 1700 is left out, but the
        // same event with endDate NULL is included.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM driverEvent\n                WHERE\n                    driverId = ? AND\n                    CASE WHEN ? IS NULL THEN 1 ELSE drivingTime = ? END AND\n                    (status = ? OR (status = ? AND isContinuous = 1 AND endDate IS NULL)) \n                ORDER BY startDate DESC\n        ", 5);
        _statement.bindLong(1, (long) driverId);
        // The same name is bound twice: position 2 feeds the IS NULL test and position 3 the
        // equality. A null name therefore makes the CASE yield 1 and lets every drivingTime
        // through.
        String drivingTimeName = this.drivingTimeConverter.toName(drivingTime);
        if (drivingTimeName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, drivingTimeName);
        }
        String drivingTimeName2 = this.drivingTimeConverter.toName(drivingTime);
        if (drivingTimeName2 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, drivingTimeName2);
        }
        _statement.bindLong(4, (long) this.eventStatusConverter.toOrdinal(status1));
        _statement.bindLong(5, (long) this.eventStatusConverter.toOrdinal(status2));
        // The Flowable re-runs this callable after each change to driverEvent, so the same
        // _statement is queried many times. finalize hands it back to the query pool only when the
        // callable itself is collected.
        Callable<List<DriverEventEntity>> callable = new Callable<List<DriverEventEntity>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<DriverEventEntity> call() {
                // Reads outside a transaction and with no cancellation signal.
                Cursor cursor = DBUtil.query(DriverEventDaoImpl.this.database, _statement, false, null);
                try {
                    // Column indexes are looked up by name on each run, so the column order of
                    // SELECT * does not matter. A missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "driverId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "drivingTime");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "isContinuous");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "isAck");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "acknowledgeInProgress");
                    ArrayList<DriverEventEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // drivingTime comes back as its stored name and is turned into a
                        // DrivingTimeType by valueOf. NULL stays null.
                        String drivingTimeValue = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        Objects.requireNonNull(DriverEventDaoImpl.this.drivingTimeConverter);
                        DriverEventEntity.DrivingTimeType drivingTimeType = drivingTimeValue != null
                                ? DriverEventEntity.DrivingTimeType.valueOf(drivingTimeValue) : null;
                        // Arguments follow the entity constructor's order. Integer flags become
                        // true for any non-zero value, status is decoded with fromOrdinal, and
                        // NULL endDate and text stay null.
                        DriverEventEntity driverEventEntity = new DriverEventEntity(cursor.getLong(columnIndexOrThrow), cursor.getInt(columnIndexOrThrow2), drivingTimeType, DriverEventDaoImpl.this.eventStatusConverter.fromOrdinal(cursor.getInt(columnIndexOrThrow4)), cursor.getInt(columnIndexOrThrow5) != 0, cursor.getLong(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow7)), cursor.getInt(columnIndexOrThrow8) != 0, cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.getInt(columnIndexOrThrow10) != 0);
                        _result.add(driverEventEntity);
                    }
                    // The cursor is closed on both the normal path and the failure path; on
                    // failure the error is rethrown after closing.
                    cursor.close();
                    return _result;
                } catch (Throwable th) {
                    cursor.close();
                    throw th;
                }
            }
        };
        // Naming driverEvent here makes RxRoom emit a fresh list after every write to that table,
        // including writes that change no rows this query selects.
        return RxRoom.createFlowable(this.database, false, new String[]{"driverEvent"}, callable);
    }

    @Override
    public Flowable<Integer> countByStatus(int driverId, EventStatus status) {
        // Counts the rows of one driver in exactly one status. Unlike getByTypeAndStatuses, it
        // makes no isContinuous or endDate distinction.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(eventId) FROM driverEvent WHERE driverId = ? AND status = ?", 2);
        _statement.bindLong(1, (long) driverId);
        _statement.bindLong(2, (long) this.eventStatusConverter.toOrdinal(status));
        return RxRoom.createFlowable(this.database, false, new String[]{"driverEvent"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(DriverEventDaoImpl.this.database, _statement, false, null);
                Integer result = null;
                try {
                    // COUNT produces one row, read from column 0. The result stays null only if
                    // the cursor has no row or the value is NULL.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        result = Integer.valueOf(cursor.getInt(0));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is taken before the transaction begins and released on both
                // paths after endTransaction, so the next deleteAll can reuse it.
                SupportSQLiteStatement _stmt = DriverEventDaoImpl.this.clearStatement.acquire();
                RoomDatabase roomDatabase = DriverEventDaoImpl.this.database;
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                Unit result;
                try {
                    // The number of deleted rows is discarded; callers get only Unit.
                    _stmt.executeUpdateDelete();
                    DriverEventDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    // The transaction ends without setTransactionSuccessful, so the delete rolls
                    // back before the error is rethrown.
                    DriverEventDaoImpl.this.database.endTransaction();
                    DriverEventDaoImpl.this.clearStatement.release(_stmt);
                    throw th;
                }
                DriverEventDaoImpl.this.database.endTransaction();
                // release the shared statement
                DriverEventDaoImpl.this.clearStatement.release(_stmt);
                return result;
            }
        }, continuation);
    }

    @Override
    public Object updateStatus(List<Long> list, boolean bool, EventStatus status, EventStatus status2, EventStatus status3, Continuation<? super Integer> continuation) {
        final boolean acknowledgeInProgress = bool;
        final List<Long> list2 = list;
        final EventStatus eventStatus = status;
        final EventStatus eventStatus2 = status2;
        final EventStatus eventStatus3 = status3;
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The SQL is built on every call because the IN list needs one placeholder per id.
                // For the same reason the statement is compiled fresh instead of shared.
                StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("\n");
                _stringBuilder.append("        UPDATE driverEvent");
                _stringBuilder.append("\n");
                _stringBuilder.append("        SET acknowledgeInProgress = ");
                _stringBuilder.append("?");
                _stringBuilder.append(", ");
                _stringBuilder.append("\n");
                // Rows whose status differs from status keep it unchanged. Matching rows get
                // status2 if they are not continuous, status2 if they are continuous and finished,
                // and status3 if they are continuous and still open. For example, a continuous
                // open event in status moves to status3.
                _stringBuilder.append("            status = CASE");
                _stringBuilder.append("\n");
                _stringBuilder.append("                WHEN status != ");
                _stringBuilder.append("?");
                _stringBuilder.append(" THEN status");
                _stringBuilder.append("\n");
                _stringBuilder.append("                WHEN isContinuous = 0 THEN ");
                _stringBuilder.append("?");
                _stringBuilder.append("\n");
                _stringBuilder.append("                WHEN isContinuous = 1 AND endDate IS NOT NULL THEN ");
                _stringBuilder.append("?");
                _stringBuilder.append("\n");
                _stringBuilder.append("                ELSE ");
                _stringBuilder.append("?");
                _stringBuilder.append(" END");
                _stringBuilder.append("\n");
                _stringBuilder.append("        WHERE eventId IN (");
                // For example, ids [5, 9] give IN (?,?), which the loop below binds at positions 6
                // and 7.
                StringUtil.appendPlaceholders(_stringBuilder, list2.size());
                _stringBuilder.append(");");
                _stringBuilder.append("\n");
                _stringBuilder.append("    ");
                SupportSQLiteStatement _stmt = DriverEventDaoImpl.this.database.compileStatement(_stringBuilder.toString());
                _stmt.bindLong(1, acknowledgeInProgress ? 1 : 0);
                _stmt.bindLong(2, (long) DriverEventDaoImpl.this.eventStatusConverter.toOrdinal(eventStatus));
                _stmt.bindLong(3, (long) DriverEventDaoImpl.this.eventStatusConverter.toOrdinal(eventStatus2));
                // status2 fills both positions 3 and 4, so finished continuous events end up in
                // the same status as non-continuous ones.
                _stmt.bindLong(4, (long) DriverEventDaoImpl.this.eventStatusConverter.toOrdinal(eventStatus2));
                _stmt.bindLong(5, (long) DriverEventDaoImpl.this.eventStatusConverter.toOrdinal(eventStatus3));
                int _argIndex = 6;
                for (Long eventId : list2) {
                    // A null id is bound as NULL, and eventId IN (NULL) matches no row.
                    if (eventId == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, eventId.longValue());
                    }
                    _argIndex++;
                }
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // This is the count of rows the IN list matched. It includes rows the CASE
                    // left in their old status, because acknowledgeInProgress is written to all of
                    // them.
                    Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateFlags(List<Long> list, boolean bool, Continuation<? super Unit> continuation) {
        final boolean acknowledgeInProgress = bool;
        final List<Long> list2 = list;
        // Writes only acknowledgeInProgress, with the flag at position 1 and the ids from position
        // 2. Status is untouched and the changed-row count is discarded.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("UPDATE driverEvent SET acknowledgeInProgress = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" WHERE eventId IN(");
                StringUtil.appendPlaceholders(_stringBuilder, list2.size());
                _stringBuilder.append(")");
                SupportSQLiteStatement _stmt = DriverEventDaoImpl.this.database.compileStatement(_stringBuilder.toString());
                _stmt.bindLong(1, acknowledgeInProgress ? 1 : 0);
                int _argIndex = 2;
                for (Long eventId : list2) {
                    if (eventId == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, eventId.longValue());
                    }
                    _argIndex++;
                }
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(DriverEventEntity value, Continuation continuation) {
        DriverEventEntity driverEventEntity = (DriverEventEntity) value;
        // Resumes the continuation with the row id that InsertDriverEventCallable gets from
        // insertAndReturnId.
        return CoroutinesRoom.execute(this.database, true, new InsertDriverEventCallable(this, driverEventEntity), continuation);
    }
}
