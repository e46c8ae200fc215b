/*
 * Reads and writes the mdtMessage table through Room. Most write methods wrap a callable that
 * opens its own transaction and pass it to CoroutinesRoom.execute, and the observable reads return
 * RxRoom Flowables that re-run their query whenever a listed table changes. The constructor builds
 * one insertion adapter and four SharedSQLiteStatements on the same RoomDatabase; the methods that
 * use a shared statement acquire it, bind parameters in the order of the SQL placeholders, run it
 * and release it. Status values are written as text through MdtMessageStatusConverter and read
 * back with MDTMessageStatus.valueOf. The two matching updates find messages by car, by sender and
 * recipient ignoring case, by trimmed text and by a sendTime within 60000 of the given one.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabaseKt;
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
import kotlin.jvm.functions.Function1;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.data.convert.MdtMessageStatusConverter;
import app.data.model.MDTMessageEntity;
import app.data.model.VehicleConversationEntity;
import app.util.ToStringHelper;

import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MdtMessageDaoImpl implements MessageDao {
    /**
     * Each SharedSQLiteStatement holds one compiled query for reuse; every user below calls
     * acquire() before binding and calls release() on every exit path, so the statement can be
     * handed out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfKeepServerId;
    public final SharedSQLiteStatement __preparedStmtOfMarkRead;
    public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;
    /**
     * The same database backs every statement, query and transaction here, and
     * InsertMessageCallable also reads it directly.
     */
    public final RoomDatabase __db;
    /**
     * InsertMessageCallable reads this adapter directly, so it must be set in the constructor
     * before any insert runs.
     */
    public final EntityInsertionAdapter<MDTMessageEntity> __insertionAdapterOfMdtMessageEntity;
    /**
     * Turns an MDTMessageStatus into the text stored in the status column for inserts and updates.
     */
    public final MdtMessageStatusConverter __mdtMessageStatusConverter = new MdtMessageStatusConverter();

    public MdtMessageDaoImpl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfMdtMessageEntity = new EntityInsertionAdapter<MDTMessageEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so an entity with id 0 does not claim id
                // 0. Any other id is written as given, and OR REPLACE makes a clash on a unique
                // column replace the stored row.
                return "INSERT OR REPLACE INTO `mdtMessage` (`id`,`carId`,`serverMessageId`,`sendTime`,`sender`,`recipient`,`status`,`message`,`isRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MDTMessageEntity value) {
                // Parameter indexes follow the column list in the query: 1 id, 2 carId, 3
                // serverMessageId, 4 sendTime, 5 sender, 6 recipient, 7 status, 8 message, 9
                // isRead. Reordering either side puts values into the wrong columns.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, (long) value.getCarId());
                statement.bindLong(3, value.getServerMessageId());
                statement.bindLong(4, value.getSendTime());
                String str = value.getSender();
                if (str == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str);
                }
                String str2 = value.getRecipient();
                if (str2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str2);
                }
                // When the converter returns null, the status column is stored as SQL NULL.
                String string = MdtMessageDaoImpl.this.__mdtMessageStatusConverter.fromStatus(value.getStatus());
                if (string == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, string);
                }
                String str4 = value.getMessage();
                if (str4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str4);
                }
                // The boolean is stored as 1 or 0, which matches the isRead = 0 and isRead = 1
                // tests in the queries below.
                statement.bindLong(9, value.isRead() ? 1 : 0);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        __preparedStmtOfMarkRead = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets isRead on every message of one car; deleteByCarId runs this statement.
                return "UPDATE mdtMessage SET isRead = 1 WHERE carId = ?";
            }
        };
        __preparedStmtOfUpdateStatus = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets serverMessageId and status on each message that matches on car, on sender
                // and recipient ignoring case, on text ignoring surrounding whitespace, and on a
                // sendTime less than 60000 away. For example, a stored 1000000 matches a given
                // 1059999 (difference 59999) but not 1060000. All matching rows are updated.
                return "UPDATE mdtMessage SET \n        serverMessageId = ?,\n        status = ?\n        WHERE\n            carId = ?\n            AND LOWER(recipient) = LOWER(?)\n            AND LOWER(sender) = LOWER(?)\n            AND ABS(sendTime - ?) < 60000\n            AND TRIM(message) = TRIM(?)\n    ";
            }
        };
        __preparedStmtOfKeepServerId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Assigns serverMessageId to itself, so no stored value changes. updateMessage
                // uses it only to count the rows that meet the same five conditions as the status
                // update above.
                return "UPDATE mdtMessage SET\n        serverMessageId = serverMessageId\n        WHERE\n            carId = ?\n            AND LOWER(recipient) = LOWER(?)\n            AND LOWER(sender) = LOWER(?)\n            AND ABS(sendTime - ?) < 60000\n            AND TRIM(message) = TRIM(?)\n    ";
            }
        };
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row of every car.
                return "DELETE FROM mdtMessage";
            }
        };
    }

    @Override
    public Object insert(MDTMessageEntity item, Continuation continuation) {
        MDTMessageEntity message = (MDTMessageEntity) item;
        // The true flag makes Room run the callable in its transaction context. The suspend result
        // is the row id from insertAndReturnId.
        return CoroutinesRoom.execute(__db, true, new InsertMessageCallable(this, message), continuation);
    }

    @Override
    public Object deleteByCarId(int carId, Continuation<? super Unit> continuation) {
        // Runs the mark-read UPDATE: every message of carId gets isRead = 1 and no row is removed.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = MdtMessageDaoImpl.this.__preparedStmtOfMarkRead.acquire();
                // The parameter is bound before the transaction starts; binding touches only the
                // statement, not the database.
                acquire.bindLong(1, (long) carId);
                MdtMessageDaoImpl.this.__db.assertNotSuspendingTransaction();
                MdtMessageDaoImpl.this.__db.beginTransaction();
                try {
                    // The count of changed rows is dropped, and the coroutine resumes with Unit.
                    acquire.executeUpdateDelete();
                    MdtMessageDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MdtMessageDaoImpl.this.__db.endTransaction();
                    // The release comes after endTransaction, so the shared statement is returned
                    // on both success and failure.
                    MdtMessageDaoImpl.this.__preparedStmtOfMarkRead.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = MdtMessageDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                MdtMessageDaoImpl.this.__db.assertNotSuspendingTransaction();
                MdtMessageDaoImpl.this.__db.beginTransaction();
                Unit _result;
                try {
                    acquire.executeUpdateDelete();
                    MdtMessageDaoImpl.this.__db.setTransactionSuccessful();
                    _result = Unit.INSTANCE;
                } catch (Throwable t) {
                    MdtMessageDaoImpl.this.__db.endTransaction();
                    MdtMessageDaoImpl.this.__preparedStmtOfDeleteAll.release(acquire);
                    throw t;
                }
                MdtMessageDaoImpl.this.__db.endTransaction();
                MdtMessageDaoImpl.this.__preparedStmtOfDeleteAll.release(acquire);
                return _result;
            }
        }, continuation);
    }

    @Override
    public Flowable<Boolean> hasUnread(int carId) {
        // CASE yields 1 when the car has any message with isRead = 0 and 0 otherwise. COUNT always
        // returns one row, so the cursor is never empty here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(carId) > 0 THEN 1 ELSE 0 END hasUnreadMessage FROM mdtMessage WHERE carId = ? AND isRead = 0", 1);
        _statement.bindLong(1, (long) carId);
        // The statement is bound once and re-run by RxRoom each time mdtMessage changes, so it is
        // released in finalize and not after the first query.
        return RxRoom.createFlowable(this.__db, false, new String[]{"mdtMessage"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                boolean z = false;
                Boolean _result = null;
                Cursor _cursor = DBUtil.query(MdtMessageDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    if (_cursor.moveToFirst()) {
                        Integer valueOf = _cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0));
                        if (valueOf != null) {
                            // Any nonzero count column maps to true and zero maps to false.
                            // _result stays null only if the cursor has no row or the column is
                            // NULL.
                            if (valueOf.intValue() != 0) {
                                z = true;
                            }
                            _result = Boolean.valueOf(z);
                        }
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

    @Override
    public Flowable<Integer> countAll() {
        // Counts unread messages across all cars. With no unread rows, COUNT gives 0, not an empty
        // cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(isRead) as unseencount FROM mdtMessage WHERE isRead = 0", 0);
        return RxRoom.createFlowable(this.__db, false, new String[]{"mdtMessage"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(MdtMessageDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                        }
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

    @Override
    public Object getById(long id, Continuation<? super MDTMessageEntity> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mdtMessage WHERE id = ?", 1);
        _statement.bindLong(1, id);
        // This is a one-shot query, not an observed one, so the statement is released in the
        // finally block together with the cursor.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<MDTMessageEntity>() {
            @Override
            public MDTMessageEntity call() throws Exception {
                MDTMessageEntity _result = null;
                Cursor _cursor = DBUtil.query(MdtMessageDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    // Column indexes are looked up by name, so the order of SELECT * does not
                    // matter, but a missing column throws.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
                    int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMessageId");
                    int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
                    int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
                    int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    // When no row has the id, moveToFirst fails and the method returns null.
                    if (_cursor.moveToFirst()) {
                        long j = _cursor.getLong(_cursorIndexOfId);
                        int i = _cursor.getInt(_cursorIndexOfCarId);
                        long j2 = _cursor.getLong(_cursorIndexOfServerMessageId);
                        long j3 = _cursor.getLong(_cursorIndexOfSendTime);
                        String string = _cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender);
                        String string2 = _cursor.isNull(_cursorIndexOfRecipient) ? null : _cursor.getString(_cursorIndexOfRecipient);
                        String _statusString = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                        // The status text is turned back into MDTMessageStatus with valueOf, not
                        // through the converter used for writing.
                        MDTMessageStatus __converted_status = MDTMessageStatus.valueOf(_statusString);
                        String string3 = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
                        // A stored nonzero isRead becomes true, the reverse of the 1/0 binding in
                        // the insertion adapter.
                        if (_cursor.getInt(_cursorIndexOfIsRead) != 0) {
                            _result = new MDTMessageEntity(j, i, j2, j3, string, string2, __converted_status, string3, true);
                        } else {
                            _result = new MDTMessageEntity(j, i, j2, j3, string, string2, __converted_status, string3, false);
                        }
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
    public Flowable<List<MDTMessageEntity>> getByCarId(final int carId) {
        // Messages come newest first, ordered by sendTime descending.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mdtMessage WHERE carId = ? ORDER BY sendTime DESC", 1);
        _statement.bindLong(1, (long) carId);
        return RxRoom.createFlowable(this.__db, false, new String[]{"mdtMessage"}, new Callable<List<MDTMessageEntity>>() {
            @Override
            public List<MDTMessageEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(MdtMessageDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
                    int _cursorIndexOfServerMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMessageId");
                    int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
                    int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
                    int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    // The list is sized from the cursor count. A car with no messages gives an
                    // empty list, not null.
                    List<MDTMessageEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long j = _cursor.getLong(_cursorIndexOfId);
                        int i = _cursor.getInt(_cursorIndexOfCarId);
                        long j2 = _cursor.getLong(_cursorIndexOfServerMessageId);
                        long j3 = _cursor.getLong(_cursorIndexOfSendTime);
                        String string = _cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender);
                        String string2 = _cursor.isNull(_cursorIndexOfRecipient) ? null : _cursor.getString(_cursorIndexOfRecipient);
                        String _statusString = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                        // Each row's status goes through valueOf, the same as in getById.
                        MDTMessageStatus __converted_status = MDTMessageStatus.valueOf(_statusString);
                        String string3 = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
                        boolean z = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                        _result.add(new MDTMessageEntity(j, i, j2, j3, string, string2, __converted_status, string3, z));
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

    @Override
    public Object updateMessage(int carId, long sendTime, String sender, String recipient, String message, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Parameter order follows the SQL: carId, recipient, sender, sendTime, message.
                // The method takes sender before recipient, so swapping the two bind calls would
                // test each value against the wrong column.
                SupportSQLiteStatement acquire = MdtMessageDaoImpl.this.__preparedStmtOfKeepServerId.acquire();
                acquire.bindLong(1, (long) carId);
                if (recipient == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, recipient);
                }
                if (sender == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, sender);
                }
                acquire.bindLong(4, sendTime);
                if (message == null) {
                    acquire.bindNull(5);
                } else {
                    acquire.bindString(5, message);
                }
                MdtMessageDaoImpl.this.__db.assertNotSuspendingTransaction();
                MdtMessageDaoImpl.this.__db.beginTransaction();
                try {
                    // The result is the number of rows matched. Because the SET changes nothing, a
                    // value above 0 only tells the caller that such a message is stored.
                    Integer _result = Integer.valueOf(acquire.executeUpdateDelete());
                    MdtMessageDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    MdtMessageDaoImpl.this.__db.endTransaction();
                    MdtMessageDaoImpl.this.__preparedStmtOfKeepServerId.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertMessage(int carId, long serverMessageId, long sendTime, String sender, String recipient, MDTMessageStatus status, String message, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Runs the status UPDATE, not an INSERT. Matching rows get the given
                // serverMessageId and status, and the count of updated rows is returned, which is
                // 0 when none match.
                SupportSQLiteStatement acquire = MdtMessageDaoImpl.this.__preparedStmtOfUpdateStatus.acquire();
                // Bind order is 1 serverMessageId, 2 status, 3 carId, 4 recipient, 5 sender, 6
                // sendTime, 7 message, mirroring the SET clause and then the WHERE clause.
                acquire.bindLong(1, serverMessageId);
                // A status that the converter maps to null is stored as NULL.
                String _tmp = MdtMessageDaoImpl.this.__mdtMessageStatusConverter.fromStatus(status);
                if (_tmp == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, _tmp);
                }
                acquire.bindLong(3, (long) carId);
                if (recipient == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindString(4, recipient);
                }
                if (sender == null) {
                    acquire.bindNull(5);
                } else {
                    acquire.bindString(5, sender);
                }
                acquire.bindLong(6, sendTime);
                if (message == null) {
                    acquire.bindNull(7);
                } else {
                    acquire.bindString(7, message);
                }
                MdtMessageDaoImpl.this.__db.assertNotSuspendingTransaction();
                MdtMessageDaoImpl.this.__db.beginTransaction();
                try {
                    Integer _result = Integer.valueOf(acquire.executeUpdateDelete());
                    MdtMessageDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    MdtMessageDaoImpl.this.__db.endTransaction();
                    MdtMessageDaoImpl.this.__preparedStmtOfUpdateStatus.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Flowable<List<VehicleConversationEntity>> getAllMessages() {
        // Returns one row per carId that has a vehicleMasterData row; the INNER JOIN drops cars
        // without one. MIN(isRead) is 0 when any message of the car is unread, so the group reads
        // as unread.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT\n            mdtMessage.carId,\n            mdtMessage.sendTime,\n            mdtMessage.message,\n            MIN(mdtMessage.isRead) as isRead,\n            vehicleMasterData.plateNumber,\n            vehicleMasterData.name,\n            vehicleMasterData.mainDriver\n        FROM mdtMessage\n        INNER JOIN vehicleMasterData on mdtMessage.carId = vehicleMasterData.carId\n        GROUP BY mdtMessage.carId\n        HAVING MAX(mdtMessage.sendTime)\n        ORDER BY mdtMessage.sendTime DESC;\n    ", 0);
        // Both tables are observed, so a change to vehicle master data also re-emits the list.
        return RxRoom.createFlowable(this.__db, false, new String[]{"mdtMessage", "vehicleMasterData"}, new Callable<List<VehicleConversationEntity>>() {
            @Override
            public List<VehicleConversationEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(MdtMessageDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
                    int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
                    int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfMainDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDriver");
                    List<VehicleConversationEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int i = _cursor.getInt(_cursorIndexOfCarId);
                        long j = _cursor.getLong(_cursorIndexOfSendTime);
                        String string = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
                        // This is the grouped MIN(isRead), so true means every message of that car
                        // is read.
                        boolean z = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                        String string2 = _cursor.isNull(_cursorIndexOfPlateNumber) ? null : _cursor.getString(_cursorIndexOfPlateNumber);
                        String string3 = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String string4 = _cursor.isNull(_cursorIndexOfMainDriver) ? null : _cursor.getString(_cursorIndexOfMainDriver);
                        _result.add(new VehicleConversationEntity(i, j, string, z, string2, string3, string4));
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

    @Override
    public Object markStatus(List<Integer> ids, MDTMessageStatus status, Continuation<? super Unit> continuation) {
        final List<Integer> list = ids;
        final MDTMessageStatus mDTMessageStatus = status;
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL is built on each call because the number of id placeholders depends on
                // the list size. For ids [4, 7], appendPlaceholders adds "?,?", and the closing
                // parenthesis completes the id list.
                StringBuilder _stringBuilder = ToStringHelper.builderOf("UPDATE mdtMessage SET status = ", "?", " WHERE id IN (");
                StringUtil.appendPlaceholders(_stringBuilder, list.size());
                _stringBuilder.append(")");
                // This statement is compiled fresh and does not use the shared statements, so it
                // is not acquired or released.
                SupportSQLiteStatement _stmt = MdtMessageDaoImpl.this.__db.compileStatement(_stringBuilder.toString());
                String _tmp = MdtMessageDaoImpl.this.__mdtMessageStatusConverter.fromStatus(mDTMessageStatus);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, _tmp);
                }
                // Ids start at parameter 2 because parameter 1 holds the status. For [4, 7], id 4
                // goes to parameter 2 and id 7 to parameter 3.
                int _argIndex = 2;
                for (Integer num : list) {
                    // A null id is bound as NULL, and id IN (NULL) matches no row.
                    if (num == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, (long) num.intValue());
                    }
                    _argIndex++;
                }
                MdtMessageDaoImpl.this.__db.assertNotSuspendingTransaction();
                MdtMessageDaoImpl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    MdtMessageDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MdtMessageDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object markStatusByIds(List<Integer> ids, MDTMessageStatus status, Continuation<? super Unit> continuation) {
        final List<Integer> list = ids;
        final MDTMessageStatus mDTMessageStatus = status;
        // Runs the markStatusByIds body from MessageDao.DefaultImpls inside one Room transaction.
        // The DAO calls it makes then commit or roll back together, and it receives the
        // transaction's continuation.
        return RoomDatabaseKt.withTransaction(this.__db, new Function1() {
            @Override
            public Object invoke(Object transactionContinuation) {
                Continuation innerContinuation = (Continuation) transactionContinuation;
                return MessageDao.DefaultImpls.markStatusByIds(MdtMessageDaoImpl.this, list, mDTMessageStatus, innerContinuation);
            }
        }, continuation);
    }

    @Override
    public Object isRead(int carId, Continuation<? super Boolean> continuation) {
        // Yields 1 when the car has any message at all, whatever its isRead value, so the result
        // tells whether messages are stored for the car.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(carId) > 0 THEN 1 ELSE 0 END hasMessage FROM mdtMessage WHERE carId = ?", 1);
        _statement.bindLong(1, (long) carId);
        // This one-shot query is released in the finally block, unlike the Flowable queries, which
        // release in finalize.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                boolean z = false;
                Boolean _result = null;
                Cursor _cursor = DBUtil.query(MdtMessageDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    if (_cursor.moveToFirst()) {
                        Integer valueOf = _cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0));
                        if (valueOf != null) {
                            // A nonzero count maps to true; the single COUNT row means the result
                            // is not null in practice.
                            if (valueOf.intValue() != 0) {
                                z = true;
                            }
                            _result = Boolean.valueOf(z);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
