/*
 * Implements the app's Room database: it defines a version-12 SQLite schema of thirteen data
 * tables, one view and Room's identity table, checks a file's real structure against that schema,
 * and hands out one lazily built DAO per accessor. Room drives the flow: createOpenHelper wraps a
 * RoomOpenHelper delegate in a framework open helper, and that delegate creates, drops, validates
 * and opens the schema when Room asks it to. The table set must agree in several places: the
 * CREATE statements, the validation block, the TABLES array used to drop and clear, and the names
 * given to the invalidation tracker. The DAO accessors all lock on this database object and keep
 * each instance in a volatile field, so every caller of a given accessor gets the same object.
 */
package eu.melnera.android.dispatcherapp.app.database;

import android.content.Context;

import app.data.dao.CarDao;
import app.data.dao.DriverDao;
import app.data.dao.DriverDaoImpl;
import app.data.dao.DriverEventDao;
import app.data.dao.DriverEventDaoImpl;
import app.data.dao.DocumentDao;
import app.data.dao.EventDao;
import app.data.dao.EventSummaryDao;
import app.data.dao.MdtMessageDaoImpl;
import app.data.dao.MessageDao;
import app.data.dao.MessageTemplateDao;
import app.data.dao.MessageTemplateDaoImpl;
import app.data.dao.NotificationDao;
import app.data.dao.NotificationDaoImpl;
import app.data.dao.PoiCoordinateDao;
import app.data.dao.PoiCoordinateDaoImpl;
import app.data.dao.PoiDao;
import app.data.dao.PoiDaoImpl;
import app.data.dao.PoiGroupDaoImpl;
import app.data.dao.RouteDao;
import app.data.dao.SensorDaoImpl;
import app.data.dao.SyncDao;
import app.data.dao.VehicleDaoImpl;
import app.data.dao.VehicleDaoImpl2;
import app.data.dao.VehicleEventRoomDao;
import app.data.dao.VehicleFilterDaoImpl;
import app.data.dao.VehiclePositionDaoImpl;

import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.util.ToStringHelper;

/**
 * Overrides the abstract DAO accessors of DispatcherRoomDatabase; mCallbacks, mDatabase, the
 * transaction methods, assertNotMainThread and getOpenHelper used below are inherited, not
 * declared here.
 */
public final class DispatcherRoomDatabase_Impl extends DispatcherRoomDatabase {
    /**
     * Each DAO reference is volatile because its accessor reads it outside any lock: without
     * volatile, another thread could see a non-null reference before the DAO's construction is
     * visible to it. Null means the accessor has not yet been called on this database. This one is
     * filled by notificationDao().
     */
    public volatile NotificationDao notificationDao;

    /**
     * Filled once by poiDao() with a PoiDaoImpl.
     */
    public volatile PoiDao poiDao;

    /**
     * Filled once by poiCoordinateDao() with a PoiCoordinateDaoImpl.
     */
    public volatile PoiCoordinateDao poiCoordinateDao;

    /**
     * Filled once by routeDao(), which stores a PoiGroupDaoImpl here.
     */
    public volatile RouteDao routeDao;

    /**
     * Filled once by driverDao(), which stores a VehicleDaoImpl2 here.
     */
    public volatile DriverDao driverDao;

    /**
     * Backs vehicleDao(), whose name differs from this field's; it holds a VehicleDaoImpl.
     */
    public volatile CarDao carDao;

    /**
     * Filled once by syncDao(), which stores a VehiclePositionDaoImpl here.
     */
    public volatile SyncDao syncDao;

    /**
     * Filled once by eventSummaryDao(), which stores a DriverDaoImpl here.
     */
    public volatile EventSummaryDao eventSummaryDao;

    /**
     * Backs vehicleFilterDao(), whose name differs from this field's; it holds a
     * VehicleFilterDaoImpl.
     */
    public volatile DocumentDao documentDao;

    /**
     * Filled once by messageTemplateDao() with a MessageTemplateDaoImpl.
     */
    public volatile MessageTemplateDao messageTemplateDao;

    /**
     * Backs mdtMessageDao(), whose name differs from this field's; it holds an MdtMessageDaoImpl.
     */
    public volatile MessageDao messageDao;

    /**
     * Filled once by eventDao(), which stores a SensorDaoImpl here.
     */
    public volatile EventDao eventDao;

    /**
     * Filled once by vehicleEventDao(), which stores a VehicleEventRoomDao here.
     */
    public volatile VehicleEventDao vehicleEventDao;

    /**
     * Filled once by driverEventDao() with a DriverEventDaoImpl.
     */
    public volatile DriverEventDao driverEventDao;

