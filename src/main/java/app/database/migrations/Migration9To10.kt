/*
 * Moves the database from schema 9 to 10. It rebuilds the vehicle, position and driver tables,
 * creates per-vehicle sensor tables, a sensor event table and a notification table, and replaces
 * the two vehicle views with a single details view. Each table here is dropped before it is
 * created, so its rows are lost, while tables not named here, such as mdtMessage, poi or
 * vehicleFilter, keep their data. Sensor values that version 9 held as text columns on
 * vehicleMasterData and vehiclePosition now live in their own rows, keyed by carId and name.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10 : Migration(9, 10) {
    /**
     * Tables are rebuilt first and the view last, so the view is defined over the new columns.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // MasterData
        database.execSQL("DROP TABLE IF EXISTS vehicleMasterData")
        // driver1 and driver2 become mainDriver and secondaryDriver, and the sensor text columns
        // are removed. iconWithTacho and iconWithoutTacho are NOT NULL with no default, so every
        // insert must supply them.
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicleMasterData` (`carId` INTEGER NOT NULL, `plateNumber` TEXT NOT NULL, `mainDriver` TEXT, `mainDriverAscii` TEXT, `mainDriverId` INTEGER, `secondaryDriver` TEXT, `secondaryDriverAscii` TEXT, `secondaryDriverId` INTEGER, `trailer` TEXT, `lastPositionId` INTEGER, `hasMdt` INTEGER NOT NULL, `off` INTEGER NOT NULL, `isTrailer` INTEGER NOT NULL, `tachoStatus1` TEXT, `tachoStatus2` TEXT, `iconWithTacho` TEXT NOT NULL, `iconWithoutTacho` TEXT NOT NULL, PRIMARY KEY(`carId`))")

        // Position
        database.execSQL("DROP TABLE IF EXISTS vehiclePosition")
        // stopTime is new, and digitalSensors is no longer a column of the position row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehiclePosition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `carId` INTEGER NOT NULL, `direction` INTEGER, `latitude` REAL, `longitude` REAL, `positionDateTime` INTEGER, `speed` INTEGER, `stopTime` INTEGER, `battery` REAL, `geoCodedLastPosition` TEXT NOT NULL, `officialState` INTEGER NOT NULL, `ignition` INTEGER NOT NULL)")

        // Driver
        database.execSQL("DROP TABLE IF EXISTS driverData")
        // The remaining-time columns are nullable integers, so a driver with no tacho figures
        // reads NULL rather than zero.
        database.execSQL("CREATE TABLE IF NOT EXISTS `driverData` (`id` INTEGER NOT NULL, `drv` INTEGER NOT NULL, `grp` INTEGER NOT NULL, `driverCard` TEXT, `name` TEXT, `email` TEXT, `phoneNumber` TEXT, `tachoState` TEXT, `remainingDailyDriveTime` INTEGER, `remainingDailyRestTime` INTEGER, `remainingDriveTime` INTEGER, `remainingRestTime` INTEGER, `remainingRestTimeToCompensate` INTEGER, `remainingTimeToStartDailyRest` INTEGER, `remainingTwoWeeklyDriveTime` INTEGER, `remainingWeeklyDriveTime` INTEGER, `remainingWeeklyRestTime` INTEGER, `remainingWeeklyWorkingTime` INTEGER, PRIMARY KEY(`id`))")

        // Sensors
        database.execSQL("DROP TABLE IF EXISTS canSensor")
        // Each sensor reading is its own row. The unique index on carId and name allows one row
        // per sensor name per vehicle, so inserting a second row with the same pair fails unless
        // the insert uses a conflict strategy.
        database.execSQL("CREATE TABLE IF NOT EXISTS `canSensor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carId` INTEGER NOT NULL, `name` TEXT NOT NULL, `unitOfMeasurement` TEXT, `value` REAL, `sensorID` TEXT, `compositeKey` TEXT NOT NULL)")
        // Dropping canSensor just before this removed any earlier index of this name, so the index
        // is always built fresh.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_canSensor_carId_name` ON `canSensor` (`carId`, `name`)")
        database.execSQL("DROP TABLE IF EXISTS analogSensor")
        database.execSQL("CREATE TABLE IF NOT EXISTS `analogSensor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carId` INTEGER NOT NULL, `name` TEXT NOT NULL, `unitOfMeasurement` TEXT, `value` REAL, `sensorID` TEXT, `compositeKey` TEXT NOT NULL)")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_analogSensor_carId_name` ON `analogSensor` (`carId`, `name`)")
        database.execSQL("DROP TABLE IF EXISTS digitalSensor")
        // Unlike the can and analog tables, value here is a NOT NULL integer and there is no unit
        // column.
        database.execSQL("CREATE TABLE IF NOT EXISTS `digitalSensor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carId` INTEGER NOT NULL, `name` TEXT NOT NULL, `value` INTEGER NOT NULL, `sensorID` TEXT, `compositeKey` TEXT NOT NULL)")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_digitalSensor_carId_name` ON `digitalSensor` (`carId`, `name`)")
        database.execSQL("DROP TABLE IF EXISTS sensorEvent")
        // The composite primary key on carId and sensorId keeps at most one event row per sensor
        // of a vehicle, so a newer event for the same pair must replace or update the old row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `sensorEvent` (`carId` INTEGER NOT NULL, `sensorId` TEXT NOT NULL, `alarmText` TEXT, `eventId` INTEGER, `eventCreatedOnUTC` TEXT, `ackOnUTC` TEXT, `ackRequired` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `compositeKey` TEXT NOT NULL, `acknowledgeInProgress` INTEGER NOT NULL, PRIMARY KEY(`carId`, `sensorId`))")

        // Notification
        database.execSQL("DROP TABLE IF EXISTS notification")
        // notification_date_utc is stored as an integer, whereas sensorEvent keeps its UTC times
        // as text.
        database.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`event_id` INTEGER, `text` TEXT NOT NULL, `source_id` INTEGER, `type` TEXT NOT NULL, `notification_date_utc` INTEGER, `plate_number` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")

        // Views
        database.execSQL("DROP VIEW IF EXISTS VehicleDetailsDatabaseView")
        // VehicleListDatabaseView is dropped and not recreated, so after this step only the
        // details view exists.
        database.execSQL("DROP VIEW IF EXISTS VehicleListDatabaseView")

        // Driver fields come from two places. The vehicle*DriverName columns are the text stored
        // on vehicleMasterData, while mainDriverId, mainDriverName and the remaining times come
        // from the LEFT JOIN on drv. For example, a vehicle with mainDriverId 42 and no driverData
        // row whose drv is 42 still shows its stored vehicleMainDriverName, but gets NULL for
        // mainDriverId and every mainDriverRemaining column. The secondary driver gets only
        // identity and contact columns, not remaining times.
        database.execSQL("""CREATE VIEW `VehicleDetailsDatabaseView` AS SELECT
            vehicleMasterData.carId,
            vehicleMasterData.plateNumber,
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
            secondaryDriver.driverCard AS secondaryDriverCardNumber
        FROM vehicleMasterData
        INNER JOIN vehiclePosition ON (vehiclePosition.id = vehicleMasterData.lastPositionId)
        LEFT JOIN driverData AS mainDriver ON (vehicleMasterData.mainDriverId = mainDriver.drv)
        LEFT JOIN driverData AS secondaryDriver ON (vehicleMasterData.secondaryDriverId = secondaryDriver.drv)""")
    }
}
