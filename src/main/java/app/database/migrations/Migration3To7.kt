/*
 * Moves the schema from version 3 straight to 7 in a single Room step. The vehicle, driver,
 * message and point-of-interest tables are dropped together with both views and then recreated
 * empty. vehicleFilter and messageTemplate are only created if missing, so any rows they already
 * hold are kept. The two views are built last, once vehicleMasterData, vehiclePosition and
 * driverData exist in their new form.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("ClassName")
class Migration3To7 : Migration(3, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping first clears whatever layout the table had at version 3; CREATE TABLE IF NOT
        // EXISTS on its own would leave an existing table with its old columns.
        database.execSQL("DROP TABLE IF EXISTS driverData")

        database.execSQL("DROP TABLE IF EXISTS mdtMessage")
        database.execSQL("DROP TABLE IF EXISTS poi")
        // IF EXISTS keeps this statement from failing when the index was already removed together
        // with the poi table above.
        database.execSQL("DROP INDEX IF EXISTS index_poi_id")
        database.execSQL("DROP TABLE IF EXISTS poiCoordinate")
        database.execSQL("DROP TABLE IF EXISTS poiGroup")
        database.execSQL("DROP TABLE IF EXISTS vehicleMasterData")
        database.execSQL("DROP TABLE IF EXISTS vehiclePosition")
        database.execSQL("DROP VIEW IF EXISTS VehicleDetailsDatabaseView")
        database.execSQL("DROP VIEW IF EXISTS VehicleListDatabaseView")

        // No DROP comes before this, so an existing table and its rows stay as they are; the
        // composite key (carId, username) allows one selected flag per vehicle per user.
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicleFilter` (`carId` INTEGER NOT NULL, `username` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`carId`, `username`))")

        // Created only if absent, like vehicleFilter; SQLite assigns id on insert.
        database.execSQL("CREATE TABLE IF NOT EXISTS `messageTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL)")

        // The vehicle views join on drv, not on the id primary key.
        database.execSQL("CREATE TABLE IF NOT EXISTS `driverData` (`id` INTEGER NOT NULL, `drv` INTEGER NOT NULL, `grp` INTEGER NOT NULL, `driverCard` TEXT, `name` TEXT, `email` TEXT, `phoneNumber` TEXT, PRIMARY KEY(`id`))")

        // Each message keeps serverMessageId next to its local autoincrement id, so the two
        // numbers are separate.
        database.execSQL("CREATE TABLE IF NOT EXISTS `mdtMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carId` INTEGER NOT NULL, `serverMessageId` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, `sender` TEXT NOT NULL, `recipient` TEXT NOT NULL, `status` TEXT NOT NULL, `message` TEXT NOT NULL, `isRead` INTEGER NOT NULL)")

        database.execSQL("CREATE TABLE IF NOT EXISTS `poi` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `comment` TEXT NOT NULL, `radius` REAL NOT NULL, `color` TEXT NOT NULL)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_id` ON `poi` (`id`)")

        // poiCoordinate rows refer to a poi through poiId; no foreign key is declared, so SQLite
        // does not enforce that link or delete coordinates with their poi.
        database.execSQL("CREATE TABLE IF NOT EXISTS `poiCoordinate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `poiId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)")

        database.execSQL("CREATE TABLE IF NOT EXISTS `poiGroup` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`id`))")

        // analogSensors is NOT NULL text on the vehicle row, while digitalSensors is stored on
        // vehiclePosition; the details view exposes both.
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicleMasterData` (`carId` INTEGER NOT NULL, `plateNumber` TEXT NOT NULL, `driver1` TEXT, `driver1Ascii` TEXT, `mainDriverId` INTEGER, `driver2` TEXT, `driver2Ascii` TEXT, `secondaryDriverId` INTEGER, `trailer` TEXT, `lastPositionId` INTEGER, `hasMdt` INTEGER NOT NULL, `off` INTEGER NOT NULL, `analogSensors` TEXT NOT NULL, PRIMARY KEY(`carId`))")

        database.execSQL("CREATE TABLE IF NOT EXISTS `vehiclePosition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `carId` INTEGER NOT NULL, `direction` INTEGER, `latitude` REAL, `longitude` REAL, `positionDateTime` INTEGER, `speed` INTEGER, `battery` REAL, `geoCodedLastPosition` TEXT NOT NULL, `officialState` INTEGER NOT NULL, `ignition` INTEGER NOT NULL, `digitalSensors` TEXT NOT NULL)")

        // Only vehicles whose lastPositionId matches a vehiclePosition row are listed, because of
        // the INNER JOIN; drivers appear only as the stored driver1 and driver2 text, with no join
        // to driverData.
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

        // Uses the same INNER JOIN as the list view, plus LEFT JOINs on driverData.drv for both
        // drivers. A driver with no matching row gives NULL driver1 or driver2 columns while the
        // vehicle still appears; two driverData rows sharing a drv would repeat the vehicle.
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
