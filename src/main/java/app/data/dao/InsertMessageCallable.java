/*
 * Inserts one MDTMessageEntity through the insertion adapter of MdtMessageDaoImpl inside a Room
 * transaction and returns the new row id; MdtMessageDaoImpl.insert passes it to
 * CoroutinesRoom.execute, which calls call().
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.model.MDTMessageEntity;

import java.util.concurrent.Callable;

public class InsertMessageCallable implements Callable<Long> {
    public final MdtMessageDaoImpl dao;
    public final MDTMessageEntity message;

    public InsertMessageCallable(MdtMessageDaoImpl dao2, MDTMessageEntity message2) {
        dao = dao2;
        message = message2;
    }

    @Override
    public Long call() throws Exception {
        RoomDatabase database = dao.__db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result = dao.__insertionAdapterOfMdtMessageEntity.insertAndReturnId(this.message);
            // This line runs only when the insert did not throw, so a failed insert leaves the
            // transaction unmarked and endTransaction rolls it back.
            dao.__db.setTransactionSuccessful();
            return Long.valueOf(_result);
        } finally {
            dao.__db.endTransaction();
        }
    }
}
