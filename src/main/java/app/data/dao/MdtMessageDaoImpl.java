package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.data.convert.MdtMessageStatusConverter;
import app.data.model.MdtMessageEntity;
import app.data.model.VehicleConversationEntity;
import app.ui.util.CommonUtils;
import app.util.ToStringHelper;

import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-backed access to the mdtMessage table. Writes go through prepared statements built once in
 * the constructor. Reads that watch mdtMessage return streams, and one-shot reads take a
 * continuation.
 */
public final class MdtMessageDaoImpl implements MessageDao {
    public final s.y.p __preparedStmtOfDeleteAll;
    public final s.y.p __preparedStmtOfKeepServerId;
    public final s.y.p __preparedStmtOfMarkRead;
    public final s.y.p __preparedStmtOfUpdateStatus;
    public final RoomDatabase __db;
    public final s.y.g<MdtMessageEntity> __insertionAdapterOfMdtMessageEntity;
    public final MdtMessageStatusConverter __mdtMessageStatusConverter = new MdtMessageStatusConverter();

    public MdtMessageDaoImpl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfMdtMessageEntity = new s.y.g<MdtMessageEntity>(database) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. Any
                // other id replaces the row that has the same id, because of INSERT OR REPLACE.
                return "INSERT OR REPLACE INTO `mdtMessage` (`id`,`carId`,`serverMessageId`,`sendTime`,`sender`,`recipient`,`status`,`message`,`isRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(s.a0.a.f statement, MdtMessageEntity value) {
                // Bind indices 1 to 9 follow the column list in the INSERT above, so adding a
                // column means renumbering these binds.
                statement.h0(1, value.id);
                statement.h0(2, (long) value.carId);
                statement.h0(3, value.serverMessageId);
                statement.h0(4, value.sendTime);
                String str = value.sender;
                if (str == null) {
                    statement.D(5);
                } else {
                    statement.p(5, str);
                }
                String str2 = value.recipient;
                if (str2 == null) {
                    statement.D(6);
                } else {
                    statement.p(6, str2);
                }
                // The status is written as the converter's text. The reads below decode it with
                // MDTMessageStatus.valueOf, so the text must be a constant name.
                String string = MdtMessageDaoImpl.this.__mdtMessageStatusConverter.fromStatus(value.status);
                if (string == null) {
                    statement.D(7);
                } else {
                    statement.p(7, string);
                }
                String str4 = value.message;
                if (str4 == null) {
                    statement.D(8);
                } else {
                    statement.p(8, str4);
                }
                // isRead is stored as 1 or 0, so the unread queries can test isRead = 0.
                statement.h0(9, value.isRead ? 1 : 0);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        __preparedStmtOfMarkRead = new s.y.p(database) {
            @Override
            public String b() {
                return "UPDATE mdtMessage SET isRead = 1 WHERE carId = ?";
            }
        };
        __preparedStmtOfUpdateStatus = new s.y.p(database) {
            @Override
            public String b() {
                // A row matches on carId, on sender and recipient ignoring case, on trimmed
                // message text, and on sendTime less than 60000 apart. For example, 1000000 and
                // 1059999 match but 1000000 and 1060000 do not. A NULL argument makes LOWER or
                // TRIM yield NULL, so no row matches.
                return "UPDATE mdtMessage SET \n        serverMessageId = ?,\n        status = ?\n        WHERE\n            carId = ?\n            AND LOWER(recipient) = LOWER(?)\n            AND LOWER(sender) = LOWER(?)\n            AND ABS(sendTime - ?) < 60000\n            AND TRIM(message) = TRIM(?)\n    ";
            }
        };
        __preparedStmtOfKeepServerId = new s.y.p(database) {
            @Override
            public String b() {
                // The same match as the status update, but the SET gives serverMessageId its own
                // value, so matching rows keep all their data.
                return "UPDATE mdtMessage SET\n        serverMessageId = serverMessageId\n        WHERE\n            carId = ?\n            AND LOWER(recipient) = LOWER(?)\n            AND LOWER(sender) = LOWER(?)\n            AND ABS(sendTime - ?) < 60000\n            AND TRIM(message) = TRIM(?)\n    ";
            }
        };
        __preparedStmtOfDeleteAll = new s.y.p(database) {
            @Override
            public String b() {
                return "DELETE FROM mdtMessage";
            }
        };
    }

    @Override
    public Object insertMessage(Object item, x.h.c continuation) {
        MdtMessageEntity message = (MdtMessageEntity) item;
        return s.y.c.b(__db, true, new InsertMessageCallable(this, message), continuation);
    }

    @Override
    public Object deleteByCarId(int carId, x.h.c<? super x.e> continuation) {
        return s.y.c.b(this.__db, true, new Callable<x.e>() {
            @Override
            public x.e call() throws Exception {
                // This binds the carId into the isRead = 1 statement, so the call marks every
                // message of that car as read. No row is removed.
                s.a0.a.f acquire = MdtMessageDaoImpl.this.__preparedStmtOfMarkRead.a();
                acquire.h0(1, (long) carId);
                MdtMessageDaoImpl.this.__db.a();
                MdtMessageDaoImpl.this.__db.h();
                try {
                    acquire.u();
                    MdtMessageDaoImpl.this.__db.l();
                    return x.e.a;
                } finally {
                    MdtMessageDaoImpl.this.__db.i();
                    s.y.p pVar = MdtMessageDaoImpl.this.__preparedStmtOfMarkRead;
                    if (acquire == pVar.c) {
                        pVar.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(x.h.c<? super x.e> continuation) {
        return s.y.c.b(this.__db, true, new Callable<x.e>() {
            @Override
            public x.e call() throws Exception {
                s.a0.a.f acquire = MdtMessageDaoImpl.this.__preparedStmtOfDeleteAll.a();
                MdtMessageDaoImpl.this.__db.a();
                MdtMessageDaoImpl.this.__db.h();
                x.e _result;
                try {
                    acquire.u();
                    MdtMessageDaoImpl.this.__db.l();
                    _result = x.e.a;
                } catch (Throwable t) {
                    MdtMessageDaoImpl.this.__db.i();
                    MdtMessageDaoImpl.this.__preparedStmtOfDeleteAll.c(acquire);
                    throw t;
                }
                MdtMessageDaoImpl.this.__db.i();
                s.y.p pVar = MdtMessageDaoImpl.this.__preparedStmtOfDeleteAll;
                if (acquire == pVar.c) {
                    pVar.a.set(false);
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public v.a.d_2<Boolean> hasUnread(int carId) {
        // COUNT always yields exactly one row here, so the result is 0 or 1 and the Boolean is
        // only null if that row is missing.
        final s.y.l _statement = s.y.l.d("SELECT CASE WHEN COUNT(carId) > 0 THEN 1 ELSE 0 END hasUnreadMessage FROM mdtMessage WHERE carId = ? AND isRead = 0", 1);
        _statement.h0(1, (long) carId);
        return s.y.n.a(this.__db, false, new String[]{"mdtMessage"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                boolean z = false;
                Boolean _result = null;
                Cursor _cursor = s.y.t.b.a(MdtMessageDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    if (_cursor.moveToFirst()) {
                        // A NULL first column leaves the result null instead of false.
                        Integer valueOf = _cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0));
                        if (valueOf != null) {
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
                _statement.n();
            }
        });
    }

    @Override
    public v.a.d_2<Integer> countAll() {
        // Counts unread rows across all cars, not per car.
        final s.y.l _statement = s.y.l.d("SELECT COUNT(isRead) as unseencount FROM mdtMessage WHERE isRead = 0", 0);
        return s.y.n.a(this.__db, false, new String[]{"mdtMessage"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer _result = null;
                Cursor _cursor = s.y.t.b.a(MdtMessageDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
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
                _statement.n();
            }
        });
    }

    @Override
    public Object getById(long id, x.h.c<? super MdtMessageEntity> continuation) {
        final s.y.l _statement = s.y.l.d("SELECT * FROM mdtMessage WHERE id = ?", 1);
        _statement.h0(1, id);
        return s.y.c.a(this.__db, false, new CancellationSignal(), new Callable<MdtMessageEntity>() {
            @Override
            public MdtMessageEntity call() throws Exception {
                MdtMessageEntity _result = null;
                Cursor _cursor = s.y.t.b.a(MdtMessageDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    // Columns are looked up by name because SELECT * gives no fixed column order.
                    int _cursorIndexOfId = s.w.h.i(_cursor, "id");
                    int _cursorIndexOfCarId = s.w.h.i(_cursor, "carId");
                    int _cursorIndexOfServerMessageId = s.w.h.i(_cursor, "serverMessageId");
                    int _cursorIndexOfSendTime = s.w.h.i(_cursor, "sendTime");
                    int _cursorIndexOfSender = s.w.h.i(_cursor, "sender");
                    int _cursorIndexOfRecipient = s.w.h.i(_cursor, "recipient");
                    int _cursorIndexOfStatus = s.w.h.i(_cursor, "status");
                    int _cursorIndexOfMessage = s.w.h.i(_cursor, "message");
                    int _cursorIndexOfIsRead = s.w.h.i(_cursor, "isRead");
                    // With no row for the id, the result stays null.
                    if (_cursor.moveToFirst()) {
                        long j = _cursor.getLong(_cursorIndexOfId);
                        int i = _cursor.getInt(_cursorIndexOfCarId);
                        long j2 = _cursor.getLong(_cursorIndexOfServerMessageId);
                        long j3 = _cursor.getLong(_cursorIndexOfSendTime);
                        String string = _cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender);
                        String string2 = _cursor.isNull(_cursorIndexOfRecipient) ? null : _cursor.getString(_cursorIndexOfRecipient);
                        String _statusString = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                        // valueOf throws for a NULL status or for text that is not a constant
                        // name, so such a row fails the whole read.
                        MDTMessageStatus __converted_status = MDTMessageStatus.valueOf(_statusString);
                        String string3 = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
                        if (_cursor.getInt(_cursorIndexOfIsRead) != 0) {
                            _result = new MdtMessageEntity(j, i, j2, j3, string, string2, __converted_status, string3, true);
                        } else {
                            _result = new MdtMessageEntity(j, i, j2, j3, string, string2, __converted_status, string3, false);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.n();
                }
            }
        }, continuation);
    }

    @Override
    public v.a.d_2<List<MdtMessageEntity>> getByCarId(final int carId) {
        // Newest first. A car with no messages gives an empty list, not null.
        final s.y.l _statement = s.y.l.d("SELECT * FROM mdtMessage WHERE carId = ? ORDER BY sendTime DESC", 1);
        _statement.h0(1, (long) carId);
        return s.y.n.a(this.__db, false, new String[]{"mdtMessage"}, new Callable<List<MdtMessageEntity>>() {
            @Override
            public List<MdtMessageEntity> call() throws Exception {
                Cursor _cursor = s.y.t.b.a(MdtMessageDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfId = s.w.h.i(_cursor, "id");
                    int _cursorIndexOfCarId = s.w.h.i(_cursor, "carId");
                    int _cursorIndexOfServerMessageId = s.w.h.i(_cursor, "serverMessageId");
                    int _cursorIndexOfSendTime = s.w.h.i(_cursor, "sendTime");
                    int _cursorIndexOfSender = s.w.h.i(_cursor, "sender");
                    int _cursorIndexOfRecipient = s.w.h.i(_cursor, "recipient");
                    int _cursorIndexOfStatus = s.w.h.i(_cursor, "status");
                    int _cursorIndexOfMessage = s.w.h.i(_cursor, "message");
                    int _cursorIndexOfIsRead = s.w.h.i(_cursor, "isRead");
                    // Sized to the row count so the list does not grow while the cursor is filled.
                    List<MdtMessageEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long j = _cursor.getLong(_cursorIndexOfId);
                        int i = _cursor.getInt(_cursorIndexOfCarId);
                        long j2 = _cursor.getLong(_cursorIndexOfServerMessageId);
                        long j3 = _cursor.getLong(_cursorIndexOfSendTime);
                        String string = _cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender);
                        String string2 = _cursor.isNull(_cursorIndexOfRecipient) ? null : _cursor.getString(_cursorIndexOfRecipient);
                        String _statusString = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                        MDTMessageStatus __converted_status = MDTMessageStatus.valueOf(_statusString);
                        String string3 = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
                        boolean z = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                        _result.add(new MdtMessageEntity(j, i, j2, j3, string, string2, __converted_status, string3, z));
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
    public Object updateMessage(int carId, long sendTime, String sender, String recipient, String message, x.h.c<? super Integer> continuation) {
        return s.y.c.b(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The binds follow the placeholder order of the statement: carId, recipient,
                // sender, sendTime, message. Recipient comes before sender, which is the reverse
                // of the parameter list.
                s.a0.a.f acquire = MdtMessageDaoImpl.this.__preparedStmtOfKeepServerId.a();
                acquire.h0(1, (long) carId);
                if (recipient == null) {
                    acquire.D(2);
                } else {
                    acquire.p(2, recipient);
                }
                if (sender == null) {
                    acquire.D(3);
                } else {
                    acquire.p(3, sender);
                }
                acquire.h0(4, sendTime);
                if (message == null) {
                    acquire.D(5);
                } else {
                    acquire.p(5, message);
                }
                MdtMessageDaoImpl.this.__db.a();
                MdtMessageDaoImpl.this.__db.h();
                try {
                    Integer _result = Integer.valueOf(acquire.u());
                    MdtMessageDaoImpl.this.__db.l();
                    return _result;
                } finally {
                    MdtMessageDaoImpl.this.__db.i();
                    s.y.p pVar = MdtMessageDaoImpl.this.__preparedStmtOfKeepServerId;
                    if (acquire == pVar.c) {
                        pVar.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStatus(int carId, long serverMessageId, long sendTime, String sender, String recipient, MDTMessageStatus status, String message, x.h.c<? super Integer> continuation) {
        return s.y.c.b(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                s.a0.a.f acquire = MdtMessageDaoImpl.this.__preparedStmtOfUpdateStatus.a();
                // Placeholders 1 and 2 are the new serverMessageId and status. Placeholders 3 to 7
                // are the match keys in statement order: carId, recipient, sender, sendTime,
                // message.
                acquire.h0(1, serverMessageId);
                String _tmp = MdtMessageDaoImpl.this.__mdtMessageStatusConverter.fromStatus(status);
                if (_tmp == null) {
                    acquire.D(2);
                } else {
                    acquire.p(2, _tmp);
                }
                acquire.h0(3, (long) carId);
                if (recipient == null) {
                    acquire.D(4);
                } else {
                    acquire.p(4, recipient);
                }
                if (sender == null) {
                    acquire.D(5);
                } else {
                    acquire.p(5, sender);
                }
                acquire.h0(6, sendTime);
                if (message == null) {
                    acquire.D(7);
                } else {
                    acquire.p(7, message);
                }
                MdtMessageDaoImpl.this.__db.a();
                MdtMessageDaoImpl.this.__db.h();
                try {
                    Integer _result = Integer.valueOf(acquire.u());
                    MdtMessageDaoImpl.this.__db.l();
                    return _result;
                } finally {
                    MdtMessageDaoImpl.this.__db.i();
                    s.y.p pVar = MdtMessageDaoImpl.this.__preparedStmtOfUpdateStatus;
                    if (acquire == pVar.c) {
                        pVar.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public v.a.d_2<List<VehicleConversationEntity>> getAllMessages() {
        // MIN(isRead) is 0 when any message of the car is unread, so one unread message marks the
        // whole conversation unread. The INNER JOIN drops cars that have no vehicleMasterData row.
        // HAVING keeps a car only when its largest sendTime is nonzero.
        final s.y.l _statement = s.y.l.d("SELECT\n            mdtMessage.carId,\n            mdtMessage.sendTime,\n            mdtMessage.message,\n            MIN(mdtMessage.isRead) as isRead,\n            vehicleMasterData.plateNumber,\n            vehicleMasterData.name,\n            vehicleMasterData.mainDriver\n        FROM mdtMessage\n        INNER JOIN vehicleMasterData on mdtMessage.carId = vehicleMasterData.carId\n        GROUP BY mdtMessage.carId\n        HAVING MAX(mdtMessage.sendTime)\n        ORDER BY mdtMessage.sendTime DESC;\n    ", 0);
        // Both tables are listed because the result depends on vehicleMasterData as well as
        // mdtMessage.
        return s.y.n.a(this.__db, false, new String[]{"mdtMessage", "vehicleMasterData"}, new Callable<List<VehicleConversationEntity>>() {
            @Override
            public List<VehicleConversationEntity> call() throws Exception {
                Cursor _cursor = s.y.t.b.a(MdtMessageDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfCarId = s.w.h.i(_cursor, "carId");
                    int _cursorIndexOfSendTime = s.w.h.i(_cursor, "sendTime");
                    int _cursorIndexOfMessage = s.w.h.i(_cursor, "message");
                    int _cursorIndexOfIsRead = s.w.h.i(_cursor, "isRead");
                    int _cursorIndexOfPlateNumber = s.w.h.i(_cursor, "plateNumber");
                    int _cursorIndexOfName = s.w.h.i(_cursor, "name");
                    int _cursorIndexOfMainDriver = s.w.h.i(_cursor, "mainDriver");
                    List<VehicleConversationEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int i = _cursor.getInt(_cursorIndexOfCarId);
                        long j = _cursor.getLong(_cursorIndexOfSendTime);
                        String string = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
                        // isRead here is the per-car minimum, so true means every message of that
                        // car is read.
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
                _statement.n();
            }
        });
    }

    @Override
    public Object markStatus(List<Integer> ids, MDTMessageStatus status, x.h.c<? super x.e> continuation) {
        final List<Integer> list = ids;
        final MDTMessageStatus mDTMessageStatus = status;
        return s.y.c.b(this.__db, true, new Callable<x.e>() {
            @Override
            public x.e call() throws Exception {
                // The SQL is built on every call because the IN list needs one placeholder per id.
                StringBuilder _stringBuilder = ToStringHelper.builderOf("UPDATE mdtMessage SET status = ", "?", " WHERE id IN (");
                s.y.t.c.a(_stringBuilder, list.size());
                _stringBuilder.append(")");
                s.a0.a.f _stmt = MdtMessageDaoImpl.this.__db.c(_stringBuilder.toString());
                String _tmp = MdtMessageDaoImpl.this.__mdtMessageStatusConverter.fromStatus(mDTMessageStatus);
                if (_tmp == null) {
                    _stmt.D(1);
                } else {
                    _stmt.p(1, _tmp);
                }
                // Index 1 holds the status, so ids bind from 2 upward in list order. For example,
                // ids [7, 9] bind to 2 and 3.
                int _argIndex = 2;
                for (Integer num : list) {
                    // A null id binds NULL, which never equals any id, so that entry updates
                    // nothing.
                    if (num == null) {
                        _stmt.D(_argIndex);
                    } else {
                        _stmt.h0(_argIndex, (long) num.intValue());
                    }
                    _argIndex++;
                }
                MdtMessageDaoImpl.this.__db.a();
                MdtMessageDaoImpl.this.__db.h();
                try {
                    _stmt.u();
                    MdtMessageDaoImpl.this.__db.l();
                    return x.e.a;
                } finally {
                    MdtMessageDaoImpl.this.__db.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object markStatusByIds(List<Integer> ids, MDTMessageStatus status, x.h.c<? super x.e> continuation) {
        final List<Integer> list = ids;
        final MDTMessageStatus mDTMessageStatus = status;
        return s.w.h.q(this.__db, new x.j.a.l() {
            @Override
            public Object invoke(Object transactionContinuation) {
                x.h.c innerContinuation = (x.h.c) transactionContinuation;
                // The update runs with this DAO and the inner continuation that the callback
                // receives, not the caller's continuation.
                return CommonUtils.updateMdtMessagesStatus(MdtMessageDaoImpl.this, list, mDTMessageStatus, innerContinuation);
            }
        }, continuation);
    }

    @Override
    public Object isRead(int carId, x.h.c<? super Boolean> continuation) {
        // This counts every message of the car, read or not. It returns true when at least one row
        // exists, whatever isRead holds.
        final s.y.l _statement = s.y.l.d("SELECT CASE WHEN COUNT(carId) > 0 THEN 1 ELSE 0 END hasMessage FROM mdtMessage WHERE carId = ?", 1);
        _statement.h0(1, (long) carId);
        return s.y.c.a(this.__db, false, new CancellationSignal(), new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                boolean z = false;
                Boolean _result = null;
                Cursor _cursor = s.y.t.b.a(MdtMessageDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    if (_cursor.moveToFirst()) {
                        // COUNT always gives one row, so the answer is 0 or 1 and the result is
                        // effectively never null.
                        Integer valueOf = _cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0));
                        if (valueOf != null) {
                            if (valueOf.intValue() != 0) {
                                z = true;
                            }
                            _result = Boolean.valueOf(z);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.n();
                }
            }
        }, continuation);
    }
}
