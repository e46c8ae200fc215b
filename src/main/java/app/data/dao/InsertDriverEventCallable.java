package app.data.dao;

import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one DriverEventEntity through insertionAdapter and returns the long the adapter reports.
 */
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
        dao.database.a();
        dao.database.h();
        try {
            // If the insert throws, l() is skipped, i() still runs, and no id is returned.
            _insertionId = dao.insertionAdapter.e(entity);
            dao.database.l();
            return _insertionId;
        } finally {
            dao.database.i();
        }
    }
}
