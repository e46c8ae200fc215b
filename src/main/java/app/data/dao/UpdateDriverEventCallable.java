/*
 * Updates one DriverEventEntity through the DAO's updateAdapter, which finds the row by eventId,
 * inside its own transaction, and returns the number of rows changed. A result of 0 means no row
 * had that eventId. A throw skips setTransactionSuccessful, so endTransaction rolls the change
 * back.
 */
package app.data.dao;

import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity;

import java.util.concurrent.Callable;

public class UpdateDriverEventCallable implements Callable {
    public final DriverEventEntity entity;
    public final DriverEventDaoImpl dao;

    public UpdateDriverEventCallable(DriverEventDaoImpl dao, DriverEventEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Integer call() {
        int _total;
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            _total = dao.updateAdapter.handle(entity) + 0;
            dao.database.setTransactionSuccessful();
            return _total;
        } finally {
            dao.database.endTransaction();
        }
    }
}
