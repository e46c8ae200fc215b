package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.model.PoiCoordinateDbEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements PoiCoordinateDao over the poiCoordinate table. Bulk inserts go through
 * PoiCoordinateInsertTask, and deleteAll removes every row.
 */
public final class PoiCoordinateDaoImpl implements PoiCoordinateDao {
    public final RoomDatabase database;

    public final s.y.g<PoiCoordinateDbEntity> insertionAdapter;

    public final s.y.p deleteAllStatement;

    public PoiCoordinateDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new s.y.g<PoiCoordinateDbEntity>(database) {
            @Override
            public void d(final s.a0.a.f statement, final PoiCoordinateDbEntity entity) {
                // A null id is bound as SQL NULL rather than as a number.
                if(entity.id == null) statement.D(1);
                else statement.h0(1, (long)entity.id);
                statement.h0(2, entity.poiId);
                statement.G(3, entity.latitude);
                statement.G(4, entity.longitude);
            }

            @Override
            public String b() {
                // With OR REPLACE, a row that clashes with an existing key replaces that row
                // instead of failing the batch.
                return "INSERT OR REPLACE INTO `poiCoordinate` (`id`,`poiId`,`latitude`,`longitude`) VALUES (?,?,?,?)";
            }
        };
        // Created and discarded; never read.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new s.y.p(database) {
            @Override
            public String b() {
                return "DELETE FROM poiCoordinate";
            }
        };
    }

    @Override
    public Object insertAll(final Object[] items, final x.h.c $completion) {
        // The cast needs an array whose runtime type is PoiCoordinateDbEntity[]. A plain Object[]
        // throws ClassCastException, even when it holds such entities.
        final PoiCoordinateDbEntity[] entities = (PoiCoordinateDbEntity[]) items;
        return s.y.c.b(this.database, true, new PoiCoordinateInsertTask(PoiCoordinateDaoImpl.this, entities), $completion);
    }

    @Override
    public Object deleteAll(final x.h.c<? super x.e> $completion) {
        return s.y.c.b(this.database, true, new Callable<x.e>() {
            @Override
            public x.e call() {
                final s.a0.a.f statement = PoiCoordinateDaoImpl.this.deleteAllStatement.a();
                RoomDatabase db = PoiCoordinateDaoImpl.this.database;
                db.a();
                db.h();
                x.e result;
                try {
                    statement.u();
                    PoiCoordinateDaoImpl.this.database.l();
                    result = x.e.a;
                } catch (Throwable t) {
                    PoiCoordinateDaoImpl.this.database.i();
                    PoiCoordinateDaoImpl.this.deleteAllStatement.c(statement);
                    throw t;
                }
                PoiCoordinateDaoImpl.this.database.i();
                // Release the shared statement if it is the cached one.
                final s.y.p shared = PoiCoordinateDaoImpl.this.deleteAllStatement;
                if(statement == shared.c) {
                    shared.a.set(false);
                }
                return result;
            }
        }, $completion);
    }
}
