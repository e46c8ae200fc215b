/*
 * Inserts every POIGroupEntity in the array within one transaction and returns their row ids as a
 * list from insertAndReturnIdsList. The whole batch commits together, or an exception leaves the
 * endTransaction in finally to roll all of it back.
 */
package app.data.dao;

import app.data.model.POIGroupEntity;

import java.util.List;
import java.util.concurrent.Callable;

public class PoiGroupInsertCallable implements Callable<List<Long>> {
    public final PoiGroupDaoImpl dao;
    public final POIGroupEntity[] entities;

    public PoiGroupInsertCallable(PoiGroupDaoImpl poiGroupDaoImpl, POIGroupEntity[] poiGroupEntities) {
        this.dao = poiGroupDaoImpl;
        this.entities = poiGroupEntities;
    }

    @Override
    public List<Long> call() throws Exception {
        List<Long> list;
        this.dao.__db.assertNotSuspendingTransaction();
        this.dao.__db.beginTransaction();
        try {
            list = this.dao.__insertionAdapterOfPoiGroupEntity.insertAndReturnIdsList(this.entities);
            this.dao.__db.setTransactionSuccessful();
            return list;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
