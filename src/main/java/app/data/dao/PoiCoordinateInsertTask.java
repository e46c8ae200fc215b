/*
 * Inserts a batch of coordinates as one transaction, through the database and insertion adapter of
 * the given PoiCoordinateDaoImpl.
 */
package app.data.dao;

import app.data.model.POICoordinateDbEntity;

import java.util.List;
import java.util.concurrent.Callable;

public class PoiCoordinateInsertTask implements Callable<List<Long>> {
    public final POICoordinateDbEntity[] coordinates;

    public final PoiCoordinateDaoImpl dao;

    public PoiCoordinateInsertTask(PoiCoordinateDaoImpl dao, POICoordinateDbEntity[] coordinates) {
        this.dao = dao;
        this.coordinates = coordinates;
    }

    /**
     * Returns the ids in array order. If any insert throws, the finally block ends the transaction
     * unmarked and the whole batch is rolled back.
     */
    @Override
    public List<Long> call() {
        this.dao.database.assertNotSuspendingTransaction();
        this.dao.database.beginTransaction();
        try {
            List<Long> result = this.dao.insertionAdapter.insertAndReturnIdsList(coordinates);
            this.dao.database.setTransactionSuccessful();
            return result;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
