/*
 * Holds one driver event: which driving-time figure it concerns, its status, a start time and an
 * optional end time, acknowledgement flags and a text. The nested enum gives each driving-time
 * kind a string key, and fromKey turns such a key back into the enum constant. equals compares all
 * ten constructor fields.
 */
package eu.melnera.android.dispatcherapp.app.database.entity.driverevent

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus

data class DriverEventEntity(

    val eventId: Long,
    val driverId: Int,
    val drivingTime: DrivingTimeType,
    val status: EventStatus,
    val isContinuous: Boolean,
    val startDate: Long,
    val endDate: Long?,
    val isAck: Boolean,
    val text: String,
    val acknowledgeInProgress: Boolean

) {

    /**
     * Each constant's key must match its branch in fromKey exactly, so a new constant also needs a
     * new branch there or its key cannot be read back.
     */
    enum class DrivingTimeType(val key: String) {

        REMAINING_DAILY_DRIVE_TIME("remainingDailyDriveTime"),
        REMAINING_DAILY_REST_TIME("remainingDailyRestTime"),
        REMAINING_DRIVE_TIME("remainingDriveTime"),
        REMAINING_REST_TIME("remainingRestTime"),
        REMAINING_REST_TIME_TO_COMPENSATE("remainingRestTimeToCompensate"),
        REMAINING_TIME_TO_START_DAILY_REST("remainingTimeToStartDailyRest"),
        REMAINING_TWO_WEEKLY_DRIVE_TIME("remainingTwoWeeklyDriveTime"),
        REMAINING_WEEKLY_DRIVE_TIME("remainingWeeklyDriveTime"),
        REMAINING_WEEKLY_REST_TIME("remainingWeeklyRestTime");


        companion object {

            /**
             * Matching is exact and case-sensitive, so "RemainingDriveTime" fails; any unmatched
             * key throws IllegalStateException instead of returning null, so callers parsing
             * outside data must expect the exception.
             */
            fun fromKey(key: String): DrivingTimeType {
                return when (key) {
                    "remainingDailyDriveTime" -> REMAINING_DAILY_DRIVE_TIME
                    "remainingDailyRestTime" -> REMAINING_DAILY_REST_TIME
                    "remainingDriveTime" -> REMAINING_DRIVE_TIME
                    "remainingRestTime" -> REMAINING_REST_TIME
                    "remainingRestTimeToCompensate" -> REMAINING_REST_TIME_TO_COMPENSATE
                    "remainingTimeToStartDailyRest" -> REMAINING_TIME_TO_START_DAILY_REST
                    "remainingTwoWeeklyDriveTime" -> REMAINING_TWO_WEEKLY_DRIVE_TIME
                    "remainingWeeklyDriveTime" -> REMAINING_WEEKLY_DRIVE_TIME
                    "remainingWeeklyRestTime" -> REMAINING_WEEKLY_REST_TIME
                    else -> throw IllegalStateException("Inexistent driving time key: $key")
                }
            }

        }


    }

    /**
     * The generated hashCode is still used and covers the same constructor fields, so objects that
     * compare equal here also hash alike.
     */
    override fun equals(other: Any?): Boolean {

        return if (this === other) true
        else if (other != null && other is DriverEventEntity) {

            // endDate is nullable: two events with a null end compare equal, while an open event
            // and a closed one never do.
            eventId == other.eventId &&
                    driverId == other.driverId &&
                    drivingTime == other.drivingTime &&
                    status == other.status &&
                    isContinuous == other.isContinuous &&
                    startDate == other.startDate &&
                    endDate == other.endDate &&
                    isAck == other.isAck &&
                    text == other.text &&
                    acknowledgeInProgress == other.acknowledgeInProgress

        } else false

    }


}
