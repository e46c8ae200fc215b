/*
 * Inserts an array of POI rows in one transaction and returns their row ids. The DAO's database
 * and insertion adapter do the work, and endTransaction in the finally block rolls back unless
 * setTransactionSuccessful was reached.
 */
package app.data.dao;

import app.data.model.POIDbEntity;

import java.util.List;
import java.util.concurrent.Callable;

public class InsertPoisCallable implements Callable<List<Long>> {

    public final PoiDaoImpl dao;

    public final POIDbEntity[] pois;

    public InsertPoisCallable(PoiDaoImpl dao, POIDbEntity[] pois) {
        this.dao = dao;
        this.pois = pois;
    }

    @Override
    public List<Long> call() {
        this.dao.database.assertNotSuspendingTransaction();
        this.dao.database.beginTransaction();
        try {
            List<Long> ids = this.dao.insertionAdapterOfPoi.insertAndReturnIdsList(this.pois);
            this.dao.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
