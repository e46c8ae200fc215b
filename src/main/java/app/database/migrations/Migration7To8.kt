/*
 * Upgrades the Room database from schema 7 to 8 by throwing away the vehicle, driver, message and
 * poi tables and rebuilding them with the version 8 columns. All the work happens in one migrate
 * call, in a fixed order: drop the old objects, create the tables, then create the two views that
 * join vehicle master data to its last position and its drivers. vehicleFilter and messageTemplate
 * are created but never dropped, so if they already exist their layout and rows are kept as they
 * were.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room picks this step when it opens a database stored at version 7 and the app declares version
 * 8; the two constructor arguments select that range.
 */
class Migration7To8 : Migration(7, 8) {
    /**
     * Statements run one after another on the same handle; if any execSQL throws, the remaining
     * steps do not run and the upgrade fails.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // Drop the old tables, index and views; their stored data is lost.
        database.execSQL("DROP TABLE IF EXISTS driverData")
        database.execSQL("DROP TABLE IF EXISTS mdtMessage")
        database.execSQL("DROP TABLE IF EXISTS poi")
        // SQLite already removes an index when its table is dropped, so after the poi drop this
        // index is normally gone and IF EXISTS keeps the statement from failing.
        database.execSQL("DROP INDEX IF EXISTS index_poi_id")
        database.execSQL("DROP TABLE IF EXISTS poiCoordinate")
        database.execSQL("DROP TABLE IF EXISTS poiGroup")
        database.execSQL("DROP TABLE IF EXISTS vehicleMasterData")
        database.execSQL("DROP TABLE IF EXISTS vehiclePosition")
        // The views must be dropped here because the CREATE VIEW statements below have no IF NOT
        // EXISTS and would fail on a view that survived.
        database.execSQL("DROP VIEW IF EXISTS VehicleDetailsDatabaseView")
        database.execSQL("DROP VIEW IF EXISTS VehicleListDatabaseView")

        // Create all tables and views with the new schema contents.

        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicleFilter` (`carId` INTEGER NOT NULL, `username` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`carId`, `username`))")
        // vehicleFilter above and messageTemplate here were not dropped, so on a database that
        // already has them IF NOT EXISTS leaves their old definition and rows untouched.
        database.execSQL("CREATE TABLE IF NOT EXISTS `messageTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL)")
        // Rows are keyed by id, but the views below join drivers on drv, so drv is the value that
        // vehicleMasterData.mainDriverId and secondaryDriverId must match.
        database.execSQL("CREATE TABLE IF NOT EXISTS `driverData` (`id` INTEGER NOT NULL, `drv` INTEGER NOT NULL, `grp` INTEGER NOT NULL, `driverCard` TEXT, `name` TEXT, `email` TEXT, `phoneNumber` TEXT, PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `mdtMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carId` INTEGER NOT NULL, `serverMessageId` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, `sender` TEXT NOT NULL, `recipient` TEXT NOT NULL, `status` TEXT NOT NULL, `message` TEXT NOT NULL, `isRead` INTEGER NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `poi` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `comment` TEXT NOT NULL, `radius` REAL NOT NULL, `color` TEXT NOT NULL)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_id` ON `poi` (`id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `poiCoordinate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `poiId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `poiGroup` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // lastPositionId links to vehiclePosition.id, and analogSensors and canSensors are kept as
        // plain text columns on the vehicle row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicleMasterData` (`carId` INTEGER NOT NULL, `plateNumber` TEXT NOT NULL, `driver1` TEXT, `driver1Ascii` TEXT, `mainDriverId` INTEGER, `driver2` TEXT, `driver2Ascii` TEXT, `secondaryDriverId` INTEGER, `trailer` TEXT, `lastPositionId` INTEGER, `hasMdt` INTEGER NOT NULL, `off` INTEGER NOT NULL, `analogSensors` TEXT NOT NULL, `canSensors` TEXT NOT NULL, PRIMARY KEY(`carId`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehiclePosition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `carId` INTEGER NOT NULL, `direction` INTEGER, `latitude` REAL, `longitude` REAL, `positionDateTime` INTEGER, `speed` INTEGER, `battery` REAL, `geoCodedLastPosition` TEXT NOT NULL, `officialState` INTEGER NOT NULL, `ignition` INTEGER NOT NULL, `digitalSensors` TEXT NOT NULL)")

        // The INNER JOIN leaves out any vehicle whose lastPositionId is null or matches no
        // position row, so a vehicle with master data but no stored position is missing from both
        // views.
        database.execSQL("""CREATE VIEW `VehicleListDatabaseView` AS SELECT
            vehicleMasterData.carId,
            vehicleMasterData.plateNumber,
            vehicleMasterData.driver1,
            vehicleMasterData.driver1Ascii,
            vehicleMasterData.driver2,
            vehicleMasterData.driver2Ascii,
            vehicleMasterData.trailer,
            vehicleMasterData.off,
            vehiclePosition.geoCodedLastPosition,
            vehiclePosition.positionDateTime,
            vehiclePosition.speed,
            vehiclePosition.ignition,
            vehiclePosition.battery,
            vehiclePosition.officialState
        FROM vehicleMasterData
        INNER JOIN vehiclePosition ON (vehiclePosition.id = vehicleMasterData.lastPositionId)""")

        // The LEFT JOINs keep the vehicle when no driver matches: for example, mainDriverId 42
        // with no driverData row whose drv is 42 gives NULL in every driver1 column. If two
        // driverData rows share a drv, the vehicle appears once for each match.
        database.execSQL("""CREATE VIEW `VehicleDetailsDatabaseView` AS SELECT
            vehicleMasterData.carId,
            vehicleMasterData.plateNumber,
            vehicleMasterData.driver1,
            vehicleMasterData.driver1Ascii,
            vehicleMasterData.mainDriverId,
            vehicleMasterData.driver2,
            vehicleMasterData.driver2Ascii,
            vehicleMasterData.secondaryDriverId,
            vehicleMasterData.trailer,
            vehicleMasterData.off,
            vehicleMasterData.hasMdt,
            vehicleMasterData.analogSensors,
            vehicleMasterData.canSensors,
            vehiclePosition.geoCodedLastPosition,
            vehiclePosition.positionDateTime,
            vehiclePosition.speed,
            vehiclePosition.ignition,
            vehiclePosition.battery,
            vehiclePosition.officialState,
            vehiclePosition.direction,
            vehiclePosition.latitude,
            vehiclePosition.longitude,
            vehiclePosition.digitalSensors,
            mainDriver.drv AS driver1Id ,
            mainDriver.name AS driver1Name,
            mainDriver.phoneNumber AS driver1PhoneNumber,
            mainDriver.email AS driver1Email,
            mainDriver.driverCard AS driver1Card,
            secondaryDriver.drv AS driver2Id,
            secondaryDriver.name AS driver2Name,
            secondaryDriver.phoneNumber AS driver2PhoneNumber,
            secondaryDriver.email AS driver2Email,
            secondaryDriver.driverCard AS driver2Card
        FROM vehicleMasterData
        INNER JOIN vehiclePosition ON (vehiclePosition.id = vehicleMasterData.lastPositionId)
        LEFT JOIN driverData AS mainDriver ON (vehicleMasterData.mainDriverId = mainDriver.drv)
        LEFT JOIN driverData AS secondaryDriver ON (vehicleMasterData.secondaryDriverId = secondaryDriver.drv)""")
    }
}
