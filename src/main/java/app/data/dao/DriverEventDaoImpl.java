package app.data.dao;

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

/**
 * Reads and writes driverEvent rows. Entity fields map to SQL columns through drivingTimeConverter
 * (name text) and eventStatusConverter (integer status), so stored rows depend on both converters
 * keeping their mapping.
 */
public final class DriverEventDaoImpl extends DriverEventDao {

    public final RoomDatabase database;
    public final DrivingTimeTypeConverter drivingTimeConverter = new DrivingTimeTypeConverter();
    public final EventStatusConverter eventStatusConverter = new EventStatusConverter();
    public final s.y.g<DriverEventEntity> insertionAdapter;
    public final s.y.f<DriverEventEntity> updateAdapter;
    public final s.y.p clearStatement;

    /**
     * All three statement objects are built once per DAO instance and share the given database.
     */
    public DriverEventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new s.y.g<DriverEventEntity>(database) {
            @Override
            public String b() {
                // OR REPLACE means a row that clashes on a unique constraint is replaced instead
                // of making the insert fail. The column order here fixes the placeholder numbers
                // used in d().
                return "INSERT OR REPLACE INTO `driverEvent` (`eventId`,`driverId`,`drivingTime`,`status`,`isContinuous`,`startDate`,`endDate`,`isAck`,`text`,`acknowledgeInProgress`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(s.a0.a.f statement, DriverEventEntity value) {
                // Positions 1 to 10 follow the column list in b() exactly. Adding or reordering a
                // column means renumbering every later bind.
                statement.h0(1, value.eventId);
                statement.h0(2, (long) value.driverId);
                String drivingTimeName = DriverEventDaoImpl.this.drivingTimeConverter.toName(value.drivingTime);
                if (drivingTimeName == null) {
                    statement.D(3);
                } else {
                    statement.p(3, drivingTimeName);
                }
                // Status is written as the converter's integer and read back through fromOrdinal.
                // The two conversions must stay inverse, or stored rows change meaning.
                statement.h0(4, (long) DriverEventDaoImpl.this.eventStatusConverter.toOrdinal(value.status));
                // Booleans are stored as 1/0. The read path treats any non-zero value as true.
                statement.h0(5, value.isContinuous ? 1 : 0);
                statement.h0(6, value.startDate);
                Long endDate = value.endDate;
                if (endDate == null) {
                    statement.D(7);
                } else {
                    statement.h0(7, endDate.longValue());
                }
                statement.h0(8, value.isAck ? 1 : 0);
                String text = value.text;
                if (text == null) {
                    statement.D(9);
                } else {
                    statement.p(9, text);
                }
                statement.h0(10, value.acknowledgeInProgress ? 1 : 0);
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new s.y.f<DriverEventEntity>(database) {
            @Override
            public String b() {
                // The eleventh placeholder is the WHERE key. It sits after the ten SET values.
                return "UPDATE OR REPLACE `driverEvent` SET `eventId` = ?,`driverId` = ?,`drivingTime` = ?,`status` = ?,`isContinuous` = ?,`startDate` = ?,`endDate` = ?,`isAck` = ?,`text` = ?,`acknowledgeInProgress` = ? WHERE `eventId` = ?";
            }

            @Override
            public void d(s.a0.a.f statement, DriverEventEntity value) {
                statement.h0(1, value.eventId);
                statement.h0(2, (long) value.driverId);
                String drivingTimeName = DriverEventDaoImpl.this.drivingTimeConverter.toName(value.drivingTime);
                if (drivingTimeName == null) {
                    statement.D(3);
                } else {
                    statement.p(3, drivingTimeName);
                }
                statement.h0(4, (long) DriverEventDaoImpl.this.eventStatusConverter.toOrdinal(value.status));
                statement.h0(5, value.isContinuous ? 1 : 0);
                statement.h0(6, value.startDate);
                Long endDate = value.endDate;
                if (endDate == null) {
                    statement.D(7);
                } else {
                    statement.h0(7, endDate.longValue());
                }
                statement.h0(8, value.isAck ? 1 : 0);
                String text = value.text;
                if (text == null) {
                    statement.D(9);
                } else {
                    statement.p(9, text);
                }
                statement.h0(10, value.acknowledgeInProgress ? 1 : 0);
                // Position 11 gets the same eventId as position 1. The row is found by its own id,
                // and eventId is rewritten with an unchanged value.
                statement.h0(11, value.eventId);
            }
        };
        this.clearStatement = new s.y.p(database) {
            @Override
            public String b() {
                return "DELETE FROM driverEvent";
            }
        };
    }

    @Override
    public Object update(Object value, x.h.c continuation) {
        // A value that is not a DriverEventEntity throws ClassCastException here, before any
        // database work.
        DriverEventEntity driverEventEntity = (DriverEventEntity) value;
        return s.y.c.b(this.database, true, new UpdateDriverEventCallable(this, driverEventEntity), continuation);
    }

    @Override
    public v.a.d_2<List<DriverEventEntity>> getByTypeAndStatuses(int driverId, DriverEventEntity.DrivingTimeType drivingTime, EventStatus status1, EventStatus status2) {
        // Five placeholders, bound in order below. When the drivingTime parameter is NULL the CASE
        // yields 1, so every type matches. A row qualifies with status1, or with status2 only if
        // it is continuous and still open (endDate IS NULL). Newest startDate comes first.
        final s.y.l _statement = s.y.l.d("\n            SELECT * FROM driverEvent\n                WHERE\n                    driverId = ? AND\n                    CASE WHEN ? IS NULL THEN 1 ELSE drivingTime = ? END AND\n                    (status = ? OR (status = ? AND isContinuous = 1 AND endDate IS NULL)) \n                ORDER BY startDate DESC\n        ", 5);
        _statement.h0(1, (long) driverId);
        String drivingTimeName = this.drivingTimeConverter.toName(drivingTime);
        if (drivingTimeName == null) {
            _statement.D(2);
        } else {
            _statement.p(2, drivingTimeName);
        }
        // The SQL reads the drivingTime parameter twice (placeholders 2 and 3), so the same name
        // is bound twice.
        String drivingTimeName2 = this.drivingTimeConverter.toName(drivingTime);
        if (drivingTimeName2 == null) {
            _statement.D(3);
        } else {
            _statement.p(3, drivingTimeName2);
        }
        _statement.h0(4, (long) this.eventStatusConverter.toOrdinal(status1));
        _statement.h0(5, (long) this.eventStatusConverter.toOrdinal(status2));
        Callable<List<DriverEventEntity>> callable = new Callable<List<DriverEventEntity>>() {
            @Override
            public void finalize() {
                _statement.n();
            }

            @Override
            public List<DriverEventEntity> call() {
                Cursor cursor = s.y.t.b.a(DriverEventDaoImpl.this.database, _statement, false, null);
                try {
                    int columnIndexOrThrow = s.w.h.i(cursor, "eventId");
                    int columnIndexOrThrow2 = s.w.h.i(cursor, "driverId");
                    int columnIndexOrThrow3 = s.w.h.i(cursor, "drivingTime");
                    int columnIndexOrThrow4 = s.w.h.i(cursor, "status");
                    int columnIndexOrThrow5 = s.w.h.i(cursor, "isContinuous");
                    int columnIndexOrThrow6 = s.w.h.i(cursor, "startDate");
                    int columnIndexOrThrow7 = s.w.h.i(cursor, "endDate");
                    int columnIndexOrThrow8 = s.w.h.i(cursor, "isAck");
                    int columnIndexOrThrow9 = s.w.h.i(cursor, "text");
                    int columnIndexOrThrow10 = s.w.h.i(cursor, "acknowledgeInProgress");
                    ArrayList<DriverEventEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String drivingTimeValue = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        Objects.requireNonNull(DriverEventDaoImpl.this.drivingTimeConverter);
                        // valueOf needs the stored text to be an exact constant name and throws
                        // IllegalArgumentException otherwise. Whatever toName writes must
                        // therefore be a constant name.
                        DriverEventEntity.DrivingTimeType drivingTimeType = drivingTimeValue != null
                                ? DriverEventEntity.DrivingTimeType.valueOf(drivingTimeValue) : null;
                        DriverEventEntity driverEventEntity = new DriverEventEntity(cursor.getLong(columnIndexOrThrow), cursor.getInt(columnIndexOrThrow2), drivingTimeType, DriverEventDaoImpl.this.eventStatusConverter.fromOrdinal(cursor.getInt(columnIndexOrThrow4)), cursor.getInt(columnIndexOrThrow5) != 0, cursor.getLong(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow7)), cursor.getInt(columnIndexOrThrow8) != 0, cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.getInt(columnIndexOrThrow10) != 0);
                        _result.add(driverEventEntity);
                    }
                    // The cursor is closed on both the return path and the failure path.
                    cursor.close();
                    return _result;
                } catch (Throwable th) {
                    cursor.close();
                    throw th;
                }
            }
        };
        return s.y.n.a(this.database, false, new String[]{"driverEvent"}, callable);
    }

    @Override
    public v.a.d_2<Integer> countByStatus(int driverId, EventStatus status) {
        // The status is compared as the converter's integer, the same form the adapters write.
        final s.y.l _statement = s.y.l.d("SELECT COUNT(eventId) FROM driverEvent WHERE driverId = ? AND status = ?", 2);
        _statement.h0(1, (long) driverId);
        _statement.h0(2, (long) this.eventStatusConverter.toOrdinal(status));
        return s.y.n.a(this.database, false, new String[]{"driverEvent"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _statement.n();
            }

            @Override
            public Integer call() {
                Cursor cursor = s.y.t.b.a(DriverEventDaoImpl.this.database, _statement, false, null);
                Integer result = null;
                try {
                    // COUNT always returns one non-null row, so a null result can only come from
                    // an empty cursor.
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
    public Object deleteAll(x.h.c<? super x.e> continuation) {
        return s.y.c.b(this.database, true, new Callable<x.e>() {
            @Override
            public x.e call() {
                s.a0.a.f _stmt = DriverEventDaoImpl.this.clearStatement.a();
                RoomDatabase roomDatabase = DriverEventDaoImpl.this.database;
                roomDatabase.a();
                roomDatabase.h();
                x.e result;
                try {
                    _stmt.u();
                    DriverEventDaoImpl.this.database.l();
                    result = x.e.a;
                } catch (Throwable th) {
                    DriverEventDaoImpl.this.database.i();
                    DriverEventDaoImpl.this.clearStatement.c(_stmt);
                    throw th;
                }
                DriverEventDaoImpl.this.database.i();
                // release the shared statement
                s.y.p statement = DriverEventDaoImpl.this.clearStatement;
                if (_stmt == statement.c) {
                    statement.a.set(false);
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object updateStatus(List<Long> list, boolean bool, EventStatus status, EventStatus status2, EventStatus status3, x.h.c<? super Integer> continuation) {
        final boolean acknowledgeInProgress = bool;
        final List<Long> list2 = list;
        final EventStatus eventStatus = status;
        final EventStatus eventStatus2 = status2;
        final EventStatus eventStatus3 = status3;
        return s.y.c.b(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // For each listed id, acknowledgeInProgress is always set. Status changes only for
                // rows whose status equals the first status. Such a row becomes status2 if it is
                // not continuous or already has an endDate, and status3 if it is continuous and
                // open. Example: ids [7, 9], where 7 has isContinuous=0 and 9 is continuous with
                // endDate NULL, both in the first status. 7 becomes status2 and 9 becomes status3.
                StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("\n");
                _stringBuilder.append("        UPDATE driverEvent");
                _stringBuilder.append("\n");
                _stringBuilder.append("        SET acknowledgeInProgress = ");
                _stringBuilder.append("?");
                _stringBuilder.append(", ");
                _stringBuilder.append("\n");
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
                // One placeholder is added per list entry. Their numbers start right after the
                // five fixed ones.
                s.y.t.c.a(_stringBuilder, list2.size());
                _stringBuilder.append(");");
                _stringBuilder.append("\n");
                _stringBuilder.append("    ");
                s.a0.a.f _stmt = DriverEventDaoImpl.this.database.c(_stringBuilder.toString());
                _stmt.h0(1, acknowledgeInProgress ? 1 : 0);
                _stmt.h0(2, (long) DriverEventDaoImpl.this.eventStatusConverter.toOrdinal(eventStatus));
                // Placeholders 3 and 4 both take status2. A non-continuous event and a closed
                // continuous event therefore end in the same status.
                _stmt.h0(3, (long) DriverEventDaoImpl.this.eventStatusConverter.toOrdinal(eventStatus2));
                _stmt.h0(4, (long) DriverEventDaoImpl.this.eventStatusConverter.toOrdinal(eventStatus2));
                _stmt.h0(5, (long) DriverEventDaoImpl.this.eventStatusConverter.toOrdinal(eventStatus3));
                // Ids are bound from 6 onward, after the five fixed values, in list order.
                int _argIndex = 6;
                for (Long eventId : list2) {
                    if (eventId == null) {
                        _stmt.D(_argIndex);
                    } else {
                        _stmt.h0(_argIndex, eventId.longValue());
                    }
                    _argIndex++;
                }
                database.a();
                database.h();
                try {
                    Integer _result = Integer.valueOf(_stmt.u());
                    database.l();
                    return _result;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateFlags(List<Long> list, boolean bool, x.h.c<? super x.e> continuation) {
        final boolean acknowledgeInProgress = bool;
        final List<Long> list2 = list;
        return s.y.c.b(this.database, true, new Callable<x.e>() {
            @Override
            public x.e call() {
                StringBuilder _stringBuilder = new StringBuilder();
                // Only the acknowledgeInProgress flag changes. Status and dates of the listed rows
                // are left as they are.
                _stringBuilder.append("UPDATE driverEvent SET acknowledgeInProgress = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" WHERE eventId IN(");
                s.y.t.c.a(_stringBuilder, list2.size());
                _stringBuilder.append(")");
                s.a0.a.f _stmt = DriverEventDaoImpl.this.database.c(_stringBuilder.toString());
                _stmt.h0(1, acknowledgeInProgress ? 1 : 0);
                // Placeholder 1 is the flag, so ids start at 2.
                int _argIndex = 2;
                for (Long eventId : list2) {
                    if (eventId == null) {
                        _stmt.D(_argIndex);
                    } else {
                        _stmt.h0(_argIndex, eventId.longValue());
                    }
                    _argIndex++;
                }
                database.a();
                database.h();
                try {
                    _stmt.u();
                    database.l();
                    return x.e.a;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(Object value, x.h.c continuation) {
        DriverEventEntity driverEventEntity = (DriverEventEntity) value;
        return s.y.c.b(this.database, true, new InsertDriverEventCallable(this, driverEventEntity), continuation);
    }
}
