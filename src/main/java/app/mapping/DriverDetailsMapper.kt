package app.mapping

import app.dashboard.models.DriverDetails
import app.db.driver.entity.DriverWithCarAndQuaveRelEventStatusEntity
import v.a.s.e

/**
 * Copies each entity field by field; remaining* values go to shorter names, e.g.
 * remainingDailyDriveTime into dailyDriveTime.
 */
internal object DriverDetailsMapper : e<List<DriverWithCarAndQuaveRelEventStatusEntity>, List<DriverDetails>> {

    override fun apply(t: List<DriverWithCarAndQuaveRelEventStatusEntity>): List<DriverDetails> =
        t.map {
            // with(it) makes the entity the receiver, so bare names on the right are read from the
            // entity.
            with(it) {
                // Each time argument and its EventStatus twin must be renamed together, or a
                // status ends up beside another counter's time.
                DriverDetails(
                    id = id,
                    driverId = driverId,
                    driverCard = driverCard,
                    driverName = driverName,
                    driverNameUnaccent = driverNameUnaccent,
                    driverEmail = driverEmail,
                    driverPhoneNumber = driverPhoneNumber,
                    plateNumber = plateNumber,
                    tachoSlot = tachoSlot,
                    tachoStatus = tachoStatus,
                    dailyDriveTime = remainingDailyDriveTime,
                    dailyRestTime = remainingDailyRestTime,
                    remainingDriveTime = remainingDriveTime,
                    remainingRestTime = remainingRestTime,
                    remainingRestTimeCompensate = remainingRestTimeToCompensate,
                    remainingStartNewDailyRestTime = remainingTimeToStartDailyRest,
                    twoWeeklyDriveTime = remainingTwoWeeklyDriveTime,
                    weeklyDriveTime = remainingWeeklyDriveTime,
                    weeklyRestTime = remainingWeeklyRestTime,
                    dailyDriveTimeEventStatus = remainingDailyDriveTimeEventStatus,
                    dailyRestTimeEventStatus = remainingDailyRestTimeEventStatus,
                    remainingDriveTimeEventStatus = remainingDriveTimeEventStatus,
                    remainingRestTimeEventStatus = remainingRestTimeEventStatus,
                    remainingRestTimeCompensateEventStatus = remainingRestTimeToCompensateEventStatus,
                    remainingStartNewDailyRestTimeEventStatus = remainingTimeToStartDailyRestEventStatus,
                    twoWeeklyDriveTimeEventStatus = remainingTwoWeeklyDriveTimeEventStatus,
                    weeklyDriveTimeEventStatus = remainingWeeklyDriveTimeEventStatus,
                    weeklyRestTimeEventStatus = remainingWeeklyRestTimeEventStatus
                )
            }
        }
}
