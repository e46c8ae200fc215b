/*
 * Deletes one driver row through DriverDaoImpl's deletion adapter inside a transaction and returns
 * the row count that the adapter's handle call reports, boxed as an Integer.
 */
package app.data.dao;

import app.db.driver.entity.DriverDataDbEntity;

import java.util.concurrent.Callable;

public class DeleteDriverCallable implements Callable<Integer> {
    public final DriverDaoImpl dao;
    public final DriverDataDbEntity entity;

    public DeleteDriverCallable(DriverDaoImpl driverDaoImpl, DriverDataDbEntity driverDataDbEntity) {
        this.dao = driverDaoImpl;
        this.entity = driverDataDbEntity;
    }

    @Override
    public Integer call() throws Exception {
        // If handle throws, setTransactionSuccessful is never reached, so the endTransaction in
        // finally rolls the deletion back.
        this.dao.__db.assertNotSuspendingTransaction();
        this.dao.__db.beginTransaction();
        try {
            int e = this.dao.__deletionAdapterOfDriverDataDbEntity.handle(this.entity) + 0;
            this.dao.__db.setTransactionSuccessful();
            return Integer.valueOf(e);
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
