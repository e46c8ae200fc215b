/*
 * Writes an array of position rows through VehiclePositionDaoImpl's insert-or-replace adapter in
 * one transaction and returns their row ids in array order.
 */
package app.data.dao;

import app.data.model.VehiclePositionDbEntity;

import java.util.List;
import java.util.concurrent.Callable;

public class VehiclePositionInsertCallable implements Callable<List<Long>> {
    public final VehiclePositionDaoImpl dao;
    public final VehiclePositionDbEntity[] positions;

    public VehiclePositionInsertCallable(VehiclePositionDaoImpl dao, VehiclePositionDbEntity[] positions) {
        this.dao = dao;
        this.positions = positions;
    }

    @Override // java.util.concurrent.Callable
    public List<Long> call() {
        // Room check that throws when this blocking call runs under a suspending transaction's
        // context this thread does not hold.
        this.dao.__db.assertNotSuspendingTransaction();
        this.dao.__db.beginTransaction();
        try {
            // If any element's insert throws, setTransactionSuccessful is skipped and the finally
            // block rolls back every row already written in this call.
            List<Long> f = this.dao.__insertionAdapterOfVehiclePositionDbEntity.insertAndReturnIdsList(this.positions);
            this.dao.__db.setTransactionSuccessful();
            return f;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
