/*
 * Takes the schema from version 3 to 8 in a single Room step by dropping the vehicle, driver,
 * message and point-of-interest tables and both views, then recreating them empty.
 * vehicleMasterData carries analogSensors and canSensors as NOT NULL text, and vehiclePosition
 * carries digitalSensors; the details view exposes all three. vehicleFilter and messageTemplate
 * are created only when missing, so their rows survive. The views come last, after the tables they
 * select from.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("ClassName")
class Migration3To8 : Migration(3, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each drop clears the table's layout at version 3; without it, the CREATE TABLE IF NOT
        // EXISTS statements below would skip an existing table and keep its old columns.
        database.execSQL("DROP TABLE IF EXISTS driverData")

        database.execSQL("DROP TABLE IF EXISTS mdtMessage")
        database.execSQL("DROP TABLE IF EXISTS poi")
        // IF EXISTS keeps this statement from failing when the index went away together with the
        // poi table just dropped.
        database.execSQL("DROP INDEX IF EXISTS index_poi_id")
        database.execSQL("DROP TABLE IF EXISTS poiCoordinate")
        database.execSQL("DROP TABLE IF EXISTS poiGroup")
        database.execSQL("DROP TABLE IF EXISTS vehicleMasterData")
        database.execSQL("DROP TABLE IF EXISTS vehiclePosition")
        database.execSQL("DROP VIEW IF EXISTS VehicleDetailsDatabaseView")
        database.execSQL("DROP VIEW IF EXISTS VehicleListDatabaseView")

        // Not dropped beforehand, so existing per-user selections are kept; the key (carId,
        // username) holds one row per vehicle and user.
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicleFilter` (`carId` INTEGER NOT NULL, `username` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`carId`, `username`))")

        // Also kept if it already exists; SQLite generates id on insert.
        database.execSQL("CREATE TABLE IF NOT EXISTS `messageTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL)")

        // The table has no carId column; vehicles reach a driver through
        // vehicleMasterData.mainDriverId and secondaryDriverId matched against drv.
        database.execSQL("CREATE TABLE IF NOT EXISTS `driverData` (`id` INTEGER NOT NULL, `drv` INTEGER NOT NULL, `grp` INTEGER NOT NULL, `driverCard` TEXT, `name` TEXT, `email` TEXT, `phoneNumber` TEXT, PRIMARY KEY(`id`))")

        database.execSQL("CREATE TABLE IF NOT EXISTS `mdtMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carId` INTEGER NOT NULL, `serverMessageId` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, `sender` TEXT NOT NULL, `recipient` TEXT NOT NULL, `status` TEXT NOT NULL, `message` TEXT NOT NULL, `isRead` INTEGER NOT NULL)")

        database.execSQL("CREATE TABLE IF NOT EXISTS `poi` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `comment` TEXT NOT NULL, `radius` REAL NOT NULL, `color` TEXT NOT NULL)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_id` ON `poi` (`id`)")

        // poiId ties a coordinate to a poi row, but no foreign key is declared, so SQLite does not
        // check or cascade that link.
        database.execSQL("CREATE TABLE IF NOT EXISTS `poiCoordinate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `poiId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)")

        database.execSQL("CREATE TABLE IF NOT EXISTS `poiGroup` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`id`))")

        // Inserting a vehicle requires non-null text for both analogSensors and canSensors.
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicleMasterData` (`carId` INTEGER NOT NULL, `plateNumber` TEXT NOT NULL, `driver1` TEXT, `driver1Ascii` TEXT, `mainDriverId` INTEGER, `driver2` TEXT, `driver2Ascii` TEXT, `secondaryDriverId` INTEGER, `trailer` TEXT, `lastPositionId` INTEGER, `hasMdt` INTEGER NOT NULL, `off` INTEGER NOT NULL, `analogSensors` TEXT NOT NULL, `canSensors` TEXT NOT NULL, PRIMARY KEY(`carId`))")

        // digitalSensors is NOT NULL, so every position row must carry a text value for it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehiclePosition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `carId` INTEGER NOT NULL, `direction` INTEGER, `latitude` REAL, `longitude` REAL, `positionDateTime` INTEGER, `speed` INTEGER, `battery` REAL, `geoCodedLastPosition` TEXT NOT NULL, `officialState` INTEGER NOT NULL, `ignition` INTEGER NOT NULL, `digitalSensors` TEXT NOT NULL)")

        // The INNER JOIN lists only vehicles whose lastPositionId matches a stored position;
        // driver names come from the text columns on the vehicle row, not from driverData.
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

        // The LEFT JOINs on drv keep vehicles without a matching driver, with NULL driver1 or
        // driver2 columns. A vehicle with no matching position is still dropped by the INNER JOIN,
        // and duplicate drv values in driverData would repeat the vehicle.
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
