/*
 * Inserts one DriverEventEntity through the DAO's insertionAdapter inside its own transaction and
 * returns the row id that insertAndReturnId reports. DriverEventDaoImpl.insert hands it to
 * CoroutinesRoom.execute. If the adapter throws, endTransaction runs without the success mark and
 * the insert is rolled back.
 */
package app.data.dao;

import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity;

import java.util.concurrent.Callable;

public class InsertDriverEventCallable implements Callable {
    public final DriverEventEntity entity;
    public final DriverEventDaoImpl dao;

    public InsertDriverEventCallable(DriverEventDaoImpl dao, DriverEventEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Long call() {
        long _insertionId;
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            _insertionId = dao.insertionAdapter.insertAndReturnId(entity);
            dao.database.setTransactionSuccessful();
            return _insertionId;
        } finally {
            dao.database.endTransaction();
        }
    }
}
