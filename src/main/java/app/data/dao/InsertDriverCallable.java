/*
 * Inserts one driver row through the DAO's insertion adapter inside a transaction and returns the
 * new row id as a Long. If the insert throws, the success mark is skipped, so the endTransaction
 * in finally rolls the transaction back.
 */
package app.data.dao;

import app.db.driver.entity.DriverDataDbEntity;

import java.util.concurrent.Callable;

public class InsertDriverCallable implements Callable<Long> {
    public final DriverDaoImpl dao;
    public final DriverDataDbEntity entity;

    public InsertDriverCallable(DriverDaoImpl driverDaoImpl, DriverDataDbEntity driverDataDbEntity) {
        this.dao = driverDaoImpl;
        this.entity = driverDataDbEntity;
    }

    @Override
    public Long call() throws Exception {
        this.dao.__db.assertNotSuspendingTransaction();
        this.dao.__db.beginTransaction();
        try {
            Long valueOf = Long.valueOf(this.dao.__insertionAdapterOfDriverDataDbEntity.insertAndReturnId(this.entity));
            this.dao.__db.setTransactionSuccessful();
            return valueOf;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
