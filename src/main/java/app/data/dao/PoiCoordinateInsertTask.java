package app.data.dao;

import app.data.model.PoiCoordinateDbEntity;

import java.util.List;
import java.util.concurrent.Callable;

public class PoiCoordinateInsertTask implements Callable<List<Long>> {
    public final PoiCoordinateDbEntity[] coordinates;

    public final PoiCoordinateDaoImpl dao;

    public PoiCoordinateInsertTask(PoiCoordinateDaoImpl dao, PoiCoordinateDbEntity[] coordinates) {
        this.dao = dao;
        this.coordinates = coordinates;
    }

    @Override
    public List<Long> call() {
        this.dao.database.a();
        this.dao.database.h();
        try {
            List<Long> result = this.dao.insertionAdapter.f(coordinates);
            this.dao.database.l();
            return result;
        } finally {
            this.dao.database.i();
        }
    }
}
