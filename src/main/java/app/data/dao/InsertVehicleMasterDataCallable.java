/*
 * Inserts one vehicle master-data row through VehicleDaoImpl's insertion adapter in its own
 * transaction and returns the row id. The success mark is set only after the insert returns, so if
 * it throws, the endTransaction in finally rolls the transaction back.
 */
package app.data.dao;

import app.data.model.VehicleMasterDataDbEntity;

import java.util.concurrent.Callable;

public class InsertVehicleMasterDataCallable implements Callable<Long> {
    public final VehicleDaoImpl dao;
    public final VehicleMasterDataDbEntity entity;

    public InsertVehicleMasterDataCallable(VehicleDaoImpl vehicleDaoImpl, VehicleMasterDataDbEntity vehicleMasterDataDbEntity) {
        this.dao = vehicleDaoImpl;
        this.entity = vehicleMasterDataDbEntity;
    }

    @Override
    public Long call() throws Exception {
        this.dao.database.assertNotSuspendingTransaction();
        this.dao.database.beginTransaction();
        try {
            Long valueOf = Long.valueOf(this.dao.insertionAdapter.insertAndReturnId(this.entity));
            this.dao.database.setTransactionSuccessful();
            return valueOf;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
