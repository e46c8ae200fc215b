/*
 * Maps a nullable driving-time type to its enum constant name, keeping null.
 */
package app.data.convert

import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity

class DrivingTimeTypeConverter {
    fun toName(type: DriverEventEntity.DrivingTimeType?): String? = type?.name
}
