/*
 * Turns DriverWithCarAndQuaveRelEventStatusEntity rows into DriverDetails models as a stateless
 * RxJava Function. Each row carries driver, tachograph and plate fields plus nine remaining times,
 * each paired with an event status. The output keeps the list's size and order, and an empty list
 * yields an empty list.
 */
package app.mapping

import app.dashboard.models.DriverDetails
import app.db.driver.entity.DriverWithCarAndQuaveRelEventStatusEntity
import io.reactivex.functions.Function

/**
 * Copies each entity field by field; remaining* values keep their names.
 */
internal object DriverDetailsMapper : Function<List<DriverWithCarAndQuaveRelEventStatusEntity>, List<DriverDetails>> {

    /**
     * Rebuilds the whole list on each call; nothing is cached between calls.
     */
    override fun apply(t: List<DriverWithCarAndQuaveRelEventStatusEntity>): List<DriverDetails> =
        t.map {
            // with(it) makes the entity the receiver, so each right-hand name reads the entity's
            // property while each left-hand name is a DriverDetails parameter.
            with(it) {
                // Named arguments make the pairing depend on names, not positions, so reordering
                // DriverDetails parameters is harmless. Five fields are renamed: driverCard to
                // card, driverName to name, driverNameUnaccent to nameUnaccent, driverEmail to
                // email and driverPhoneNumber to phoneNumber. Each remaining time must stay
                // matched with its own EventStatus field.
                DriverDetails(
                    id = id,
                    driverId = driverId,
                    card = driverCard,
                    name = driverName,
                    nameUnaccent = driverNameUnaccent,
                    email = driverEmail,
                    phoneNumber = driverPhoneNumber,
                    plateNumber = plateNumber,
                    tachoSlot = tachoSlot,
                    tachoStatus = tachoStatus,
                    remainingDailyDriveTime = remainingDailyDriveTime,
                    remainingDailyRestTime = remainingDailyRestTime,
                    remainingDriveTime = remainingDriveTime,
                    remainingRestTime = remainingRestTime,
                    remainingRestTimeToCompensate = remainingRestTimeToCompensate,
                    remainingTimeToStartDailyRest = remainingTimeToStartDailyRest,
                    remainingTwoWeeklyDriveTime = remainingTwoWeeklyDriveTime,
                    remainingWeeklyDriveTime = remainingWeeklyDriveTime,
                    remainingWeeklyRestTime = remainingWeeklyRestTime,
                    remainingDailyDriveTimeEventStatus = remainingDailyDriveTimeEventStatus,
                    remainingDailyRestTimeEventStatus = remainingDailyRestTimeEventStatus,
                    remainingDriveTimeEventStatus = remainingDriveTimeEventStatus,
                    remainingRestTimeEventStatus = remainingRestTimeEventStatus,
                    remainingRestTimeToCompensateEventStatus = remainingRestTimeToCompensateEventStatus,
                    remainingTimeToStartDailyRestEventStatus = remainingTimeToStartDailyRestEventStatus,
                    remainingTwoWeeklyDriveTimeEventStatus = remainingTwoWeeklyDriveTimeEventStatus,
                    remainingWeeklyDriveTimeEventStatus = remainingWeeklyDriveTimeEventStatus,
                    remainingWeeklyRestTimeEventStatus = remainingWeeklyRestTimeEventStatus
                )
            }
        }
}
