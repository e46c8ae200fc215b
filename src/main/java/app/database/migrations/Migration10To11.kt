/*
 * Rebuilds the vehicle, driver, sensor, event and notification tables when Room upgrades the
 * database from version 10 to 11. Each table it touches is dropped first and then recreated empty,
 * so rows stored in them before the upgrade do not survive. The CREATE statements give the exact
 * columns, keys and indexes that Room checks against its entities once migrate returns. The single
 * view is rebuilt last, after every table it reads has been recreated.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("ClassName")
class Migration10To11 : Migration(10, 11) {
    /**
     * Each drop uses IF EXISTS and each create uses IF NOT EXISTS, so the steps succeed whether or
     * not a table was present at version 10.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // carId is the primary key, so each vehicle has at most one row; the view below matches
        // mainDriverId and secondaryDriverId against driverData.drv, not driverData.id.
        database.execSQL("DROP TABLE IF EXISTS vehicleMasterData")
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicleMasterData` (`carId` INTEGER NOT NULL, `plateNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `mainDriver` TEXT, `mainDriverAscii` TEXT, `mainDriverId` INTEGER, `secondaryDriver` TEXT, `secondaryDriverAscii` TEXT, `secondaryDriverId` INTEGER, `trailer` TEXT, `lastPositionId` INTEGER, `hasMdt` INTEGER NOT NULL, `off` INTEGER NOT NULL, `isTrailer` INTEGER NOT NULL, `tachoStatus1` TEXT, `tachoStatus2` TEXT, `iconWithTacho` TEXT NOT NULL, `iconWithoutTacho` TEXT NOT NULL, `hasSensorAlarm` INTEGER NOT NULL, `hasSensorAckRequired` INTEGER NOT NULL, PRIMARY KEY(`carId`))")

        // id is an INTEGER PRIMARY KEY, so SQLite assigns the next id when a row is inserted with
        // id NULL, and AUTOINCREMENT keeps ids of deleted rows from being reused;
        // vehicleMasterData.lastPositionId points at one of these rows.
        database.execSQL("DROP TABLE IF EXISTS vehiclePosition")
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehiclePosition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `carId` INTEGER NOT NULL, `direction` INTEGER, `latitude` REAL, `longitude` REAL, `positionDateTime` INTEGER, `speed` INTEGER, `stopTime` INTEGER, `battery` REAL, `geoCodedLastPosition` TEXT NOT NULL, `officialState` INTEGER NOT NULL, `ignition` INTEGER NOT NULL)")

        // The primary key is id, while drv is a separate NOT NULL column; because the view joins
        // on drv, several rows sharing one drv would each match and repeat a vehicle in the view.
        database.execSQL("DROP TABLE IF EXISTS driverData")
        database.execSQL("CREATE TABLE IF NOT EXISTS `driverData` (`id` INTEGER NOT NULL, `drv` INTEGER NOT NULL, `grp` INTEGER NOT NULL, `carId` INTEGER, `driverCard` TEXT, `name` TEXT, `nameUnaccent` TEXT, `email` TEXT, `phoneNumber` TEXT, `tachoSlot` INTEGER, `tachoState` TEXT, `remainingDailyDriveTime` INTEGER, `remainingDailyRestTime` INTEGER, `remainingDriveTime` INTEGER, `remainingRestTime` INTEGER, `remainingRestTimeToCompensate` INTEGER, `remainingTimeToStartDailyRest` INTEGER, `remainingTwoWeeklyDriveTime` INTEGER, `remainingWeeklyDriveTime` INTEGER, `remainingWeeklyRestTime` INTEGER, `remainingWeeklyWorkingTime` INTEGER, PRIMARY KEY(`id`))")

        // These three sensor tables are dropped and not recreated; the sensor table below holds
        // both analog (valueAnalog) and digital (valueDigital) values.
        database.execSQL("DROP TABLE IF EXISTS canSensor")
        database.execSQL("DROP TABLE IF EXISTS analogSensor")
        database.execSQL("DROP TABLE IF EXISTS digitalSensor")

        // sensorEvent is removed with no replacement before sensor is rebuilt.
        database.execSQL("DROP TABLE IF EXISTS sensorEvent")
        database.execSQL("DROP TABLE IF EXISTS sensor")
        database.execSQL("CREATE TABLE IF NOT EXISTS `sensor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carId` INTEGER NOT NULL, `name` TEXT NOT NULL, `unitOfMeasurement` TEXT, `valueAnalog` REAL, `valueDigital` INTEGER, `sensorID` TEXT, `eventStatus` INTEGER NOT NULL)")
        // Unique on (carId, name): inserting a second sensor with the same name for the same car
        // fails with a constraint error unless the insert uses a conflict strategy.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sensor_carId_name` ON `sensor` (`carId`, `name`)")

        // Events link to a vehicle by carId and to a sensor by the optional sensorId text; the
        // view reads the highest status per carId from this table.
        database.execSQL("DROP TABLE IF EXISTS vehicleEvent")
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicleEvent` (`eventId` INTEGER NOT NULL, `carId` INTEGER NOT NULL, `sensorId` TEXT, `sensorName` TEXT NOT NULL, `status` INTEGER NOT NULL, `isContinuous` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER, `isAck` INTEGER NOT NULL, `text` TEXT NOT NULL, `acknowledgeInProgress` INTEGER NOT NULL, PRIMARY KEY(`eventId`))")
        database.execSQL("CREATE INDEX IF NOT EXISTS `vehicle_event_status_index` ON `vehicleEvent` (`status`)")

        // Keyed to a driver through driverId and carrying drivingTime text instead of sensor
        // fields; the view does not read this table.
        database.execSQL("DROP TABLE IF EXISTS driverEvent")
        database.execSQL("CREATE TABLE IF NOT EXISTS `driverEvent` (`eventId` INTEGER NOT NULL, `driverId` INTEGER NOT NULL, `drivingTime` TEXT NOT NULL, `status` INTEGER NOT NULL, `isContinuous` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER, `isAck` INTEGER NOT NULL, `text` TEXT NOT NULL, `acknowledgeInProgress` INTEGER NOT NULL, PRIMARY KEY(`eventId`))")
        database.execSQL("CREATE INDEX IF NOT EXISTS `driver_event_status_index` ON `driverEvent` (`status`)")

        // Unlike the other tables, several columns here use snake_case names such as
        // notification_date_utc and plate_number, so queries must use these exact names.
        database.execSQL("DROP TABLE IF EXISTS notification")
        database.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER NOT NULL, `event_id` INTEGER, `text` TEXT NOT NULL, `source_id` INTEGER, `type` TEXT NOT NULL, `notification_date_utc` INTEGER NOT NULL, `plate_number` TEXT NOT NULL, `category` TEXT NOT NULL, `status` TEXT NOT NULL, `isAck` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))")

        // Both views are dropped, but only VehicleDetailsDatabaseView is created again, so
        // VehicleListDatabaseView no longer exists after this step.
        database.execSQL("DROP VIEW IF EXISTS VehicleDetailsDatabaseView")
        database.execSQL("DROP VIEW IF EXISTS VehicleListDatabaseView")
        // The INNER JOIN leaves out any vehicle whose lastPositionId is NULL or matches no
        // vehiclePosition row. The LEFT JOINs keep vehicles without a matching driver and set that
        // driver's columns to NULL. The view's mainDriverId comes from driverData.drv, so it is
        // NULL when no driver row matches, even if vehicleMasterData.mainDriverId is set.
        // eventStatus is NULL for a car with no events; a car with events of status 1 and 3 gets
        // 3.
        database.execSQL("""CREATE VIEW `VehicleDetailsDatabaseView` AS SELECT
            vehicleMasterData.carId,
            vehicleMasterData.plateNumber,
            vehicleMasterData.name,
            vehicleMasterData.mainDriver AS vehicleMainDriverName,
            vehicleMasterData.mainDriverAscii AS vehicleMainDriverNameAscii,
            vehicleMasterData.secondaryDriver AS vehicleSecondaryDriverName,
            vehicleMasterData.secondaryDriverAscii AS vehicleSecondaryDriverNameAscii,
            vehicleMasterData.trailer,
            vehicleMasterData.off,
            vehicleMasterData.isTrailer,
            vehicleMasterData.tachoStatus1,
            vehicleMasterData.tachoStatus2,
            vehicleMasterData.iconWithTacho,
            vehicleMasterData.iconWithoutTacho,
            vehicleMasterData.hasMdt,
            vehiclePosition.geoCodedLastPosition,
            vehiclePosition.positionDateTime,
            vehiclePosition.speed,
            vehiclePosition.stopTime,
            vehiclePosition.ignition,
            vehiclePosition.battery,
            vehiclePosition.officialState,
            vehiclePosition.direction,
            vehiclePosition.latitude,
            vehiclePosition.longitude,
            mainDriver.drv AS mainDriverId,
            mainDriver.name AS mainDriverName,
            mainDriver.phoneNumber AS mainDriverPhoneNumber,
            mainDriver.email AS mainDriverEmail,
            mainDriver.driverCard AS mainDriverCardNumber,
            mainDriver.remainingDailyDriveTime AS mainDriverRemainingDailyDriveTime,
            mainDriver.remainingDailyRestTime AS mainDriverRemainingDailyRestTime,
            mainDriver.remainingDriveTime AS mainDriverRemainingDriveTime,
            mainDriver.remainingRestTime AS mainDriverRemainingRestTime,
            mainDriver.remainingRestTimeToCompensate AS mainDriverRemainingRestTimeToCompensate,
            mainDriver.remainingTimeToStartDailyRest AS mainDriverRemainingTimeToStartDailyRest,
            mainDriver.remainingTwoWeeklyDriveTime AS mainDriverRemainingTwoWeeklyDriveTime,
            mainDriver.remainingWeeklyDriveTime AS mainDriverRemainingWeeklyDriveTime,
            mainDriver.remainingWeeklyRestTime AS mainDriverRemainingWeeklyRestTime,
            mainDriver.remainingWeeklyWorkingTime AS mainDriverRemainingWeeklyWorkingTime,
            secondaryDriver.drv AS secondaryDriverId,
            secondaryDriver.name AS secondaryDriverName,
            secondaryDriver.phoneNumber AS secondaryDriverPhoneNumber,
            secondaryDriver.email AS secondaryDriverEmail,
            secondaryDriver.driverCard AS secondaryDriverCardNumber,
            (SELECT MAX(status) FROM vehicleEvent WHERE vehicleEvent.carId = vehicleMasterData.carId) as eventStatus
        FROM vehicleMasterData
        INNER JOIN vehiclePosition ON (vehiclePosition.id = vehicleMasterData.lastPositionId)
        LEFT JOIN driverData AS mainDriver ON (vehicleMasterData.mainDriverId = mainDriver.drv)
        LEFT JOIN driverData AS secondaryDriver ON (vehicleMasterData.secondaryDriverId = secondaryDriver.drv)""")
    }
}
