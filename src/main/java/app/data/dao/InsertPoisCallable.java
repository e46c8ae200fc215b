package app.data.dao;

import app.data.model.PoiEntity;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the given pois inside a single a()/h()/l()/i() bracket.
 */
public class InsertPoisCallable implements Callable<List<Long>> {

    public final PoiDaoImpl dao;

    public final PoiEntity[] pois;

    public InsertPoisCallable(PoiDaoImpl dao, PoiEntity[] pois) {
        this.dao = dao;
        this.pois = pois;
    }

    @Override
    public List<Long> call() {
        this.dao.database.a();
        this.dao.database.h();
        try {
            // If f throws, l() is skipped, no ids are returned, and i() still runs in the finally
            // block.
            List<Long> ids = this.dao.insertionAdapterOfPoi.f(this.pois);
            this.dao.database.l();
            return ids;
        } finally {
            this.dao.database.i();
        }
    }
}
