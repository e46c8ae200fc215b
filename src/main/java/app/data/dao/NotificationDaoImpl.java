/*
 * Maps the notification table to Room operations: writes run as suspending calls inside a database
 * transaction, and reads come back as RxJava Flowables that re-run their query whenever a watched
 * table changes. The constructor builds one insertion adapter and two shared statements that the
 * write methods reuse across calls. Each write acquires its statement, runs it between
 * beginTransaction and endTransaction, and releases it on both the success and the failure path.
 * Each read holds one pooled RoomSQLiteQuery for the life of its Flowable and releases it when its
 * Callable is finalized.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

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

public final class NotificationDaoImpl implements NotificationDao {
    /**
     * Turns NotificationEntity.Type into the string stored in the type column; bind writes a null
     * result as SQL NULL.
     */
    public final NotificationTypeConverter notificationTypeConverter = new NotificationTypeConverter();

    /**
     * Plays the same role for the status column.
     */
    public final NotificationStatusConverter statusConverter = new NotificationStatusConverter();

    public final RoomDatabase database;

    /**
     * Prepared insert that binds one NotificationEntity into the eleven placeholders of its INSERT
     * statement.
     */
    public final EntityInsertionAdapter<NotificationEntity> insertionAdapter;

    /**
     * Reusable DELETE: acquire hands out the cached compiled statement when it is free, so
     * deleteAll does not recompile the SQL on each call.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable UPDATE that flags every row as read; markAllAsRead acquires and releases it.
     */
    public final SharedSQLiteStatement markAllReadStatement;

    public NotificationDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationEntity>(database) {
            // Positions follow the column list in createQuery: 1 id, 2 event_id, 3 text, 4
            // source_id, 5 type, 6 notification_date_utc, 7 plate_number, 8 category, 9 status, 10
            // isAck, 11 isRead. Reordering one side without the other writes values into the wrong
            // columns. Nullable fields go through bindNull because unboxing a null Long or binding
            // a null String would throw.
            @Override
            public void bind(final SupportSQLiteStatement statement, final NotificationEntity entity) {
                statement.bindLong(1, (long)entity.getId());
                if(entity.getEventId() == null) statement.bindNull(2);
                else statement.bindLong(2, entity.getEventId());
                if(entity.getText() == null) statement.bindNull(3);
                else statement.bindString(3, entity.getText());
                if(entity.getSourceId() == null) statement.bindNull(4);
                else statement.bindLong(4, entity.getSourceId());
                final String typeName = NotificationDaoImpl.this.notificationTypeConverter.toName(entity.getType());
                if(typeName == null) statement.bindNull(5);
                else statement.bindString(5, typeName);
                statement.bindLong(6, entity.getNotificationDateTime());
                if(entity.getPlateNumber() == null) statement.bindNull(7);
                else statement.bindString(7, entity.getPlateNumber());
                if(entity.getCategory() == null) statement.bindNull(8);
                else statement.bindString(8, entity.getCategory());
                final String statusName = NotificationDaoImpl.this.statusConverter.toName(entity.getStatus());
                if(statusName == null) statement.bindNull(9);
                else statement.bindString(9, statusName);
                // Booleans are stored as integers, 1 for true and 0 for false; getByCategory reads
                // isAck back as true for any non-zero value.
                final int isAckValue = entity.isAck() ? 1 : 0;
                statement.bindLong(10, (long)isAckValue);
                final int isReadValue = entity.isRead() ? 1 : 0;
                statement.bindLong(11, (long)isReadValue);
            }

            // With OR ABORT, a row that clashes on the id or another unique key fails with a
            // constraint error instead of replacing the old row, and the exception reaches the
            // caller.
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `notification` (`id`,`event_id`,`text`,`source_id`,`type`,`notification_date_utc`,`plate_number`,`category`,`status`,`isAck`,`isRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Created and discarded; never read.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM notification";
            }
        };
        this.markAllReadStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE notification SET isRead = 1";
            }
        };
    }

    /**
     * Inserts one notification and resumes the caller with the new row id. CoroutinesRoom.execute
     * with inTransaction set runs the Callable on Room's transaction executor, so the blocking
     * insert stays off the caller's thread.
     */
    @Override
    public Object insertNotification(final NotificationEntity notification, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                RoomDatabase db = NotificationDaoImpl.this.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    // insertAndReturnId binds the entity, runs the insert and releases the
                    // adapter's statement. If it throws, setTransactionSuccessful is skipped and
                    // the finally block rolls the insert back.
                    final long rowId = NotificationDaoImpl.this.insertionAdapter.insertAndReturnId(notification);
                    NotificationDaoImpl.this.database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    NotificationDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Removes every notification row in one transaction and resumes the caller with Unit.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction begins so both the failure path and the success
                // path below can release it.
                final SupportSQLiteStatement statement = NotificationDaoImpl.this.deleteAllStatement.acquire();
                RoomDatabase db = NotificationDaoImpl.this.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                Unit result;
                try {
                    statement.executeUpdateDelete();
                    NotificationDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable t) {
                    NotificationDaoImpl.this.database.endTransaction();
                    NotificationDaoImpl.this.deleteAllStatement.release(statement);
                    throw t;
                }
                NotificationDaoImpl.this.database.endTransaction();
                // Release the shared statement if it is the cached one.
                final SharedSQLiteStatement shared = NotificationDaoImpl.this.deleteAllStatement;
                shared.release(statement);
                return result;
            }
        }, $completion);
    }

    /**
     * Sets isRead to 1 on every row, using the same acquire, transaction and release steps as
     * deleteAll. The notification table changes, so an active countUnread Flowable re-runs after
     * the commit and emits 0 unless rows were inserted in between.
     */
    @Override
    public Object markAllAsRead(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement statement = NotificationDaoImpl.this.markAllReadStatement.acquire();
                RoomDatabase db = NotificationDaoImpl.this.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                Unit result;
                try {
                    statement.executeUpdateDelete();
                    NotificationDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable t) {
                    NotificationDaoImpl.this.database.endTransaction();
                    NotificationDaoImpl.this.markAllReadStatement.release(statement);
                    throw t;
                }
                NotificationDaoImpl.this.database.endTransaction();
                // Release the shared statement if it is the cached one.
                final SharedSQLiteStatement shared = NotificationDaoImpl.this.markAllReadStatement;
                shared.release(statement);
                return result;
            }
        }, $completion);
    }

    /**
     * Emits the number of rows with isRead = 0, and emits again each time a write such as
     * insertNotification or markAllAsRead invalidates the notification table. Example: three rows
     * with isRead values 0, 1 and 0 give a first emission of 2.
     */
    @Override
    public Flowable<Integer> countUnread() {
        final String _sql = "SELECT COUNT(isRead) as unseencount FROM notification WHERE isRead = 0";
        // The query has no placeholders, so it takes zero argument slots; the same pooled query
        // object is reused on every re-run of the Callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(this.database, false, new String[]{"notification"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(NotificationDaoImpl.this.database, _statement, false, null);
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

            // Returns the pooled query to RoomSQLiteQuery's pool once the Callable, and with it
            // the Flowable that holds it, is garbage collected. Releasing it any earlier would
            // break later re-runs.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the notifications whose text contains the argument, newest first, each joined with its
     * vehicle data, and emits again when either table changes. Example: the argument "oil" builds
     * the pattern '%oil%', which matches the text "Low oil level". A % or _ inside the argument
     * acts as a LIKE wildcard.
     */
    @Override
    public Flowable<List<NotificationWithCarEntity>> getByCategory(final String category) {
        // The LEFT JOIN keeps notifications whose source_id matches no vehicle carId, and for
        // those rows plateNumber, name and mainDriver come back NULL. The notification's own
        // plate_number is read under the name title, apart from the vehicle's plateNumber.
        final String _sql = "\n        SELECT \n            notification.id,\n            notification.text,\n            notification.source_id,\n            notification.type,\n            notification.notification_date_utc,\n            notification.plate_number AS title,\n            notification.category,\n            notification.status,\n            notification.isAck,\n            vehicleMasterData.plateNumber,\n            vehicleMasterData.name,\n            vehicleMasterData.mainDriver\n        FROM notification\n        LEFT JOIN vehicleMasterData on notification.source_id = vehicleMasterData.carId\n        WHERE text LIKE '%' || ? || '%' \n        ORDER BY notification_date_utc DESC\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bound once when the Flowable is built, so every re-run filters by the same value.
        _statement.bindString(1, category);
        // Watching vehicleMasterData as well means vehicle edits also refresh the list.
        return RxRoom.createFlowable(this.database, false, new String[]{"notification","vehicleMasterData"}, new Callable<List<NotificationWithCarEntity>>() {
            @Override
            public List<NotificationWithCarEntity> call() {
                final Cursor _cursor = DBUtil.query(NotificationDaoImpl.this.database, _statement, false, null);
                try {
                    // Indexes are looked up by result column name on each run; a missing column
                    // makes getColumnIndexOrThrow throw IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfNotificationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_date_utc");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfIsAck = CursorUtil.getColumnIndexOrThrow(_cursor, "isAck");
                    final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMainDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriver");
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
                        // Enum.valueOf needs the stored text to match a constant name exactly. A
                        // NULL or unknown value throws, and the whole emission fails.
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
                        // The stored status text must likewise match a Status constant name
                        // exactly.
                        _tmpStatus = NotificationEntity.Status.valueOf(statusName);
                        final boolean _tmpIsAck;
                        final int isAckValue;
                        isAckValue = _cursor.getInt(_cursorIndexOfIsAck);
                        _tmpIsAck = isAckValue != 0;
                        final String _tmpPlateNumber;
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
                        // Arguments follow the order of the NotificationWithCarEntity constructor:
                        // title carries the notification's plate_number, and _tmpPlateNumber
                        // carries the vehicle's.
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
                _statement.release();
            }
        });
    }
}
