/*
 * Reads and writes points of interest through Room. POI rows are written with a reusable insert
 * adapter, and a POI is deleted together with its coordinate rows. Reads are RxJava Flowables that
 * run again whenever the poi, poiCoordinate or poiGroup tables change. Each read runs its main
 * query and collects the POI ids and category ids it returns. It then fills per-key lists through
 * loadCoordinates and loadGroups, and rewinds the cursor to build one POIWithCoordinatesEntity per
 * row. The suspending methods hand their work to Room's coroutine helpers, and the prepared delete
 * statements are shared fields that are acquired and released around each use.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.model.POICoordinateDbEntity;
import app.data.model.POIDbEntity;
import app.data.model.POIGroupEntity;
import app.data.model.POIWithCoordinatesEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PoiDaoImpl implements PoiDao {
    /**
     * InsertPoisCallable reads this database and insertionAdapterOfPoi directly, so both stay
     * visible outside the class.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<POIDbEntity> insertionAdapterOfPoi;
    /**
     * Each SharedSQLiteStatement hands out a compiled statement through acquire(), and callers
     * release() it afterwards so it can be reused.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteCoordinatesStatement;
    public final SharedSQLiteStatement deletePoiStatement;

    public PoiDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds POI fields by position 1 to 7, in the column order of createQuery; null strings
        // are bound explicitly with bindNull.
        this.insertionAdapterOfPoi = new EntityInsertionAdapter<POIDbEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, POIDbEntity poi) {
                statement.bindLong(1, poi.getId());
                statement.bindLong(2, poi.getType());
                String name = poi.getName();
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                statement.bindLong(4, poi.getCategoryId());
                String comment = poi.getComment();
                if (comment == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, comment);
                }
                statement.bindDouble(6, poi.getRadius());
                String color = poi.getColor();
                if (color == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, color);
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, while an id of 42 is bound unchanged; OR
                // REPLACE overwrites a row whose key conflicts instead of failing.
                return "INSERT OR REPLACE INTO `poi` (`id`,`type`,`name`,`categoryId`,`comment`,`radius`,`color`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Removes every row of the poi table only.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM poi";
            }
        };
        // Parameter 1 takes the POI id before each execution; deleteCoordinatesById binds it.
        this.deleteCoordinatesStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM poiCoordinate where poiId = ?";
            }
        };
        // Parameter 1 takes the POI id before each execution; deletePoiById binds it.
        this.deletePoiStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM poi where id = ?";
            }
        };
    }

    @Override
    public Object deleteByIds(final List<Long> list, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object innerContinuation) {
                for (Long id : list) {
                    PoiDaoImpl.this.deleteById(id.longValue());
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    /**
     * Runs the insert as a transaction-flagged coroutine job and completes with the ids returned
     * by InsertPoisCallable.
     */
    @Override
    public Object insertAll(POIDbEntity[] items, Continuation continuation) {
        // Throws ClassCastException unless the runtime array type is POIDbEntity[] or a subtype of
        // it.
        POIDbEntity[] pois = (POIDbEntity[]) items;
        return CoroutinesRoom.execute(this.database, true, new InsertPoisCallable(this, pois), continuation);
    }

    /**
     * Fills each list in map with the poiCoordinate rows whose poiId equals that list's key. Lists
     * for keys with no rows stay as they were, and rows whose key is not in map are skipped.
     */
    public final void loadCoordinates(LongSparseArray<ArrayList<POICoordinateDbEntity>> map) {
        if (map.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys.
        if (map.size() > 999) {
            // Splits the keys into consecutive batches and recurses on each. With 2500 keys, the
            // first two batches of 999 are flushed inside the loop and the last 502 by the count >
            // 0 call. Batches hold the caller's own list objects, so the results land in the
            // original map.
            LongSparseArray<ArrayList<POICoordinateDbEntity>> batch = new LongSparseArray<>(999);
            int size = map.size();
            int index = 0;
            loop2: while (true) {
                int count = 0;
                while (index < size) {
                    batch.put(map.keyAt(index), map.valueAt(index));
                    index++;
                    // Reaching 999 flushes the batch, starts a new one and restarts the outer
                    // loop, which resets count to 0 while index keeps its place.
                    if (++count == 999) {
                        loadCoordinates(batch);
                        batch = new LongSparseArray<>(999);
                        continue loop2;
                    }
                }
                // When the key count is an exact multiple of 999, such as 1998, count is 0 here
                // and no further query runs.
                if (count > 0) {
                    loadCoordinates(batch);
                }
                return;
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`poiId`,`latitude`,`longitude` FROM `poiCoordinate` WHERE `poiId` IN (");
        int keyCount = map.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        builder.append(")");
        // The argument count equals keyCount because every placeholder is a key. Keys are bound
        // from index 1 in map order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "poiId");
            // If the poiId column is missing, the method returns with nothing loaded, and the
            // finally block still closes the cursor.
            if (keyIndex == -1) {
                return;
            }
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int poiIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poiId");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            while (cursor.moveToNext()) {
                // Finds the target list by the row's poiId. A null coordinate id becomes a null
                // Integer, while latitude and longitude are read as doubles.
                ArrayList<POICoordinateDbEntity> coordinates = map.get(cursor.getLong(keyIndex));
                if (coordinates != null) {
                    coordinates.add(new POICoordinateDbEntity(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.getLong(poiIdIndex), cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Uses the same batching and filling as loadCoordinates, but matches the keys against
     * poiGroup.id. The read methods pass POI category ids as keys, so each category's list gets
     * the group whose id equals it.
     */
    public final void loadGroups(LongSparseArray<ArrayList<POIGroupEntity>> map) {
        if (map.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys.
        if (map.size() > 999) {
            LongSparseArray<ArrayList<POIGroupEntity>> batch = new LongSparseArray<>(999);
            int size = map.size();
            int index = 0;
            loop2: while (true) {
                int count = 0;
                while (index < size) {
                    batch.put(map.keyAt(index), map.valueAt(index));
                    index++;
                    if (++count == 999) {
                        loadGroups(batch);
                        batch = new LongSparseArray<>(999);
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
        int keyCount = map.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "id");
            // If the id column is missing, the method returns with no groups added; the cursor is
            // still closed in finally.
            if (keyIndex == -1) {
                return;
            }
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            while (cursor.moveToNext()) {
                ArrayList<POIGroupEntity> groups = map.get(cursor.getLong(keyIndex));
                if (groups != null) {
                    // The group id is read as an int; name and color stay null when their columns
                    // are null.
                    groups.add(new POIGroupEntity(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = PoiDaoImpl.this.deleteAllStatement.acquire();
                RoomDatabase db = PoiDaoImpl.this.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                Unit result;
                try {
                    statement.executeUpdateDelete();
                    PoiDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable error) {
                    PoiDaoImpl.this.database.endTransaction();
                    PoiDaoImpl.this.deleteAllStatement.release(statement);
                    throw error;
                }
                PoiDaoImpl.this.database.endTransaction();
                PoiDaoImpl.this.deleteAllStatement.release(statement);
                return result;
            }
        }, continuation);
    }

    /**
     * Removes a POI's coordinate rows before the POI row itself, inside one outer transaction.
     * Each helper opens a nested transaction. If either helper throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back both deletions.
     */
    public void deleteById(long id) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            deleteCoordinatesById(id);
            deletePoiById(id);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the poiCoordinate rows with this poiId. It asserts it is off the main thread and
     * binds the id before opening its transaction. In finally it ends the transaction before
     * releasing the shared statement.
     */
    public void deleteCoordinatesById(long id) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteCoordinatesStatement.acquire();
        statement.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteCoordinatesStatement.release(statement);
        }
    }

    /**
     * Follows the same pattern as deleteCoordinatesById for the poi row with this id; the
     * statement is released even when the delete throws.
     */
    public void deletePoiById(long id) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deletePoiStatement.acquire();
        statement.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deletePoiStatement.release(statement);
        }
    }

    @Override
    public Flowable<List<POIWithCoordinatesEntity>> getByPoiId(long id) {
        // The query is acquired once per Flowable and reused on every run; finalize releases it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM poi WHERE id = ?", 1);
        query.bindLong(1, id);
        // call() runs again whenever poiCoordinate, poiGroup or poi is invalidated, and the
        // Flowable emits a fresh list each time. The false flag means the query does not run
        // inside a transaction.
        return RxRoom.createFlowable(this.database, false, new String[]{"poiCoordinate", "poiGroup", "poi"}, new Callable<List<POIWithCoordinatesEntity>>() {
            @Override
            public List<POIWithCoordinatesEntity> call() {
                Cursor cursor = DBUtil.query(PoiDaoImpl.this.database, query, true, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                    int radiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "radius");
                    int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    // First pass: records one empty list per distinct POI id and per distinct
                    // category id, which tells loadCoordinates and loadGroups which keys to query.
                    // With rows (id 1, category 5) and (id 2, category 5), the coordinates get
                    // keys 1 and 2 and the groups get key 5 only.
                    LongSparseArray<ArrayList<POICoordinateDbEntity>> coordinatesByPoi = new LongSparseArray<>(10);
                    LongSparseArray<ArrayList<POIGroupEntity>> groupsByCategory = new LongSparseArray<>(10);
                    while (cursor.moveToNext()) {
                        long poiId = cursor.getLong(idIndex);
                        if (coordinatesByPoi.get(poiId) == null) {
                            coordinatesByPoi.put(poiId, new ArrayList<>());
                        }
                        long categoryId = cursor.getLong(categoryIdIndex);
                        if (groupsByCategory.get(categoryId) == null) {
                            groupsByCategory.put(categoryId, new ArrayList<>());
                        }
                    }
                    // Rewinds to before the first row so the second pass reads every row again.
                    cursor.moveToPosition(-1);
                    PoiDaoImpl.this.loadCoordinates(coordinatesByPoi);
                    PoiDaoImpl.this.loadGroups(groupsByCategory);
                    // Second pass: adds one result entry per row. Rows that share a category share
                    // the same groups list object.
                    List<POIWithCoordinatesEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        POIDbEntity poiEntity;
                        // A row with every column null has no poi.
                        if (cursor.isNull(idIndex) && cursor.isNull(typeIndex) && cursor.isNull(nameIndex) && cursor.isNull(categoryIdIndex) && cursor.isNull(commentIndex) && cursor.isNull(radiusIndex) && cursor.isNull(colorIndex)) {
                            poiEntity = null;
                        } else {
                            // Reads nulls the same way the insert adapter writes them: name,
                            // comment and color may be null, while type and categoryId are read as
                            // ints.
                            poiEntity = new POIDbEntity(cursor.getLong(idIndex), cursor.getInt(typeIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(categoryIdIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getDouble(radiusIndex), cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex));
                        }
                        ArrayList<POICoordinateDbEntity> coordinates = coordinatesByPoi.get(cursor.getLong(idIndex));
                        if (coordinates == null) {
                            coordinates = new ArrayList<>();
                        }
                        ArrayList<POIGroupEntity> groups = groupsByCategory.get(cursor.getLong(categoryIdIndex));
                        if (groups == null) {
                            groups = new ArrayList<>();
                        }
                        result.add(new POIWithCoordinatesEntity(poiEntity, coordinates, groups));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            // Runs when the callable is garbage collected and returns the query to Room's shared
            // pool.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Flowable<List<POIWithCoordinatesEntity>> getAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM poi", 0);
        return RxRoom.createFlowable(this.database, false, new String[]{"poiCoordinate", "poiGroup", "poi"}, new Callable<List<POIWithCoordinatesEntity>>() {
            @Override
            public List<POIWithCoordinatesEntity> call() {
                Cursor cursor = DBUtil.query(PoiDaoImpl.this.database, query, true, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                    int radiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "radius");
                    int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    LongSparseArray<ArrayList<POICoordinateDbEntity>> coordinatesByPoi = new LongSparseArray<>(10);
                    LongSparseArray<ArrayList<POIGroupEntity>> groupsByCategory = new LongSparseArray<>(10);
                    while (cursor.moveToNext()) {
                        long poiId = cursor.getLong(idIndex);
                        if (coordinatesByPoi.get(poiId) == null) {
                            coordinatesByPoi.put(poiId, new ArrayList<>());
                        }
                        long categoryId = cursor.getLong(categoryIdIndex);
                        if (groupsByCategory.get(categoryId) == null) {
                            groupsByCategory.put(categoryId, new ArrayList<>());
                        }
                    }
                    // Rewinds so the building pass starts at the first row again.
                    cursor.moveToPosition(-1);
                    PoiDaoImpl.this.loadCoordinates(coordinatesByPoi);
                    PoiDaoImpl.this.loadGroups(groupsByCategory);
                    // Sizes the list to the row count; an empty table makes the Flowable emit an
                    // empty list.
                    List<POIWithCoordinatesEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        POIDbEntity poiEntity;
                        // A row with every column null has no poi.
                        if (cursor.isNull(idIndex) && cursor.isNull(typeIndex) && cursor.isNull(nameIndex) && cursor.isNull(categoryIdIndex) && cursor.isNull(commentIndex) && cursor.isNull(radiusIndex) && cursor.isNull(colorIndex)) {
                            poiEntity = null;
                        } else {
                            poiEntity = new POIDbEntity(cursor.getLong(idIndex), cursor.getInt(typeIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(categoryIdIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getDouble(radiusIndex), cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex));
                        }
                        ArrayList<POICoordinateDbEntity> coordinates = coordinatesByPoi.get(cursor.getLong(idIndex));
                        if (coordinates == null) {
                            coordinates = new ArrayList<>();
                        }
                        ArrayList<POIGroupEntity> groups = groupsByCategory.get(cursor.getLong(categoryIdIndex));
                        if (groups == null) {
                            groups = new ArrayList<>();
                        }
                        result.add(new POIWithCoordinatesEntity(poiEntity, coordinates, groups));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the query to Room's pool once this callable is collected.
                query.release();
            }
        });
    }
}
