package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.model.PoiCoordinateDbEntity;
import app.data.model.PoiEntity;
import app.data.model.PoiGroupEntity;
import app.data.model.PoiWithCoordinatesEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes pois along with their coordinates (poiCoordinate.poiId) and groups (poiGroup.id
 * matched against poi.categoryId).
 */
public final class PoiDaoImpl implements PoiDao {
    public final RoomDatabase database;
    public final s.y.g<PoiEntity> insertionAdapterOfPoi;
    public final s.y.p deleteAllStatement;
    public final s.y.p deleteCoordinatesStatement;
    public final s.y.p deletePoiStatement;

    public PoiDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfPoi = new s.y.g<PoiEntity>(roomDatabase) {
            // Bind indices 1 to 7 must follow the column order in the INSERT text below, so a new
            // column has to be added in both places.
            @Override
            public void d(s.a0.a.f statement, PoiEntity poi) {
                // A null string is bound through D() and a non-null one through p(), so a null
                // name, comment or color is stored as NULL.
                statement.h0(1, poi.id);
                statement.h0(2, poi.type);
                String name = poi.name;
                if (name == null) {
                    statement.D(3);
                } else {
                    statement.p(3, name);
                }
                statement.h0(4, poi.categoryId);
                String comment = poi.comment;
                if (comment == null) {
                    statement.D(5);
                } else {
                    statement.p(5, comment);
                }
                statement.G(6, poi.radius);
                String color = poi.color;
                if (color == null) {
                    statement.D(7);
                } else {
                    statement.p(7, color);
                }
            }

            @Override
            public String b() {
                // nullif writes an id of 0 as NULL, so 0 is never bound as a literal id. OR
                // REPLACE lets a poi with an existing id overwrite that row.
                return "INSERT OR REPLACE INTO `poi` (`id`,`type`,`name`,`categoryId`,`comment`,`radius`,`color`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new s.y.p(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM poi";
            }
        };
        this.deleteCoordinatesStatement = new s.y.p(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM poiCoordinate where poiId = ?";
            }
        };
        this.deletePoiStatement = new s.y.p(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM poi where id = ?";
            }
        };
    }

    /**
     * Processes the ids in list order through deleteById. An empty list deletes nothing, and a
     * null element throws on longValue().
     */
    @Override
    public Object deleteByIds(final List<Long> list, x.h.c<? super x.e> continuation) {
        return s.w.h.q(this.database, new x.j.a.l() {
            @Override
            public Object invoke(Object innerContinuation) {
                for (Long id : list) {
                    PoiDaoImpl.this.deleteById(id.longValue());
                }
                return x.e.a;
            }
        }, continuation);
    }

    @Override
    public Object insertPois(Object[] items, x.h.c continuation) {
        // Throws ClassCastException unless the runtime array type is PoiEntity[] or a subtype of
        // it.
        PoiEntity[] pois = (PoiEntity[]) items;
        return s.y.c.b(this.database, true, new InsertPoisCallable(this, pois), continuation);
    }

    /**
     * Fills each list in the map with the coordinate rows whose poiId equals that list's key. An
     * empty map runs no query.
     */
    public final void loadCoordinates(s.e.e<ArrayList<PoiCoordinateDbEntity>> map) {
        if (map.h()) {
            return;
        }
        // Query in batches of at most 999 keys.
        if (map.k() > 999) {
            s.e.e<ArrayList<PoiCoordinateDbEntity>> batch = new s.e.e<>(999);
            int size = map.k();
            int index = 0;
            // For example, 2500 keys run as batches of 999, 999 and 502. The labelled continue
            // starts a fresh count for each full batch.
            loop2: while (true) {
                int count = 0;
                while (index < size) {
                    batch.j(map.i(index), map.l(index));
                    index++;
                    if (++count == 999) {
                        loadCoordinates(batch);
                        batch = new s.e.e<>(999);
                        continue loop2;
                    }
                }
                // The count check skips an empty trailing batch, so 1998 keys make exactly two
                // recursive calls.
                if (count > 0) {
                    loadCoordinates(batch);
                }
                return;
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`poiId`,`latitude`,`longitude` FROM `poiCoordinate` WHERE `poiId` IN (");
        int keyCount = map.k();
        s.y.t.c.a(builder, keyCount);
        builder.append(")");
        // One placeholder per key, bound in map order starting at 1, so each IN list stays within
        // SQLite's 999 bound-parameter limit.
        s.y.l query = s.y.l.d(builder.toString(), keyCount + 0);
        int argIndex = 1;
        for (int i = 0; i < map.k(); i++) {
            query.h0(argIndex, map.i(i));
            argIndex++;
        }
        Cursor cursor = s.y.t.b.a(this.database, query, false, null);
        try {
            int keyIndex = s.w.h.h(cursor, "poiId");
            // If the result has no poiId column, the lists are left as they were.
            if (keyIndex == -1) {
                return;
            }
            int idIndex = s.w.h.i(cursor, "id");
            int poiIdIndex = s.w.h.i(cursor, "poiId");
            int latitudeIndex = s.w.h.i(cursor, "latitude");
            int longitudeIndex = s.w.h.i(cursor, "longitude");
            while (cursor.moveToNext()) {
                // Rows whose poiId is not a key in the map are skipped.
                ArrayList<PoiCoordinateDbEntity> coordinates = map.f(cursor.getLong(keyIndex));
                if (coordinates != null) {
                    coordinates.add(new PoiCoordinateDbEntity(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.getLong(poiIdIndex), cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same batching as loadCoordinates, but each key is a poi categoryId looked up as poiGroup.id.
     */
    public final void loadGroups(s.e.e<ArrayList<PoiGroupEntity>> map) {
        if (map.h()) {
            return;
        }
        // Query in batches of at most 999 keys.
        if (map.k() > 999) {
            s.e.e<ArrayList<PoiGroupEntity>> batch = new s.e.e<>(999);
            int size = map.k();
            int index = 0;
            loop2: while (true) {
                int count = 0;
                while (index < size) {
                    batch.j(map.i(index), map.l(index));
                    index++;
                    if (++count == 999) {
                        loadGroups(batch);
                        batch = new s.e.e<>(999);
                        continue loop2;
                    }
                }
                if (count > 0) {
                    loadGroups(batch);
                }
                return;
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`name`,`color` FROM `poiGroup` WHERE `id` IN (");
        int keyCount = map.k();
        s.y.t.c.a(builder, keyCount);
        builder.append(")");
        s.y.l query = s.y.l.d(builder.toString(), keyCount + 0);
        int argIndex = 1;
        for (int i = 0; i < map.k(); i++) {
            query.h0(argIndex, map.i(i));
            argIndex++;
        }
        Cursor cursor = s.y.t.b.a(this.database, query, false, null);
        try {
            int keyIndex = s.w.h.h(cursor, "id");
            if (keyIndex == -1) {
                return;
            }
            int idIndex = s.w.h.i(cursor, "id");
            int nameIndex = s.w.h.i(cursor, "name");
            int colorIndex = s.w.h.i(cursor, "color");
            while (cursor.moveToNext()) {
                // A category matches at most one group row by id, so each list usually holds zero
                // or one group.
                ArrayList<PoiGroupEntity> groups = map.f(cursor.getLong(keyIndex));
                if (groups != null) {
                    groups.add(new PoiGroupEntity(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The statement is handed back through c() before the error is rethrown. On success, flag a is
     * cleared only when the statement is the shared one in field c.
     */
    @Override
    public Object deleteAll(x.h.c<? super x.e> continuation) {
        return s.y.c.b(this.database, true, new Callable<x.e>() {
            @Override
            public x.e call() {
                s.a0.a.f statement = PoiDaoImpl.this.deleteAllStatement.a();
                RoomDatabase db = PoiDaoImpl.this.database;
                db.a();
                db.h();
                x.e result;
                try {
                    statement.u();
                    PoiDaoImpl.this.database.l();
                    result = x.e.a;
                } catch (Throwable error) {
                    PoiDaoImpl.this.database.i();
                    PoiDaoImpl.this.deleteAllStatement.c(statement);
                    throw error;
                }
                PoiDaoImpl.this.database.i();
                s.y.p deleteAll = PoiDaoImpl.this.deleteAllStatement;
                if (statement == deleteAll.c) {
                    deleteAll.a.set(false);
                }
                return result;
            }
        }, continuation);
    }

    /**
     * The coordinates are deleted before the poi. l() runs only if both deletes return, and i()
     * runs either way.
     */
    public void deleteById(long id) {
        this.database.a();
        this.database.h();
        try {
            deleteCoordinatesById(id);
            deletePoiById(id);
            this.database.l();
        } finally {
            this.database.i();
        }
    }

    public void deleteCoordinatesById(long id) {
        this.database.b();
        s.a0.a.f statement = this.deleteCoordinatesStatement.a();
        // The id must be bound before u() runs the statement. The finally block releases the
        // statement even if the delete throws.
        statement.h0(1, id);
        this.database.a();
        this.database.h();
        try {
            statement.u();
            this.database.l();
        } finally {
            this.database.i();
            s.y.p deleteCoordinates = this.deleteCoordinatesStatement;
            if (statement == deleteCoordinates.c) {
                deleteCoordinates.a.set(false);
            }
        }
    }

    public void deletePoiById(long id) {
        this.database.b();
        s.a0.a.f statement = this.deletePoiStatement.a();
        statement.h0(1, id);
        this.database.a();
        this.database.h();
        try {
            statement.u();
            this.database.l();
        } finally {
            this.database.i();
            s.y.p deletePoi = this.deletePoiStatement;
            if (statement == deletePoi.c) {
                deletePoi.a.set(false);
            }
        }
    }

    /**
     * Returns a list with at most one entry for this id. An unknown id gives an empty list.
     */
    @Override
    public v.a.d_2<List<PoiWithCoordinatesEntity>> getByPoiId(long id) {
        final s.y.l query = s.y.l.d("SELECT * FROM poi WHERE id = ?", 1);
        query.h0(1, id);
        // Lists every table read here, including poiCoordinate and poiGroup, which loadCoordinates
        // and loadGroups read.
        return s.y.n.a(this.database, false, new String[]{"poiCoordinate", "poiGroup", "poi"}, new Callable<List<PoiWithCoordinatesEntity>>() {
            @Override
            public List<PoiWithCoordinatesEntity> call() {
                Cursor cursor = s.y.t.b.a(PoiDaoImpl.this.database, query, true, null);
                try {
                    int idIndex = s.w.h.i(cursor, "id");
                    int typeIndex = s.w.h.i(cursor, "type");
                    int nameIndex = s.w.h.i(cursor, "name");
                    int categoryIdIndex = s.w.h.i(cursor, "categoryId");
                    int commentIndex = s.w.h.i(cursor, "comment");
                    int radiusIndex = s.w.h.i(cursor, "radius");
                    int colorIndex = s.w.h.i(cursor, "color");
                    // The first pass over the cursor only collects distinct poi ids and category
                    // ids, so each child query runs once for all rows.
                    s.e.e<ArrayList<PoiCoordinateDbEntity>> coordinatesByPoi = new s.e.e<>(10);
                    s.e.e<ArrayList<PoiGroupEntity>> groupsByCategory = new s.e.e<>(10);
                    while (cursor.moveToNext()) {
                        long poiId = cursor.getLong(idIndex);
                        // getLong on a NULL column returns 0 in Android's SQLite cursor, so a null
                        // id or categoryId is keyed as 0.
                        if (coordinatesByPoi.f(poiId) == null) {
                            coordinatesByPoi.j(poiId, new ArrayList<>());
                        }
                        long categoryId = cursor.getLong(categoryIdIndex);
                        if (groupsByCategory.f(categoryId) == null) {
                            groupsByCategory.j(categoryId, new ArrayList<>());
                        }
                    }
                    // Rewinds to before the first row. Without this, the second loop would start
                    // after the last row and return nothing.
                    cursor.moveToPosition(-1);
                    PoiDaoImpl.this.loadCoordinates(coordinatesByPoi);
                    PoiDaoImpl.this.loadGroups(groupsByCategory);
                    List<PoiWithCoordinatesEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        PoiEntity poiEntity;
                        // A row with every column null has no poi.
                        if (cursor.isNull(idIndex) && cursor.isNull(typeIndex) && cursor.isNull(nameIndex) && cursor.isNull(categoryIdIndex) && cursor.isNull(commentIndex) && cursor.isNull(radiusIndex) && cursor.isNull(colorIndex)) {
                            poiEntity = null;
                        } else {
                            poiEntity = new PoiEntity(cursor.getLong(idIndex), cursor.getInt(typeIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(categoryIdIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getDouble(radiusIndex), cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex));
                        }
                        // A fresh empty list stands in when no key was found, so every result has
                        // non-null coordinate and group lists.
                        ArrayList<PoiCoordinateDbEntity> coordinates = coordinatesByPoi.f(cursor.getLong(idIndex));
                        if (coordinates == null) {
                            coordinates = new ArrayList<>();
                        }
                        ArrayList<PoiGroupEntity> groups = groupsByCategory.f(cursor.getLong(categoryIdIndex));
                        if (groups == null) {
                            groups = new ArrayList<>();
                        }
                        result.add(new PoiWithCoordinatesEntity(poiEntity, coordinates, groups));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.n();
            }
        });
    }

    /**
     * Same two-pass loading as getByPoiId, over every poi row.
     */
    @Override
    public v.a.d_2<List<PoiWithCoordinatesEntity>> getAll() {
        final s.y.l query = s.y.l.d("SELECT * FROM poi", 0);
        return s.y.n.a(this.database, false, new String[]{"poiCoordinate", "poiGroup", "poi"}, new Callable<List<PoiWithCoordinatesEntity>>() {
            @Override
            public List<PoiWithCoordinatesEntity> call() {
                Cursor cursor = s.y.t.b.a(PoiDaoImpl.this.database, query, true, null);
                try {
                    int idIndex = s.w.h.i(cursor, "id");
                    int typeIndex = s.w.h.i(cursor, "type");
                    int nameIndex = s.w.h.i(cursor, "name");
                    int categoryIdIndex = s.w.h.i(cursor, "categoryId");
                    int commentIndex = s.w.h.i(cursor, "comment");
                    int radiusIndex = s.w.h.i(cursor, "radius");
                    int colorIndex = s.w.h.i(cursor, "color");
                    s.e.e<ArrayList<PoiCoordinateDbEntity>> coordinatesByPoi = new s.e.e<>(10);
                    s.e.e<ArrayList<PoiGroupEntity>> groupsByCategory = new s.e.e<>(10);
                    while (cursor.moveToNext()) {
                        long poiId = cursor.getLong(idIndex);
                        if (coordinatesByPoi.f(poiId) == null) {
                            coordinatesByPoi.j(poiId, new ArrayList<>());
                        }
                        long categoryId = cursor.getLong(categoryIdIndex);
                        if (groupsByCategory.f(categoryId) == null) {
                            groupsByCategory.j(categoryId, new ArrayList<>());
                        }
                    }
                    cursor.moveToPosition(-1);
                    PoiDaoImpl.this.loadCoordinates(coordinatesByPoi);
                    PoiDaoImpl.this.loadGroups(groupsByCategory);
                    List<PoiWithCoordinatesEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        PoiEntity poiEntity;
                        // A row with every column null has no poi.
                        if (cursor.isNull(idIndex) && cursor.isNull(typeIndex) && cursor.isNull(nameIndex) && cursor.isNull(categoryIdIndex) && cursor.isNull(commentIndex) && cursor.isNull(radiusIndex) && cursor.isNull(colorIndex)) {
                            poiEntity = null;
                        } else {
                            poiEntity = new PoiEntity(cursor.getLong(idIndex), cursor.getInt(typeIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(categoryIdIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getDouble(radiusIndex), cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex));
                        }
                        ArrayList<PoiCoordinateDbEntity> coordinates = coordinatesByPoi.f(cursor.getLong(idIndex));
                        if (coordinates == null) {
                            coordinates = new ArrayList<>();
                        }
                        ArrayList<PoiGroupEntity> groups = groupsByCategory.f(cursor.getLong(categoryIdIndex));
                        if (groups == null) {
                            groups = new ArrayList<>();
                        }
                        result.add(new PoiWithCoordinatesEntity(poiEntity, coordinates, groups));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.n();
            }
        });
    }
}
