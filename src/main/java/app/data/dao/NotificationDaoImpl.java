package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.convert.NotificationStatusConverter;
import app.data.convert.NotificationTypeConverter;
import app.data.model.NotificationWithCarEntity;

import eu.melnera.android.dispatcherapp.app.database.entity.NotificationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements NotificationDao over the notification table, and its read query also joins
 * vehicleMasterData. The write statements are built once in the constructor and reused on every
 * call.
 */
public final class NotificationDaoImpl implements NotificationDao {
    public final NotificationTypeConverter notificationTypeConverter = new NotificationTypeConverter();

    public final NotificationStatusConverter statusConverter = new NotificationStatusConverter();

    public final RoomDatabase database;

    public final s.y.g<NotificationEntity> insertionAdapter;

    public final s.y.p deleteAllStatement;

    public final s.y.p markAllReadStatement;

    public NotificationDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Binds one NotificationEntity to the eleven placeholders of the INSERT below. Index n
        // must stay the n-th entry in that column list, so adding a column means renumbering both
        // together.
        this.insertionAdapter = new s.y.g<NotificationEntity>(database) {
            @Override
            public void d(final s.a0.a.f statement, final NotificationEntity entity) {
                // id is a primitive, so it is always bound and never NULL.
                statement.h0(1, (long)entity.id);
                if(entity.eventId == null) statement.D(2);
                else statement.h0(2, entity.eventId);
                if(entity.text == null) statement.D(3);
                else statement.p(3, entity.text);
                if(entity.sourceId == null) statement.D(4);
                else statement.h0(4, entity.sourceId);
                // The enum fields are stored as whatever text toName returns. A null name is
                // stored as SQL NULL.
                final String typeName = NotificationDaoImpl.this.notificationTypeConverter.toName(entity.type);
                if(typeName == null) statement.D(5);
                else statement.p(5, typeName);
                statement.h0(6, entity.notificationDateTime);
                if(entity.plateNumber == null) statement.D(7);
                else statement.p(7, entity.plateNumber);
                if(entity.category == null) statement.D(8);
                else statement.p(8, entity.category);
                final String statusName = NotificationDaoImpl.this.statusConverter.toName(entity.status);
                if(statusName == null) statement.D(9);
                else statement.p(9, statusName);
                // Booleans are stored as 1 or 0. The reader treats any non-zero value as true.
                final int isAckValue = entity.isAck ? 1 : 0;
                statement.h0(10, (long)isAckValue);
                final int isReadValue = entity.isRead ? 1 : 0;
                statement.h0(11, (long)isReadValue);
            }

            @Override
            public String b() {
                // With OR ABORT, a row whose id already exists fails the insert instead of
                // overwriting the existing row.
                return "INSERT OR ABORT INTO `notification` (`id`,`event_id`,`text`,`source_id`,`type`,`notification_date_utc`,`plate_number`,`category`,`status`,`isAck`,`isRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Created and discarded; never read.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // There is no WHERE clause, so every notification row is removed.
        this.deleteAllStatement = new s.y.p(database) {
            @Override
            public String b() {
                return "DELETE FROM notification";
            }
        };
        // Sets isRead on every row, including rows that are already read.
        this.markAllReadStatement = new s.y.p(database) {
            @Override
            public String b() {
                return "UPDATE notification SET isRead = 1";
            }
        };
    }

    @Override
    public Object insertNotification(final NotificationEntity notification, final x.h.c<? super Long> $completion) {
        return s.y.c.b(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                RoomDatabase db = NotificationDaoImpl.this.database;
                db.a();
                db.h();
                try {
                    final long rowId = NotificationDaoImpl.this.insertionAdapter.e(notification);
                    NotificationDaoImpl.this.database.l();
                    return rowId;
                } finally {
                    NotificationDaoImpl.this.database.i();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final x.h.c<? super x.e> $completion) {
        return s.y.c.b(this.database, true, new Callable<x.e>() {
            @Override
            public x.e call() {
                final s.a0.a.f statement = NotificationDaoImpl.this.deleteAllStatement.a();
                RoomDatabase db = NotificationDaoImpl.this.database;
                db.a();
                db.h();
                x.e result;
                try {
                    statement.u();
                    NotificationDaoImpl.this.database.l();
                    result = x.e.a;
                } catch (Throwable t) {
                    NotificationDaoImpl.this.database.i();
                    NotificationDaoImpl.this.deleteAllStatement.c(statement);
                    throw t;
                }
                // On success, i() also runs before the statement check below, in the same order as
                // the failure path.
                NotificationDaoImpl.this.database.i();
                // Release the shared statement if it is the cached one.
                final s.y.p shared = NotificationDaoImpl.this.deleteAllStatement;
                if(statement == shared.c) {
                    shared.a.set(false);
                }
                return result;
            }
        }, $completion);
    }

    @Override
    public Object markAllAsRead(final x.h.c<? super x.e> $completion) {
        return s.y.c.b(this.database, true, new Callable<x.e>() {
            @Override
            public x.e call() {
                final s.a0.a.f statement = NotificationDaoImpl.this.markAllReadStatement.a();
                RoomDatabase db = NotificationDaoImpl.this.database;
                db.a();
                db.h();
                x.e result;
                try {
                    statement.u();
                    NotificationDaoImpl.this.database.l();
                    result = x.e.a;
                } catch (Throwable t) {
                    NotificationDaoImpl.this.database.i();
                    NotificationDaoImpl.this.markAllReadStatement.c(statement);
                    throw t;
                }
                NotificationDaoImpl.this.database.i();
                // Release the shared statement if it is the cached one.
                final s.y.p shared = NotificationDaoImpl.this.markAllReadStatement;
                if(statement == shared.c) {
                    shared.a.set(false);
                }
                return result;
            }
        }, $completion);
    }

    @Override
    public v.a.d_2<Integer> countUnread() {
        // COUNT always yields exactly one row, so the query returns 0 when nothing is unread. The
        // null branches below are reached only if the cursor is empty or holds NULL.
        final String _sql = "SELECT COUNT(isRead) as unseencount FROM notification WHERE isRead = 0";
        final s.y.l _statement = s.y.l.d(_sql, 0);
        return s.y.n.a(this.database, false, new String[]{"notification"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = s.y.t.b.a(NotificationDaoImpl.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        if(_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.n();
            }
        });
    }

    @Override
    public v.a.d_2<List<NotificationWithCarEntity>> getByCategory(final String category) {
        // plate_number is aliased to title so it cannot be confused with the vehicle's plateNumber
        // column. The LEFT JOIN keeps notifications that have no matching carId, and their vehicle
        // columns come back NULL. Rows are ordered newest first. event_id and isRead are not
        // selected.
        final String _sql = "\n        SELECT \n            notification.id,\n            notification.text,\n            notification.source_id,\n            notification.type,\n            notification.notification_date_utc,\n            notification.plate_number AS title,\n            notification.category,\n            notification.status,\n            notification.isAck,\n            vehicleMasterData.plateNumber,\n            vehicleMasterData.name,\n            vehicleMasterData.mainDriver\n        FROM notification\n        LEFT JOIN vehicleMasterData on notification.source_id = vehicleMasterData.carId\n        WHERE text LIKE '%' || ? || '%' \n        ORDER BY notification_date_utc DESC\n    ";
        final s.y.l _statement = s.y.l.d(_sql, 1);
        // The argument is matched as a substring of text, so "oil" matches "Low oil level". A % or
        // _ inside the argument acts as a LIKE wildcard, and ASCII letters match
        // case-insensitively.
        _statement.p(1, category);
        return s.y.n.a(this.database, false, new String[]{"notification","vehicleMasterData"}, new Callable<List<NotificationWithCarEntity>>() {
            @Override
            public List<NotificationWithCarEntity> call() {
                final Cursor _cursor = s.y.t.b.a(NotificationDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = s.w.h.i(_cursor, "id");
                    final int _cursorIndexOfText = s.w.h.i(_cursor, "text");
                    final int _cursorIndexOfSourceId = s.w.h.i(_cursor, "source_id");
                    final int _cursorIndexOfType = s.w.h.i(_cursor, "type");
                    final int _cursorIndexOfNotificationDateTime = s.w.h.i(_cursor, "notification_date_utc");
                    final int _cursorIndexOfTitle = s.w.h.i(_cursor, "title");
                    final int _cursorIndexOfCategory = s.w.h.i(_cursor, "category");
                    final int _cursorIndexOfStatus = s.w.h.i(_cursor, "status");
                    final int _cursorIndexOfIsAck = s.w.h.i(_cursor, "isAck");
                    final int _cursorIndexOfPlateNumber = s.w.h.i(_cursor, "plateNumber");
                    final int _cursorIndexOfName = s.w.h.i(_cursor, "name");
                    final int _cursorIndexOfMainDriver = s.w.h.i(_cursor, "mainDriver");
                    // The list is presized to the row count. An empty cursor yields an empty list,
                    // never null.
                    final List<NotificationWithCarEntity> _result = new ArrayList<NotificationWithCarEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpText;
                        if(_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final Long _tmpSourceId;
                        if(_cursor.isNull(_cursorIndexOfSourceId)) {
                            _tmpSourceId = null;
                        } else {
                            _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                        }
                        final NotificationEntity.Type _tmpType;
                        final String typeName;
                        if(_cursor.isNull(_cursorIndexOfType)) {
                            typeName = null;
                        } else {
                            typeName = _cursor.getString(_cursorIndexOfType);
                        }
                        // Enum.valueOf needs an exact Type constant name and throws for NULL or
                        // any other string. The type column must therefore hold only such names.
                        _tmpType = NotificationEntity.Type.valueOf(typeName);
                        final long _tmpNotificationDateTime;
                        _tmpNotificationDateTime = _cursor.getLong(_cursorIndexOfNotificationDateTime);
                        final String _tmpTitle;
                        if(_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpCategory;
                        if(_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final NotificationEntity.Status _tmpStatus;
                        final String statusName;
                        if(_cursor.isNull(_cursorIndexOfStatus)) {
                            statusName = null;
                        } else {
                            statusName = _cursor.getString(_cursorIndexOfStatus);
                        }
                        // Status follows the same rule: a NULL or unknown name throws here.
                        _tmpStatus = NotificationEntity.Status.valueOf(statusName);
                        final boolean _tmpIsAck;
                        final int isAckValue;
                        isAckValue = _cursor.getInt(_cursorIndexOfIsAck);
                        // Any non-zero isAck value reads as true, matching the 1 or 0 written on
                        // insert.
                        _tmpIsAck = isAckValue != 0;
                        final String _tmpPlateNumber;
                        // The vehicle columns are NULL whenever the LEFT JOIN found no vehicle, so
                        // each one is read as nullable.
                        if(_cursor.isNull(_cursorIndexOfPlateNumber)) {
                            _tmpPlateNumber = null;
                        } else {
                            _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                        }
                        final String _tmpName;
                        if(_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMainDriver;
                        if(_cursor.isNull(_cursorIndexOfMainDriver)) {
                            _tmpMainDriver = null;
                        } else {
                            _tmpMainDriver = _cursor.getString(_cursorIndexOfMainDriver);
                        }
                        final NotificationWithCarEntity item = new NotificationWithCarEntity(_tmpId,_tmpText,_tmpSourceId,_tmpType,_tmpNotificationDateTime,_tmpTitle,_tmpCategory,_tmpStatus,_tmpIsAck,_tmpPlateNumber,_tmpName,_tmpMainDriver);
                        _result.add(item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.n();
            }
        });
    }
}