    /**
     * Room calls this while building the database; the helper it returns owns the SQLite file, and
     * the RoomOpenHelper inside it forwards create, upgrade, open and validation events to the
     * anonymous delegate defined below. It needs a non-null configuration.context and uses
     * configuration.name as the file name.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 12 given to the delegate is the schema version; when it is raised, Room looks for
        // migrations from the version stored in an existing file. The two strings that close this
        // call are the identity hash and a legacy hash. On open, Room compares the hash stored in
        // room_master_table with them, so the first string must stay identical to the one inserted
        // at the end of createAllTables.
        final RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Statements go to ToStringHelper.execSql in five groups of four. Within them,
                // each table comes before any index on it, and the four tables that the view reads
                // are all listed before CREATE VIEW. vehiclePosition's id omits NOT NULL while
                // poi's id declares it, and onValidateSchema mirrors that difference.
                ToStringHelper.execSql(_db,
                        "CREATE TABLE IF NOT EXISTS `vehicleMasterData` (`carId` INTEGER NOT NULL, `plateNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `mainDriver` TEXT, `mainDriverAscii` TEXT, `mainDriverId` INTEGER, `secondaryDriver` TEXT, `secondaryDriverAscii` TEXT, `secondaryDriverId` INTEGER, `trailer` TEXT, `lastPositionId` INTEGER, `hasMdt` INTEGER NOT NULL, `off` INTEGER NOT NULL, `isTrailer` INTEGER NOT NULL, `tachoStatus1` TEXT, `tachoStatus2` TEXT, `iconWithTacho` TEXT NOT NULL, `iconWithoutTacho` TEXT NOT NULL, `hasSensorAlarm` INTEGER NOT NULL, `hasSensorAckRequired` INTEGER NOT NULL, PRIMARY KEY(`carId`))",
                        "CREATE TABLE IF NOT EXISTS `vehiclePosition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `carId` INTEGER NOT NULL, `direction` INTEGER, `latitude` REAL, `longitude` REAL, `positionDateTime` INTEGER, `speed` INTEGER, `stopTime` INTEGER, `battery` REAL, `geoCodedLastPosition` TEXT NOT NULL, `officialState` INTEGER NOT NULL, `ignition` INTEGER NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `poi` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `comment` TEXT NOT NULL, `radius` REAL NOT NULL, `color` TEXT NOT NULL)",
                        "CREATE INDEX IF NOT EXISTS `index_poi_id` ON `poi` (`id`)");
                // driverData is keyed on id, while the view joins drivers through drv, a separate
                // NOT NULL column outside the key. vehicleFilter has a composite key, so one car
                // can have one selection row per username; for example, car 5 can have a row for
                // two different usernames, but not two rows for the same one.
                ToStringHelper.execSql(_db,
                        "CREATE TABLE IF NOT EXISTS `poiCoordinate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `poiId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `poiGroup` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `driverData` (`id` INTEGER NOT NULL, `drv` INTEGER NOT NULL, `grp` INTEGER NOT NULL, `carId` INTEGER, `driverCard` TEXT, `name` TEXT, `nameUnaccent` TEXT, `email` TEXT, `phoneNumber` TEXT, `tachoSlot` INTEGER, `tachoState` TEXT, `remainingDailyDriveTime` INTEGER, `remainingDailyRestTime` INTEGER, `remainingDriveTime` INTEGER, `remainingRestTime` INTEGER, `remainingRestTimeToCompensate` INTEGER, `remainingTimeToStartDailyRest` INTEGER, `remainingTwoWeeklyDriveTime` INTEGER, `remainingWeeklyDriveTime` INTEGER, `remainingWeeklyRestTime` INTEGER, `remainingWeeklyWorkingTime` INTEGER, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `vehicleFilter` (`carId` INTEGER NOT NULL, `username` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`carId`, `username`))");
                // The sensor index lists carId before name, so SQLite can use it for lookups by
                // carId alone or by carId and name, but not by name alone. messageTemplate and
                // mdtMessage rely only on their autoincrementing keys.
                ToStringHelper.execSql(_db,
                        "CREATE TABLE IF NOT EXISTS `messageTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `mdtMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carId` INTEGER NOT NULL, `serverMessageId` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, `sender` TEXT NOT NULL, `recipient` TEXT NOT NULL, `status` TEXT NOT NULL, `message` TEXT NOT NULL, `isRead` INTEGER NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `sensor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carId` INTEGER NOT NULL, `name` TEXT NOT NULL, `unitOfMeasurement` TEXT, `valueAnalog` REAL, `valueDigital` INTEGER, `sensorID` TEXT, `eventStatus` INTEGER NOT NULL)",
                        "CREATE INDEX IF NOT EXISTS `index_sensor_carId_name` ON `sensor` (`carId`, `name`)");
                // Both event tables take eventId as supplied, with no AUTOINCREMENT, and each gets
                // a non-unique index on status. Their index names do not follow the index_ prefix
                // used elsewhere, and validation checks these names literally.
                ToStringHelper.execSql(_db,
                        "CREATE TABLE IF NOT EXISTS `vehicleEvent` (`eventId` INTEGER NOT NULL, `carId` INTEGER NOT NULL, `sensorId` TEXT, `sensorName` TEXT NOT NULL, `status` INTEGER NOT NULL, `isContinuous` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER, `isAck` INTEGER NOT NULL, `text` TEXT NOT NULL, `acknowledgeInProgress` INTEGER NOT NULL, PRIMARY KEY(`eventId`))",
                        "CREATE INDEX IF NOT EXISTS `vehicle_event_status_index` ON `vehicleEvent` (`status`)",
                        "CREATE TABLE IF NOT EXISTS `driverEvent` (`eventId` INTEGER NOT NULL, `driverId` INTEGER NOT NULL, `drivingTime` TEXT NOT NULL, `status` INTEGER NOT NULL, `isContinuous` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER, `isAck` INTEGER NOT NULL, `text` TEXT NOT NULL, `acknowledgeInProgress` INTEGER NOT NULL, PRIMARY KEY(`eventId`))",
                        "CREATE INDEX IF NOT EXISTS `driver_event_status_index` ON `driverEvent` (`status`)");
                // The view's SQL here must match, character for character including newlines and
                // indentation, the string given to ViewInfo in onValidateSchema, because that
                // check compares stored SQL text. The last two statements keep the identity hash
                // in row 42 of room_master_table. INSERT OR REPLACE lets a rerun overwrite that
                // row instead of failing on the duplicate key.
                ToStringHelper.execSql(_db,
                        "CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER NOT NULL, `event_id` INTEGER, `text` TEXT NOT NULL, `source_id` INTEGER, `type` TEXT NOT NULL, `notification_date_utc` INTEGER NOT NULL, `plate_number` TEXT NOT NULL, `category` TEXT NOT NULL, `status` TEXT NOT NULL, `isAck` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE VIEW `VehicleDetailsDatabaseView` AS SELECT\n            vehicleMasterData.carId,\n            vehicleMasterData.plateNumber,\n            vehicleMasterData.name,\n            vehicleMasterData.mainDriver AS vehicleMainDriverName,\n            vehicleMasterData.mainDriverAscii AS vehicleMainDriverNameAscii,\n            vehicleMasterData.secondaryDriver AS vehicleSecondaryDriverName,\n            vehicleMasterData.secondaryDriverAscii AS vehicleSecondaryDriverNameAscii,\n            vehicleMasterData.trailer,\n            vehicleMasterData.off,\n            vehicleMasterData.isTrailer,\n            vehicleMasterData.tachoStatus1,\n            vehicleMasterData.tachoStatus2,\n            vehicleMasterData.iconWithTacho,\n            vehicleMasterData.iconWithoutTacho,\n            vehicleMasterData.hasMdt,\n            vehiclePosition.geoCodedLastPosition,\n            vehiclePosition.positionDateTime,\n            vehiclePosition.speed,\n            vehiclePosition.stopTime,\n            vehiclePosition.ignition,\n            vehiclePosition.battery,\n            vehiclePosition.officialState,\n            vehiclePosition.direction,\n            vehiclePosition.latitude,\n            vehiclePosition.longitude,\n            mainDriver.drv AS mainDriverId,\n            mainDriver.name AS mainDriverName,\n            mainDriver.phoneNumber AS mainDriverPhoneNumber,\n            mainDriver.email AS mainDriverEmail,\n            mainDriver.driverCard AS mainDriverCardNumber,\n            mainDriver.remainingDailyDriveTime AS mainDriverRemainingDailyDriveTime,\n            mainDriver.remainingDailyRestTime AS mainDriverRemainingDailyRestTime,\n            mainDriver.remainingDriveTime AS mainDriverRemainingDriveTime,\n            mainDriver.remainingRestTime AS mainDriverRemainingRestTime,\n            mainDriver.remainingRestTimeToCompensate AS mainDriverRemainingRestTimeToCompensate,\n            mainDriver.remainingTimeToStartDailyRest AS mainDriverRemainingTimeToStartDailyRest,\n            mainDriver.remainingTwoWeeklyDriveTime AS mainDriverRemainingTwoWeeklyDriveTime,\n            mainDriver.remainingWeeklyDriveTime AS mainDriverRemainingWeeklyDriveTime,\n            mainDriver.remainingWeeklyRestTime AS mainDriverRemainingWeeklyRestTime,\n            mainDriver.remainingWeeklyWorkingTime AS mainDriverRemainingWeeklyWorkingTime,\n            secondaryDriver.drv AS secondaryDriverId,\n            secondaryDriver.name AS secondaryDriverName,\n            secondaryDriver.phoneNumber AS secondaryDriverPhoneNumber,\n            secondaryDriver.email AS secondaryDriverEmail,\n            secondaryDriver.driverCard AS secondaryDriverCardNumber,\n            (SELECT MAX(status) FROM vehicleEvent WHERE vehicleEvent.carId = vehicleMasterData.carId) as eventStatus\n        FROM vehicleMasterData\n        INNER JOIN vehiclePosition ON (vehiclePosition.id = vehicleMasterData.lastPositionId)\n        LEFT JOIN driverData AS mainDriver ON (vehicleMasterData.mainDriverId = mainDriver.drv)\n        LEFT JOIN driverData AS secondaryDriver ON (vehicleMasterData.secondaryDriverId = secondaryDriver.drv)",
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fef92169279072da6d160fd6a3a2914')");
            }

            // Used when Room discards the schema to rebuild it. Only the view and the names in
            // TABLES are dropped. room_master_table is not in that list and survives, and
            // createAllTables then overwrites its row 42. None of the CREATE statements declares a
            // foreign key, so the order in which the tables are dropped does not matter.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The view goes first so that no view is left selecting from tables that no longer
                // exist.
                _db.execSQL("DROP VIEW IF EXISTS `VehicleDetailsDatabaseView`");
                // Names come from the TABLES array and are wrapped in backticks. IF EXISTS lets
                // the loop finish even when a partly built file lacks some of the tables.
                for (String _table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
                }
            }

            // Runs after createAllTables on a newly created file and passes the database to each
            // registered callback. mCallbacks may be null, so it is checked before iterating.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            // Runs each time the file is opened.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open handle in the inherited field, then starts change tracking on it
                // before any callback runs. A callback that writes or observes data therefore
                // already has invalidation tracking in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                // Same null guard as in onCreate: with no callbacks registered, nothing else
                // happens after tracking starts.
                if (mCallbacks != null) {
                    for (Callback _callback : mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            // Checks each table in turn: it builds the expected description, reads the real one
            // with TableInfo.read, and compares the two with equals. The first mismatch returns an
            // invalid result whose message prints both descriptions, and later tables are not
            // checked. Each TableInfo.Column takes the column name, its declared type, a NOT NULL
            // flag, its 1-based position in the primary key (0 if not part of it), a default
            // value, and a marker of where the column description came from.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity 20 equals the number of columns put below; it only sizes the map
                // and plays no part in the comparison.
                final HashMap<String, TableInfo.Column> _columnsVehicleMasterData = new HashMap<String, TableInfo.Column>(20);
                // carId has NOT NULL and key position 1, mirroring PRIMARY KEY(`carId`) in the
                // CREATE statement; every other column here has position 0.
                _columnsVehicleMasterData.put("carId", new TableInfo.Column("carId", "INTEGER", true, 1, null, 1));
                _columnsVehicleMasterData.put("plateNumber", new TableInfo.Column("plateNumber", "TEXT", true, 0, null, 1));
                _columnsVehicleMasterData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsVehicleMasterData.put("mainDriver", new TableInfo.Column("mainDriver", "TEXT", false, 0, null, 1));
                _columnsVehicleMasterData.put("mainDriverAscii", new TableInfo.Column("mainDriverAscii", "TEXT", false, 0, null, 1));
                _columnsVehicleMasterData.put("mainDriverId", new TableInfo.Column("mainDriverId", "INTEGER", false, 0, null, 1));
                _columnsVehicleMasterData.put("secondaryDriver", new TableInfo.Column("secondaryDriver", "TEXT", false, 0, null, 1));
                _columnsVehicleMasterData.put("secondaryDriverAscii", new TableInfo.Column("secondaryDriverAscii", "TEXT", false, 0, null, 1));
                _columnsVehicleMasterData.put("secondaryDriverId", new TableInfo.Column("secondaryDriverId", "INTEGER", false, 0, null, 1));
                _columnsVehicleMasterData.put("trailer", new TableInfo.Column("trailer", "TEXT", false, 0, null, 1));
                _columnsVehicleMasterData.put("lastPositionId", new TableInfo.Column("lastPositionId", "INTEGER", false, 0, null, 1));
                _columnsVehicleMasterData.put("hasMdt", new TableInfo.Column("hasMdt", "INTEGER", true, 0, null, 1));
                _columnsVehicleMasterData.put("off", new TableInfo.Column("off", "INTEGER", true, 0, null, 1));
                _columnsVehicleMasterData.put("isTrailer", new TableInfo.Column("isTrailer", "INTEGER", true, 0, null, 1));
                _columnsVehicleMasterData.put("tachoStatus1", new TableInfo.Column("tachoStatus1", "TEXT", false, 0, null, 1));
                _columnsVehicleMasterData.put("tachoStatus2", new TableInfo.Column("tachoStatus2", "TEXT", false, 0, null, 1));
                _columnsVehicleMasterData.put("iconWithTacho", new TableInfo.Column("iconWithTacho", "TEXT", true, 0, null, 1));
                _columnsVehicleMasterData.put("iconWithoutTacho", new TableInfo.Column("iconWithoutTacho", "TEXT", true, 0, null, 1));
                _columnsVehicleMasterData.put("hasSensorAlarm", new TableInfo.Column("hasSensorAlarm", "INTEGER", true, 0, null, 1));
                _columnsVehicleMasterData.put("hasSensorAckRequired", new TableInfo.Column("hasSensorAckRequired", "INTEGER", true, 0, null, 1));
                // Both sets are empty because the table declares no foreign keys and no indices,
                // so the file must have none either for equals to succeed.
                final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleMasterData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVehicleMasterData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVehicleMasterData = new TableInfo("vehicleMasterData", _columnsVehicleMasterData, _foreignKeysVehicleMasterData, _indicesVehicleMasterData);
                // TableInfo.read describes the table as SQLite reports it; for a table missing
                // from the file it finds no columns, which also fails the comparison.
                final TableInfo _existingVehicleMasterData = TableInfo.read(_db, "vehicleMasterData");
                if (! _infoVehicleMasterData.equals(_existingVehicleMasterData)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found descriptions one after the other so the differing column can be
                    // spotted.
                    return new RoomOpenHelper.ValidationResult(false, "vehicleMasterData(eu.melnera.android.dispatcherapp.app.database.entity.VehicleMasterDataDbEntity).\n"
                            + " Expected:\n" + _infoVehicleMasterData + "\n"
                            + " Found:\n" + _existingVehicleMasterData);
                }
                final HashMap<String, TableInfo.Column> _columnsVehiclePosition = new HashMap<String, TableInfo.Column>(12);
                // notNull is false because the CREATE statement writes INTEGER PRIMARY KEY
                // AUTOINCREMENT without NOT NULL. The flag must follow the declared text, not
                // whether SQLite would ever store a null in a rowid column. poi, whose DDL spells
                // out NOT NULL, is checked with true.
                _columnsVehiclePosition.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsVehiclePosition.put("carId", new TableInfo.Column("carId", "INTEGER", true, 0, null, 1));
                _columnsVehiclePosition.put("direction", new TableInfo.Column("direction", "INTEGER", false, 0, null, 1));
                _columnsVehiclePosition.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                _columnsVehiclePosition.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                _columnsVehiclePosition.put("positionDateTime", new TableInfo.Column("positionDateTime", "INTEGER", false, 0, null, 1));
                _columnsVehiclePosition.put("speed", new TableInfo.Column("speed", "INTEGER", false, 0, null, 1));
                _columnsVehiclePosition.put("stopTime", new TableInfo.Column("stopTime", "INTEGER", false, 0, null, 1));
                _columnsVehiclePosition.put("battery", new TableInfo.Column("battery", "REAL", false, 0, null, 1));
                _columnsVehiclePosition.put("geoCodedLastPosition", new TableInfo.Column("geoCodedLastPosition", "TEXT", true, 0, null, 1));
                _columnsVehiclePosition.put("officialState", new TableInfo.Column("officialState", "INTEGER", true, 0, null, 1));
                _columnsVehiclePosition.put("ignition", new TableInfo.Column("ignition", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVehiclePosition = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVehiclePosition = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVehiclePosition = new TableInfo("vehiclePosition", _columnsVehiclePosition, _foreignKeysVehiclePosition, _indicesVehiclePosition);
                final TableInfo _existingVehiclePosition = TableInfo.read(_db, "vehiclePosition");
                if (! _infoVehiclePosition.equals(_existingVehiclePosition)) {
                    return new RoomOpenHelper.ValidationResult(false, "vehiclePosition(eu.melnera.android.dispatcherapp.app.database.entity.VehiclePositionDbEntity).\n"
                            + " Expected:\n" + _infoVehiclePosition + "\n"
                            + " Found:\n" + _existingVehiclePosition);
                }
                final HashMap<String, TableInfo.Column> _columnsPoi = new HashMap<String, TableInfo.Column>(7);
                // true here, unlike vehiclePosition, because poi's CREATE statement adds NOT NULL
                // to its autoincrementing id.
                _columnsPoi.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPoi.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsPoi.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPoi.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
                _columnsPoi.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
                _columnsPoi.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, 1));
                _columnsPoi.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPoi = new HashSet<TableInfo.ForeignKey>(0);
                // Capacity 1 for the single index that poi declares.
                final HashSet<TableInfo.Index> _indicesPoi = new HashSet<TableInfo.Index>(1);
                // An index is described by its name, a unique flag (false here) and its ordered
                // column list. All three must match CREATE INDEX `index_poi_id`, so renaming the
                // index in only one of the two places fails validation.
                _indicesPoi.add(new TableInfo.Index("index_poi_id", false, Arrays.asList("id")));
                final TableInfo _infoPoi = new TableInfo("poi", _columnsPoi, _foreignKeysPoi, _indicesPoi);
                final TableInfo _existingPoi = TableInfo.read(_db, "poi");
                if (! _infoPoi.equals(_existingPoi)) {
                    return new RoomOpenHelper.ValidationResult(false, "poi(eu.melnera.android.dispatcherapp.app.database.entity.POIDbEntity).\n"
                            + " Expected:\n" + _infoPoi + "\n"
                            + " Found:\n" + _existingPoi);
                }
                final HashMap<String, TableInfo.Column> _columnsPoiCoordinate = new HashMap<String, TableInfo.Column>(4);
                // Declared nullable for the same reason as vehiclePosition.id: its DDL has no NOT
                // NULL.
                _columnsPoiCoordinate.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsPoiCoordinate.put("poiId", new TableInfo.Column("poiId", "INTEGER", true, 0, null, 1));
                _columnsPoiCoordinate.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsPoiCoordinate.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPoiCoordinate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPoiCoordinate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPoiCoordinate = new TableInfo("poiCoordinate", _columnsPoiCoordinate, _foreignKeysPoiCoordinate, _indicesPoiCoordinate);
                final TableInfo _existingPoiCoordinate = TableInfo.read(_db, "poiCoordinate");
                if (! _infoPoiCoordinate.equals(_existingPoiCoordinate)) {
                    return new RoomOpenHelper.ValidationResult(false, "poiCoordinate(eu.melnera.android.dispatcherapp.app.database.entity.POICoordinateDbEntity).\n"
                            + " Expected:\n" + _infoPoiCoordinate + "\n"
                            + " Found:\n" + _existingPoiCoordinate);
                }
                final HashMap<String, TableInfo.Column> _columnsPoiGroup = new HashMap<String, TableInfo.Column>(3);
                // poiGroup's key has no AUTOINCREMENT, so the id is supplied with each row, yet it
                // is NOT NULL with key position 1.
                _columnsPoiGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPoiGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPoiGroup.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPoiGroup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPoiGroup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPoiGroup = new TableInfo("poiGroup", _columnsPoiGroup, _foreignKeysPoiGroup, _indicesPoiGroup);
                final TableInfo _existingPoiGroup = TableInfo.read(_db, "poiGroup");
                if (! _infoPoiGroup.equals(_existingPoiGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "poiGroup(eu.melnera.android.dispatcherapp.app.database.entity.POIGroupEntity).\n"
                            + " Expected:\n" + _infoPoiGroup + "\n"
                            + " Found:\n" + _existingPoiGroup);
                }
                final HashMap<String, TableInfo.Column> _columnsDriverData = new HashMap<String, TableInfo.Column>(21);
                _columnsDriverData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // drv is a NOT NULL column outside the primary key (position 0).
                // VehicleDetailsDatabaseView joins mainDriverId and secondaryDriverId against this
                // column, not against id.
                _columnsDriverData.put("drv", new TableInfo.Column("drv", "INTEGER", true, 0, null, 1));
                _columnsDriverData.put("grp", new TableInfo.Column("grp", "INTEGER", true, 0, null, 1));
                _columnsDriverData.put("carId", new TableInfo.Column("carId", "INTEGER", false, 0, null, 1));
                _columnsDriverData.put("driverCard", new TableInfo.Column("driverCard", "TEXT", false, 0, null, 1));
                _columnsDriverData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsDriverData.put("nameUnaccent", new TableInfo.Column("nameUnaccent", "TEXT", false, 0, null, 1));
                _columnsDriverData.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsDriverData.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                _columnsDriverData.put("tachoSlot", new TableInfo.Column("tachoSlot", "INTEGER", false, 0, null, 1));
                _columnsDriverData.put("tachoState", new TableInfo.Column("tachoState", "TEXT", false, 0, null, 1));
                _columnsDriverData.put("remainingDailyDriveTime", new TableInfo.Column("remainingDailyDriveTime", "INTEGER", false, 0, null, 1));
                _columnsDriverData.put("remainingDailyRestTime", new TableInfo.Column("remainingDailyRestTime", "INTEGER", false, 0, null, 1));
                _columnsDriverData.put("remainingDriveTime", new TableInfo.Column("remainingDriveTime", "INTEGER", false, 0, null, 1));
                _columnsDriverData.put("remainingRestTime", new TableInfo.Column("remainingRestTime", "INTEGER", false, 0, null, 1));
                _columnsDriverData.put("remainingRestTimeToCompensate", new TableInfo.Column("remainingRestTimeToCompensate", "INTEGER", false, 0, null, 1));
                _columnsDriverData.put("remainingTimeToStartDailyRest", new TableInfo.Column("remainingTimeToStartDailyRest", "INTEGER", false, 0, null, 1));
                _columnsDriverData.put("remainingTwoWeeklyDriveTime", new TableInfo.Column("remainingTwoWeeklyDriveTime", "INTEGER", false, 0, null, 1));
                _columnsDriverData.put("remainingWeeklyDriveTime", new TableInfo.Column("remainingWeeklyDriveTime", "INTEGER", false, 0, null, 1));
                _columnsDriverData.put("remainingWeeklyRestTime", new TableInfo.Column("remainingWeeklyRestTime", "INTEGER", false, 0, null, 1));
                _columnsDriverData.put("remainingWeeklyWorkingTime", new TableInfo.Column("remainingWeeklyWorkingTime", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDriverData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDriverData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDriverData = new TableInfo("driverData", _columnsDriverData, _foreignKeysDriverData, _indicesDriverData);
                final TableInfo _existingDriverData = TableInfo.read(_db, "driverData");
                if (! _infoDriverData.equals(_existingDriverData)) {
                    return new RoomOpenHelper.ValidationResult(false, "driverData(eu.melnera.android.dispatcherapp.app.database.entity.driver.DriverDataDbEntity).\n"
                            + " Expected:\n" + _infoDriverData + "\n"
                            + " Found:\n" + _existingDriverData);
                }
                final HashMap<String, TableInfo.Column> _columnsVehicleFilter = new HashMap<String, TableInfo.Column>(3);
                // Composite key: carId takes position 1 and username position 2, in the order
                // written in PRIMARY KEY(`carId`, `username`). Swapping the order there would swap
                // these numbers and fail validation.
                _columnsVehicleFilter.put("carId", new TableInfo.Column("carId", "INTEGER", true, 1, null, 1));
                _columnsVehicleFilter.put("username", new TableInfo.Column("username", "TEXT", true, 2, null, 1));
                _columnsVehicleFilter.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleFilter = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVehicleFilter = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVehicleFilter = new TableInfo("vehicleFilter", _columnsVehicleFilter, _foreignKeysVehicleFilter, _indicesVehicleFilter);
                final TableInfo _existingVehicleFilter = TableInfo.read(_db, "vehicleFilter");
                if (! _infoVehicleFilter.equals(_existingVehicleFilter)) {
                    return new RoomOpenHelper.ValidationResult(false, "vehicleFilter(eu.melnera.android.dispatcherapp.app.database.entity.VehicleFilterEntity).\n"
                            + " Expected:\n" + _infoVehicleFilter + "\n"
                            + " Found:\n" + _existingVehicleFilter);
                }
                final HashMap<String, TableInfo.Column> _columnsMessageTemplate = new HashMap<String, TableInfo.Column>(3);
                _columnsMessageTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMessageTemplate.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsMessageTemplate.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTemplate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageTemplate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageTemplate = new TableInfo("messageTemplate", _columnsMessageTemplate, _foreignKeysMessageTemplate, _indicesMessageTemplate);
                final TableInfo _existingMessageTemplate = TableInfo.read(_db, "messageTemplate");
                if (! _infoMessageTemplate.equals(_existingMessageTemplate)) {
                    return new RoomOpenHelper.ValidationResult(false, "messageTemplate(eu.melnera.android.dispatcherapp.app.database.entity.MessageTemplateEntity).\n"
                            + " Expected:\n" + _infoMessageTemplate + "\n"
                            + " Found:\n" + _existingMessageTemplate);
                }
                // All nine columns of mdtMessage are NOT NULL, so each flag below is true.
                final HashMap<String, TableInfo.Column> _columnsMdtMessage = new HashMap<String, TableInfo.Column>(9);
                _columnsMdtMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMdtMessage.put("carId", new TableInfo.Column("carId", "INTEGER", true, 0, null, 1));
                _columnsMdtMessage.put("serverMessageId", new TableInfo.Column("serverMessageId", "INTEGER", true, 0, null, 1));
                _columnsMdtMessage.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, 1));
                _columnsMdtMessage.put("sender", new TableInfo.Column("sender", "TEXT", true, 0, null, 1));
                _columnsMdtMessage.put("recipient", new TableInfo.Column("recipient", "TEXT", true, 0, null, 1));
                _columnsMdtMessage.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsMdtMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                _columnsMdtMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMdtMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMdtMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMdtMessage = new TableInfo("mdtMessage", _columnsMdtMessage, _foreignKeysMdtMessage, _indicesMdtMessage);
                final TableInfo _existingMdtMessage = TableInfo.read(_db, "mdtMessage");
                if (! _infoMdtMessage.equals(_existingMdtMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "mdtMessage(eu.melnera.android.dispatcherapp.app.database.entity.MDTMessageEntity).\n"
                            + " Expected:\n" + _infoMdtMessage + "\n"
                            + " Found:\n" + _existingMdtMessage);
                }
                // Capacity 8 for the eight sensor columns.
                final HashMap<String, TableInfo.Column> _columnsSensor = new HashMap<String, TableInfo.Column>(8);
                _columnsSensor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSensor.put("carId", new TableInfo.Column("carId", "INTEGER", true, 0, null, 1));
                _columnsSensor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSensor.put("unitOfMeasurement", new TableInfo.Column("unitOfMeasurement", "TEXT", false, 0, null, 1));
                _columnsSensor.put("valueAnalog", new TableInfo.Column("valueAnalog", "REAL", false, 0, null, 1));
                _columnsSensor.put("valueDigital", new TableInfo.Column("valueDigital", "INTEGER", false, 0, null, 1));
                _columnsSensor.put("sensorID", new TableInfo.Column("sensorID", "TEXT", false, 0, null, 1));
                _columnsSensor.put("eventStatus", new TableInfo.Column("eventStatus", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSensor = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSensor = new HashSet<TableInfo.Index>(1);
                // The column list is ordered: carId, then name, exactly as in CREATE INDEX
                // `index_sensor_carId_name`. A list in the other order would describe a different
                // index and fail equals.
                _indicesSensor.add(new TableInfo.Index("index_sensor_carId_name", false, Arrays.asList("carId", "name")));
                final TableInfo _infoSensor = new TableInfo("sensor", _columnsSensor, _foreignKeysSensor, _indicesSensor);
                final TableInfo _existingSensor = TableInfo.read(_db, "sensor");
                if (! _infoSensor.equals(_existingSensor)) {
                    return new RoomOpenHelper.ValidationResult(false, "sensor(eu.melnera.android.dispatcherapp.app.database.entity.SensorEntity).\n"
                            + " Expected:\n" + _infoSensor + "\n"
                            + " Found:\n" + _existingSensor);
                }
                final HashMap<String, TableInfo.Column> _columnsVehicleEvent = new HashMap<String, TableInfo.Column>(11);
                // eventId is NOT NULL with key position 1, matching PRIMARY KEY(`eventId`).
                _columnsVehicleEvent.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, 1));
                _columnsVehicleEvent.put("carId", new TableInfo.Column("carId", "INTEGER", true, 0, null, 1));
                _columnsVehicleEvent.put("sensorId", new TableInfo.Column("sensorId", "TEXT", false, 0, null, 1));
                _columnsVehicleEvent.put("sensorName", new TableInfo.Column("sensorName", "TEXT", true, 0, null, 1));
                _columnsVehicleEvent.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsVehicleEvent.put("isContinuous", new TableInfo.Column("isContinuous", "INTEGER", true, 0, null, 1));
                _columnsVehicleEvent.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
                // endDate and sensorId are the only nullable columns of vehicleEvent; startDate is
                // NOT NULL in the DDL and here.
                _columnsVehicleEvent.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
                _columnsVehicleEvent.put("isAck", new TableInfo.Column("isAck", "INTEGER", true, 0, null, 1));
                _columnsVehicleEvent.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                _columnsVehicleEvent.put("acknowledgeInProgress", new TableInfo.Column("acknowledgeInProgress", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVehicleEvent = new HashSet<TableInfo.Index>(1);
                // The name vehicle_event_status_index is compared literally with the one the file
                // holds.
                _indicesVehicleEvent.add(new TableInfo.Index("vehicle_event_status_index", false, Arrays.asList("status")));
                final TableInfo _infoVehicleEvent = new TableInfo("vehicleEvent", _columnsVehicleEvent, _foreignKeysVehicleEvent, _indicesVehicleEvent);
                final TableInfo _existingVehicleEvent = TableInfo.read(_db, "vehicleEvent");
                if (! _infoVehicleEvent.equals(_existingVehicleEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "vehicleEvent(eu.melnera.android.dispatcherapp.app.database.entity.VehicleEventEntity).\n"
                            + " Expected:\n" + _infoVehicleEvent + "\n"
                            + " Found:\n" + _existingVehicleEvent);
                }
                final HashMap<String, TableInfo.Column> _columnsDriverEvent = new HashMap<String, TableInfo.Column>(10);
                // driverEvent has the same key layout as vehicleEvent, with driverId in place of
                // carId and sensor columns.
                _columnsDriverEvent.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, 1));
                _columnsDriverEvent.put("driverId", new TableInfo.Column("driverId", "INTEGER", true, 0, null, 1));
                _columnsDriverEvent.put("drivingTime", new TableInfo.Column("drivingTime", "TEXT", true, 0, null, 1));
                _columnsDriverEvent.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsDriverEvent.put("isContinuous", new TableInfo.Column("isContinuous", "INTEGER", true, 0, null, 1));
                _columnsDriverEvent.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
                _columnsDriverEvent.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
                _columnsDriverEvent.put("isAck", new TableInfo.Column("isAck", "INTEGER", true, 0, null, 1));
                _columnsDriverEvent.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                _columnsDriverEvent.put("acknowledgeInProgress", new TableInfo.Column("acknowledgeInProgress", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDriverEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDriverEvent = new HashSet<TableInfo.Index>(1);
                // Must match the name and single column of the status index that createAllTables
                // builds for driverEvent.
                _indicesDriverEvent.add(new TableInfo.Index("driver_event_status_index", false, Arrays.asList("status")));
                final TableInfo _infoDriverEvent = new TableInfo("driverEvent", _columnsDriverEvent, _foreignKeysDriverEvent, _indicesDriverEvent);
                final TableInfo _existingDriverEvent = TableInfo.read(_db, "driverEvent");
                if (! _infoDriverEvent.equals(_existingDriverEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "driverEvent(eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity).\n"
                            + " Expected:\n" + _infoDriverEvent + "\n"
                            + " Found:\n" + _existingDriverEvent);
                }
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(11);
                // notification's column names use underscores, unlike the other tables. The map is
                // keyed and compared by name, so each must be spelled exactly as in the DDL.
                _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNotification.put("event_id", new TableInfo.Column("event_id", "INTEGER", false, 0, null, 1));
                _columnsNotification.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                _columnsNotification.put("source_id", new TableInfo.Column("source_id", "INTEGER", false, 0, null, 1));
                _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsNotification.put("notification_date_utc", new TableInfo.Column("notification_date_utc", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("plate_number", new TableInfo.Column("plate_number", "TEXT", true, 0, null, 1));
                _columnsNotification.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsNotification.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsNotification.put("isAck", new TableInfo.Column("isAck", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(_db, "notification");
                if (! _infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification(eu.melnera.android.dispatcherapp.app.database.entity.NotificationEntity).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                // A vehicle appears in the view only if its lastPositionId matches a
                // vehiclePosition row, because that join is an inner join. Missing drivers only
                // leave the driver columns NULL, because those joins are left joins. eventStatus
                // is the highest status among the car's vehicleEvent rows, or NULL if it has none.
                // For example, car 7 with events of status 1 and 3 gets eventStatus 3.
                final ViewInfo _infoVehicleDetailsDatabaseView = new ViewInfo("VehicleDetailsDatabaseView", "CREATE VIEW `VehicleDetailsDatabaseView` AS SELECT\n            vehicleMasterData.carId,\n            vehicleMasterData.plateNumber,\n            vehicleMasterData.name,\n            vehicleMasterData.mainDriver AS vehicleMainDriverName,\n            vehicleMasterData.mainDriverAscii AS vehicleMainDriverNameAscii,\n            vehicleMasterData.secondaryDriver AS vehicleSecondaryDriverName,\n            vehicleMasterData.secondaryDriverAscii AS vehicleSecondaryDriverNameAscii,\n            vehicleMasterData.trailer,\n            vehicleMasterData.off,\n            vehicleMasterData.isTrailer,\n            vehicleMasterData.tachoStatus1,\n            vehicleMasterData.tachoStatus2,\n            vehicleMasterData.iconWithTacho,\n            vehicleMasterData.iconWithoutTacho,\n            vehicleMasterData.hasMdt,\n            vehiclePosition.geoCodedLastPosition,\n            vehiclePosition.positionDateTime,\n            vehiclePosition.speed,\n            vehiclePosition.stopTime,\n            vehiclePosition.ignition,\n            vehiclePosition.battery,\n            vehiclePosition.officialState,\n            vehiclePosition.direction,\n            vehiclePosition.latitude,\n            vehiclePosition.longitude,\n            mainDriver.drv AS mainDriverId,\n            mainDriver.name AS mainDriverName,\n            mainDriver.phoneNumber AS mainDriverPhoneNumber,\n            mainDriver.email AS mainDriverEmail,\n            mainDriver.driverCard AS mainDriverCardNumber,\n            mainDriver.remainingDailyDriveTime AS mainDriverRemainingDailyDriveTime,\n            mainDriver.remainingDailyRestTime AS mainDriverRemainingDailyRestTime,\n            mainDriver.remainingDriveTime AS mainDriverRemainingDriveTime,\n            mainDriver.remainingRestTime AS mainDriverRemainingRestTime,\n            mainDriver.remainingRestTimeToCompensate AS mainDriverRemainingRestTimeToCompensate,\n            mainDriver.remainingTimeToStartDailyRest AS mainDriverRemainingTimeToStartDailyRest,\n            mainDriver.remainingTwoWeeklyDriveTime AS mainDriverRemainingTwoWeeklyDriveTime,\n            mainDriver.remainingWeeklyDriveTime AS mainDriverRemainingWeeklyDriveTime,\n            mainDriver.remainingWeeklyRestTime AS mainDriverRemainingWeeklyRestTime,\n            mainDriver.remainingWeeklyWorkingTime AS mainDriverRemainingWeeklyWorkingTime,\n            secondaryDriver.drv AS secondaryDriverId,\n            secondaryDriver.name AS secondaryDriverName,\n            secondaryDriver.phoneNumber AS secondaryDriverPhoneNumber,\n            secondaryDriver.email AS secondaryDriverEmail,\n            secondaryDriver.driverCard AS secondaryDriverCardNumber,\n            (SELECT MAX(status) FROM vehicleEvent WHERE vehicleEvent.carId = vehicleMasterData.carId) as eventStatus\n        FROM vehicleMasterData\n        INNER JOIN vehiclePosition ON (vehiclePosition.id = vehicleMasterData.lastPositionId)\n        LEFT JOIN driverData AS mainDriver ON (vehicleMasterData.mainDriverId = mainDriver.drv)\n        LEFT JOIN driverData AS secondaryDriver ON (vehicleMasterData.secondaryDriverId = secondaryDriver.drv)");
                // The view is read back from the file by name. If the file has no such view, the
                // read holds no SQL and the comparison below fails.
                final ViewInfo _existingVehicleDetailsDatabaseView = ViewInfo.read(_db, "VehicleDetailsDatabaseView");
                // Only the view's name and SQL text are compared, so a change to the string in
                // either place without the other fails here.
                if (! _infoVehicleDetailsDatabaseView.equals(_existingVehicleDetailsDatabaseView)) {
                    return new RoomOpenHelper.ValidationResult(false, "VehicleDetailsDatabaseView(eu.melnera.android.dispatcherapp.app.database.entity.VehicleDetailsDatabaseView).\n"
                            + " Expected:\n" + _infoVehicleDetailsDatabaseView + "\n"
                            + " Found:\n" + _existingVehicleDetailsDatabaseView);
                }
                // Reached only after all thirteen tables and the view have matched; the null
                // message is unused for a valid result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8fef92169279072da6d160fd6a3a2914", "dd33e8c7212dd5aa8c0b39680ee7f763");
        // The context and name come from the configuration that Room built for this database.
        final Context _context = configuration.context;
        // Passed on as the database file name; an Android SQLite open helper given a null name
        // opens an in-memory database instead.
        final String _sqliteConfig = configuration.name;
        // A null context is rejected with IllegalArgumentException before any helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured helper factory must be the framework one; its helper is created directly.
        final FrameworkSQLiteOpenHelperFactory _factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
        // The RoomOpenHelper built above is given as the helper's callback, so SQLite's create,
        // upgrade and open events reach the delegate through it. The cast just before this line
        // throws ClassCastException if the configuration carries another kind of factory.
        return new FrameworkSQLiteOpenHelper(_context, _sqliteConfig, _roomOpenHelper, false);
    }

    /** The thirteen tables, in the order of their CREATE TABLE statements. */
    private static final String[] TABLES = {"vehicleMasterData", "vehiclePosition", "poi", "poiCoordinate", "poiGroup", "driverData", "vehicleFilter", "messageTemplate", "mdtMessage", "sensor", "vehicleEvent", "driverEvent", "notification"};

