/*
 * Replaces the unique (carId, name) index on sensor with a non-unique one of the same name,
 * allowing repeated sensor names per car.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration11To12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP INDEX index_sensor_carId_name")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_sensor_carId_name` ON `sensor` (`carId`, `name`)")
    }
}
