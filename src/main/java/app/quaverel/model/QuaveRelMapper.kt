package app.quaverel.model

import app.dashboard.models.EvreFenItem
import app.dashboard.models.DriverDetails
import app.driving.model.DriverData
import app.driving.model.DrivingTimeData
import app.driving.model.DrivingTimeData.State.Acknowledged
import app.driving.model.DrivingTimeData.State.Alerted
import app.driving.model.DrivingTimeData.State.NoAlert
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus.ACKNOWLEDGED
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus.ALERTED
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus.NO_ALERT
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.presentation.QuaveRelPresenter
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import v.a.s.e

/**
 * Converts a list of DriverDetails into a list of DriverData, one for each driver, keeping the
 * input order.
 */
class QuaveRelMapper<T, R>(private val presenter: QuaveRelPresenter,private val rawEntries: List<EvreFenItem>): e<T, R>{
    /**
     * The input must be a List<DriverDetails>, or the cast throws. The result is cast to R
     * unchecked, so R must accept a List<DriverData>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return (t as List<DriverDetails>).map { driverDetails ->
            DriverData(
                driverName = driverDetails.name,
                status = presenter.driverTimeFormatter.getStateLabel(driverDetails.tachoStatus),
                tachoImageIcon = when (driverDetails.tachoStatus) {
                    // Only these four statuses have an icon. Any other status gives a null
                    // tachoImageIcon.
                    TachoStatus.FREE -> eu.melnera.android.dispatcherapp.R.drawable.ic_driver_state_available_orange
                    TachoStatus.RESTING -> eu.melnera.android.dispatcherapp.R.drawable.ic_driver_state_resting_orange
                    TachoStatus.DRIVING -> eu.melnera.android.dispatcherapp.R.drawable.ic_driver_state_driving_orange
                    TachoStatus.WORK -> eu.melnera.android.dispatcherapp.R.drawable.ic_driver_state_working_orange
                    else -> null
                },
                // Entries are ordered by the position of their key in the display customization list
                drivingTimeDetails = (if (driverDetails.remainingDriveTime == null) emptyList<DrivingTimeData>() else {
                        // A null remainingDriveTime drops all nine entries, even when the other
                        // fields are set. Otherwise every entry is built, and a null value becomes
                        // 0. The list is then sorted by each key's index in rawEntries. For
                        // example, keys [remainingRestTime, remainingDriveTime] map to
                        // {remainingRestTime=0, remainingDriveTime=1}. If a key appears twice,
                        // toMap keeps its last index. Keys missing from rawEntries compare as
                        // null. sortedWith is stable, so entries that compare equal keep this
                        // listed order. Each key string must match both its formatter name and the
                        // keys in rawEntries.
                        listOf(
                            DrivingTimeData(
                                key = "remainingTimeToStartDailyRest",
                                name = presenter.quaveRelNamesFormatter["remainingTimeToStartDailyRest"],
                                value = driverDetails.remainingTimeToStartDailyRest ?: 0,
                                state = when (driverDetails.remainingTimeToStartDailyRestEventStatus) {
                                    // This when has no else branch, so it covers every event
                                    // status. Adding a status means adding a branch to each of the
                                    // nine copies.
                                    NO_ALERT -> NoAlert()
                                    ACKNOWLEDGED -> Acknowledged()
                                    ALERTED -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingDriveTime",
                                name = presenter.quaveRelNamesFormatter["remainingDriveTime"],
                                value = driverDetails.remainingDriveTime ?: 0,
                                state = when (driverDetails.remainingDriveTimeEventStatus) {
                                    NO_ALERT -> NoAlert()
                                    ACKNOWLEDGED -> Acknowledged()
                                    ALERTED -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingRestTime",
                                name = presenter.quaveRelNamesFormatter["remainingRestTime"],
                                value = driverDetails.remainingRestTime ?: 0,
                                state = when (driverDetails.remainingRestTimeEventStatus) {
                                    NO_ALERT -> NoAlert()
                                    ACKNOWLEDGED -> Acknowledged()
                                    ALERTED -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingDailyDriveTime",
                                name = presenter.quaveRelNamesFormatter["remainingDailyDriveTime"],
                                value = driverDetails.remainingDailyDriveTime ?: 0,
                                state = when (driverDetails.remainingDailyDriveTimeEventStatus) {
                                    NO_ALERT -> NoAlert()
                                    ACKNOWLEDGED -> Acknowledged()
                                    ALERTED -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingDailyRestTime",
                                name = presenter.quaveRelNamesFormatter["remainingDailyRestTime"],
                                value = driverDetails.remainingDailyRestTime ?: 0,
                                state = when (driverDetails.remainingDailyRestTimeEventStatus) {
                                    NO_ALERT -> NoAlert()
                                    ACKNOWLEDGED -> Acknowledged()
                                    ALERTED -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingRestTimeToCompensate",
                                name = presenter.quaveRelNamesFormatter["remainingRestTimeToCompensate"],
                                value = driverDetails.remainingRestTimeToCompensate ?: 0,
                                state = when (driverDetails.remainingRestTimeToCompensateEventStatus) {
                                    NO_ALERT -> NoAlert()
                                    ACKNOWLEDGED -> Acknowledged()
                                    ALERTED -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingTwoWeeklyDriveTime",
                                name = presenter.quaveRelNamesFormatter["remainingTwoWeeklyDriveTime"],
                                value = driverDetails.remainingTwoWeeklyDriveTime ?: 0,
                                state = when (driverDetails.remainingTwoWeeklyDriveTimeEventStatus) {
                                    NO_ALERT -> NoAlert()
                                    ACKNOWLEDGED -> Acknowledged()
                                    ALERTED -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingWeeklyDriveTime",
                                name = presenter.quaveRelNamesFormatter["remainingWeeklyDriveTime"],
                                value = driverDetails.remainingWeeklyDriveTime ?: 0,
                                state = when (driverDetails.remainingWeeklyDriveTimeEventStatus) {
                                    NO_ALERT -> NoAlert()
                                    ACKNOWLEDGED -> Acknowledged()
                                    ALERTED -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingWeeklyRestTime",
                                name = presenter.quaveRelNamesFormatter["remainingWeeklyRestTime"],
                                value = driverDetails.remainingWeeklyRestTime ?: 0,
                                state = when (driverDetails.remainingWeeklyRestTimeEventStatus) {
                                    NO_ALERT -> NoAlert()
                                    ACKNOWLEDGED -> Acknowledged()
                                    ALERTED -> Alerted()
                                }
                            )
                        )
                    }).sortedWith(ValueComparator(x.g.a_2<Int?>(x.g.b.a), rawEntries.withIndex().map { (index, entry) ->  entry.key to index}.toMap()))
            )
        } as R
    }

}