    /** Empties every table in one transaction and then reclaims the file's free pages. */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries are allowed, because
        // the deletes, checkpoint and VACUUM all block until they finish.
        super.assertNotMainThread();
        // The writable handle is taken before the transaction begins, so the finally block can
        // still use it for the checkpoint and VACUUM if a DELETE throws.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // A single transaction: either every table is emptied, or, if a DELETE throws,
            // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
            super.beginTransaction();
            for (String _table : TABLES) {
                // DELETE without WHERE keeps each table and its indices. AUTOINCREMENT counters in
                // sqlite_sequence are not reset, so a poi inserted after clearing gets an id above
                // the last one used. room_master_table is not in TABLES, so the identity hash
                // survives.
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike, so the transaction is closed before the
            // maintenance steps start.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If this method was called within an
            // outer transaction, endTransaction above leaves that one open and the VACUUM is
            // skipped: the rows are still deleted, but the file is not shrunk.
            if (!_db.inTransaction()) {
                // VACUUM rebuilds the file without the pages the deletes freed, so on a large
                // database this step can take noticeably long.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Tells Room which table writes should notify which observers. The thirteen names at the end
     * are the tracked tables; a table left out of them would be written without notifying anyone.
     * The view is mapped to the tables it reads, so observing it works through them.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // One entry, for the single view. Its key is the view's name in lowercase, because the
        // tracker matches names in lowercase.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
        // Four tables, although the view joins driverData twice, as mainDriver and
        // secondaryDriver. vehicleEvent is included because of the MAX(status) subquery: inserting
        // an event for car 7 notifies observers of the view even when no vehicleMasterData row
        // changed.
        final HashSet<String> _set = new HashSet<String>(4);
        _set.add("vehicleEvent");
        _set.add("vehicleMasterData");
        _set.add("vehiclePosition");
        _set.add("driverData");
        _viewTables.put("vehicledetailsdatabaseview", _set);
        // The empty map means no table is treated as a shadow of another. The list of names must
        // cover every table in TABLES and match their spelling in the schema.
        return new InvalidationTracker(this, new HashMap<String, String>(0), _viewTables, "vehicleMasterData","vehiclePosition","poi","poiCoordinate","poiGroup","driverData","vehicleFilter","messageTemplate","mdtMessage","sensor","vehicleEvent","driverEvent","notification");
    }

    /**
     * Maps each DAO interface to the type-converter classes it needs. All fourteen lists are
     * empty, so none of these DAOs requires a converter to be supplied in the database
     * configuration. A DAO that starts relying on one needs that converter named in its entry.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PoiDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PoiCoordinateDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RouteDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DriverDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CarDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SyncDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EventSummaryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DocumentDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MessageTemplateDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MessageDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EventDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(VehicleEventDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DriverEventDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking. The first, unsynchronized read serves every call after creation
     * without taking a lock. The second null test, inside the lock, stops two threads that both
     * saw null from building two instances. The object created is a VehiclePositionDaoImpl that
     * receives this database.
     */
    @Override
    public SyncDao syncDao() {
        if (syncDao != null) {
            return syncDao;
        } else {
            // The lock is the database object itself, shared by every accessor below, so
            // first-time creation of different DAOs is also serialized.
            synchronized(this) {
                if(syncDao == null) {
                    syncDao = new VehiclePositionDaoImpl(this);
                }
                // Returning inside the block hands back whichever instance is stored: the one just
                // built, or one set by a thread that held the lock first.
                return syncDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern as syncDao(), for eventSummaryDao.
     */
    @Override
    public EventSummaryDao eventSummaryDao() {
        if (eventSummaryDao != null) {
            return eventSummaryDao;
        } else {
            synchronized(this) {
                if(eventSummaryDao == null) {
                    // The instance is a DriverDaoImpl that receives this database, stored in the
                    // eventSummaryDao field.
                    eventSummaryDao = new DriverDaoImpl(this);
                }
                return eventSummaryDao;
            }
        }
    }

    /**
     * On the first call it creates a DriverEventDaoImpl for this database; later calls return that
     * same object without locking.
     */
    @Override
    public DriverEventDao driverEventDao() {
        if (driverEventDao != null) {
            return driverEventDao;
        } else {
            synchronized(this) {
                if(driverEventDao == null) {
                    driverEventDao = new DriverEventDaoImpl(this);
                }
                return driverEventDao;
            }
        }
    }

    /**
     * Reads and fills the messageDao field, despite the method's name; the instance created is an
     * MdtMessageDaoImpl.
     */
    @Override
    public MessageDao mdtMessageDao() {
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized(this) {
                if(messageDao == null) {
                    messageDao = new MdtMessageDaoImpl(this);
                }
                return messageDao;
            }
        }
    }

    /**
     * Lazily creates one MessageTemplateDaoImpl per database and reuses it, using the same locking
     * as syncDao().
     */
    @Override
    public MessageTemplateDao messageTemplateDao() {
        if (messageTemplateDao != null) {
            return messageTemplateDao;
        } else {
            synchronized(this) {
                if(messageTemplateDao == null) {
                    messageTemplateDao = new MessageTemplateDaoImpl(this);
                }
                return messageTemplateDao;
            }
        }
    }

    /**
     * Lazily creates one NotificationDaoImpl per database; later calls skip the lock once the
     * field is set.
     */
    @Override
    public NotificationDao notificationDao() {
        if (notificationDao != null) {
            return notificationDao;
        } else {
            synchronized(this) {
                if(notificationDao == null) {
                    notificationDao = new NotificationDaoImpl(this);
                }
                return notificationDao;
            }
        }
    }

    /**
     * Lazily creates one PoiCoordinateDaoImpl per database and returns it on every later call.
     */
    @Override
    public PoiCoordinateDao poiCoordinateDao() {
        if (poiCoordinateDao != null) {
            return poiCoordinateDao;
        } else {
            synchronized(this) {
                if(poiCoordinateDao == null) {
                    poiCoordinateDao = new PoiCoordinateDaoImpl(this);
                }
                return poiCoordinateDao;
            }
        }
    }

    /**
     * Lazily creates one PoiDaoImpl per database, with the same check, lock and recheck as the
     * other accessors.
     */
    @Override
    public PoiDao poiDao() {
        if (poiDao != null) {
            return poiDao;
        } else {
            synchronized(this) {
                if(poiDao == null) {
                    poiDao = new PoiDaoImpl(this);
                }
                return poiDao;
            }
        }
    }

    /**
     * Returns a RouteDao held in routeDao, created once as a PoiGroupDaoImpl that receives this
     * database.
     */
    @Override
    public RouteDao routeDao() {
        if (routeDao != null) {
            return routeDao;
        } else {
            synchronized(this) {
                if(routeDao == null) {
                    routeDao = new PoiGroupDaoImpl(this);
                }
                return routeDao;
            }
        }
    }

    /**
     * Returns an EventDao held in eventDao, created once as a SensorDaoImpl that receives this
     * database.
     */
    @Override
    public EventDao eventDao() {
        if (eventDao != null) {
            return eventDao;
        } else {
            synchronized(this) {
                if(eventDao == null) {
                    eventDao = new SensorDaoImpl(this);
                }
                return eventDao;
            }
        }
    }

    /**
     * Reads and fills the carDao field, despite the method's name; the instance created is a
     * VehicleDaoImpl.
     */
    @Override
    public CarDao vehicleDao() {
        if (carDao != null) {
            return carDao;
        } else {
            synchronized(this) {
                if(carDao == null) {
                    carDao = new VehicleDaoImpl(this);
                }
                return carDao;
            }
        }
    }

    /**
     * Lazily creates one VehicleEventRoomDao per database; the lock is taken only while the field
     * is still null.
     */
    @Override
    public VehicleEventDao vehicleEventDao() {
        if (vehicleEventDao != null) {
            return vehicleEventDao;
        } else {
            synchronized(this) {
                if(vehicleEventDao == null) {
                    vehicleEventDao = new VehicleEventRoomDao(this);
                }
                return vehicleEventDao;
            }
        }
    }

    /**
     * Returns a DocumentDao kept in the documentDao field, created once as a VehicleFilterDaoImpl
     * that receives this database.
     */
    @Override
    public DocumentDao vehicleFilterDao() {
        if (documentDao != null) {
            return documentDao;
        } else {
            synchronized(this) {
                if(documentDao == null) {
                    documentDao = new VehicleFilterDaoImpl(this);
                }
                return documentDao;
            }
        }
    }

    /**
     * Returns a DriverDao held in driverDao, created once as a VehicleDaoImpl2 that receives this
     * database.
     */
    @Override
    public DriverDao driverDao() {
        if (driverDao != null) {
            return driverDao;
        } else {
            synchronized(this) {
                if(driverDao == null) {
                    driverDao = new VehicleDaoImpl2(this);
                }
                return driverDao;
            }
        }
    }
}
