package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.model.MdtMessageEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one message inside a transaction that is ended in finally. The adapter's INSERT OR
 * REPLACE treats an id of 0 as a new row.
 */
public class InsertMessageCallable implements Callable<Long> {
    public final MdtMessageDaoImpl dao;
    public final MdtMessageEntity message;

    public InsertMessageCallable(MdtMessageDaoImpl dao2, MdtMessageEntity message2) {
        dao = dao2;
        message = message2;
    }

    @Override
    public Long call() throws Exception {
        RoomDatabase database = dao.__db;
        database.a();
        database.h();
        try {
            long _result = dao.__insertionAdapterOfMdtMessageEntity.e(this.message);
            dao.__db.l();
            return Long.valueOf(_result);
        } finally {
            dao.__db.i();
        }
    }
}
