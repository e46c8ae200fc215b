/*
 * Deletes one VehicleMasterDataDbEntity through the VehicleDaoImpl's deletionAdapter inside its
 * own transaction and returns the number of rows the adapter removed. If the adapter throws,
 * setTransactionSuccessful is skipped, so endTransaction rolls the delete back.
 */
package app.data.dao;

import app.data.model.VehicleMasterDataDbEntity;

import java.util.concurrent.Callable;

public class DeleteVehicleMasterDataCallable implements Callable<Integer> {
    public final VehicleMasterDataDbEntity entity;
    public final VehicleDaoImpl dao;

    public DeleteVehicleMasterDataCallable(VehicleDaoImpl dao, VehicleMasterDataDbEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Integer call() {
        int _total;
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            _total = dao.deletionAdapter.handle(entity) + 0;
            dao.database.setTransactionSuccessful();
            return _total;
        } finally {
            dao.database.endTransaction();
        }
    }
}
