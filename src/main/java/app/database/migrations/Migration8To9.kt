/*
 * Moves the database from schema 8 to 9 without losing data. Four columns are added to
 * vehicleMasterData in place, then both vehicle views are dropped and recreated so that their
 * column lists include the new fields. The view bodies otherwise repeat the version 8 joins, so
 * the INNER JOIN on lastPositionId and the LEFT JOINs on driverData.drv behave as before.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // These are added as nullable with no default, so every existing vehicle row gets NULL in
        // dStatus1 and dStatus2.
        database.execSQL("ALTER TABLE vehicleMasterData ADD COLUMN dStatus1 TEXT")
        database.execSQL("ALTER TABLE vehicleMasterData ADD COLUMN dStatus2 TEXT")
        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given. The
        // empty-string default is what existing rows receive, so a vehicle stored before the
        // upgrade reads '' in both icon columns.
        database.execSQL("ALTER TABLE vehicleMasterData ADD COLUMN iconWithTacho TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE vehicleMasterData ADD COLUMN iconWithoutTacho TEXT NOT NULL DEFAULT ''")

        // A view's columns are fixed by its SELECT, so the new fields only show up once the views
        // are rebuilt. Dropping them first is needed because the CREATE VIEW statements below have
        // no IF NOT EXISTS.
        database.execSQL("DROP VIEW IF EXISTS VehicleDetailsDatabaseView")
        database.execSQL("DROP VIEW IF EXISTS VehicleListDatabaseView")

        // The join is the same as in version 8; only dStatus1, dStatus2 and the two icon columns
        // are added to the selected list.
        database.execSQL("""CREATE VIEW `VehicleListDatabaseView` AS SELECT
            vehicleMasterData.carId,
            vehicleMasterData.plateNumber,
            vehicleMasterData.driver1,
            vehicleMasterData.driver1Ascii,
            vehicleMasterData.driver2,
            vehicleMasterData.driver2Ascii,
            vehicleMasterData.trailer,
            vehicleMasterData.off,
            vehicleMasterData.dStatus1,
            vehicleMasterData.dStatus2,
            vehicleMasterData.iconWithTacho,
            vehicleMasterData.iconWithoutTacho,
            vehiclePosition.geoCodedLastPosition,
            vehiclePosition.positionDateTime,
            vehiclePosition.speed,
            vehiclePosition.ignition,
            vehiclePosition.battery,
            vehiclePosition.officialState
        FROM vehicleMasterData
        INNER JOIN vehiclePosition ON (vehiclePosition.id = vehicleMasterData.lastPositionId)""")

        // This view also carries the new columns. It still selects analogSensors, canSensors and
        // digitalSensors, because this migration leaves those table columns in place.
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
            vehicleMasterData.dStatus1,
            vehicleMasterData.dStatus2,
            vehicleMasterData.iconWithTacho,
            vehicleMasterData.iconWithoutTacho,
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
