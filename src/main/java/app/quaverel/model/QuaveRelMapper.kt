/*
 * Turns each list of driver details emitted through an RxJava stream into rows for the driver
 * view. Each row gets a tacho status label and icon, plus up to nine driving-time entries. Labels
 * for the status and the entries come from the formatters held by the presenter. The entries are
 * reordered by a ValueComparator built from the keys of rawEntries, so the order of rawEntries
 * decides the display order. The mapper is generic only by its signature: apply casts its input
 * and output, so it must sit in a stream whose item is a List<DriverDetails>.
 */
package app.quaverel.model

import app.dashboard.models.EvreFenItem
import app.dashboard.models.DriverDetails
import app.driving.model.DriverData
import app.driving.model.DrivingTimeData
import app.driving.model.DrivingTimeData.DrivingTimeState.Acknowledged
import app.driving.model.DrivingTimeData.DrivingTimeState.Alerted
import app.driving.model.DrivingTimeData.DrivingTimeState.NoAlert
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus.ACK
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus.ACTIVE
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus.INACTIVE
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.presentation.QuaveRelPresenter
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import io.reactivex.functions.Function

/**
 * rawEntries is read only as a key-to-index map for sorting. For example, keys [remainingRestTime,
 * remainingDriveTime] give {remainingRestTime: 0, remainingDriveTime: 1}. The seven other keys
 * look up null and sort first, in the order they are built, because sortedWith is stable. If a key
 * appears twice in rawEntries, toMap keeps its last index.
 */
class QuaveRelMapper<T, R>(private val presenter: QuaveRelPresenter,private val rawEntries: List<EvreFenItem>): Function<T, R>{
    /**
     * An emitted value that is not a List throws ClassCastException at the cast to List. The
     * element type is not checked there, so a list of other items fails only when an element is
     * read as DriverDetails. The cast to R is erased and never fails here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T & Any): R {
        // Drivers are mapped one by one in input order, and an empty input gives an empty output.
        // The order map and comparator are built again inside the lambda for each driver.
        return (t as List<DriverDetails>).map { driverDetails ->
            DriverData(
                name = driverDetails.name,
                tachoStatus = presenter.driverTimeFormatter.getStateLabel(driverDetails.tachoStatus),
                tachoIcon = when (driverDetails.tachoStatus) {
                    // Only these four statuses have an icon. Any other status gives a null
                    // tachoIcon.
                    TachoStatus.AVAILABLE -> eu.melnera.android.dispatcherapp.R.drawable.ic_driver_state_available_orange
                    TachoStatus.RESTING -> eu.melnera.android.dispatcherapp.R.drawable.ic_driver_state_resting_orange
                    TachoStatus.DRIVING -> eu.melnera.android.dispatcherapp.R.drawable.ic_driver_state_driving_orange
                    TachoStatus.WORKING -> eu.melnera.android.dispatcherapp.R.drawable.ic_driver_state_working_orange
                    else -> null
                },
                // Entries are ordered by the position of their key in the display customization list
                quaveRel = (if (driverDetails.remainingDriveTime == null) emptyList<DrivingTimeData>() else {
                        // Every entry is shown only when remainingDriveTime is not null; otherwise
                        // the driver gets no entries at all. Inside the list, each other null
                        // figure is shown as 0 rather than dropped.
                        listOf(
                            DrivingTimeData(
                                key = "remainingTimeToStartDailyRest",
                                name = presenter.quaveRelNamesFormatter.getLabel("remainingTimeToStartDailyRest"),
                                value = driverDetails.remainingTimeToStartDailyRest ?: 0,
                                state = when (driverDetails.remainingTimeToStartDailyRestEventStatus) {
                                    // This when is used as an expression with no else branch, so
                                    // it must cover every EventStatus value. If a new status value
                                    // is added, all nine of these blocks stop compiling until they
                                    // handle it.
                                    INACTIVE -> NoAlert()
                                    ACK -> Acknowledged()
                                    ACTIVE -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingDriveTime",
                                name = presenter.quaveRelNamesFormatter.getLabel("remainingDriveTime"),
                                value = driverDetails.remainingDriveTime ?: 0,
                                state = when (driverDetails.remainingDriveTimeEventStatus) {
                                    // Each entry repeats the same three-way mapping from event
                                    // status to alert state. A change in how a status is shown has
                                    // to be made in all nine blocks.
                                    INACTIVE -> NoAlert()
                                    ACK -> Acknowledged()
                                    ACTIVE -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingRestTime",
                                name = presenter.quaveRelNamesFormatter.getLabel("remainingRestTime"),
                                value = driverDetails.remainingRestTime ?: 0,
                                state = when (driverDetails.remainingRestTimeEventStatus) {
                                    INACTIVE -> NoAlert()
                                    ACK -> Acknowledged()
                                    ACTIVE -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingDailyDriveTime",
                                name = presenter.quaveRelNamesFormatter.getLabel("remainingDailyDriveTime"),
                                value = driverDetails.remainingDailyDriveTime ?: 0,
                                state = when (driverDetails.remainingDailyDriveTimeEventStatus) {
                                    INACTIVE -> NoAlert()
                                    ACK -> Acknowledged()
                                    ACTIVE -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingDailyRestTime",
                                name = presenter.quaveRelNamesFormatter.getLabel("remainingDailyRestTime"),
                                value = driverDetails.remainingDailyRestTime ?: 0,
                                state = when (driverDetails.remainingDailyRestTimeEventStatus) {
                                    INACTIVE -> NoAlert()
                                    ACK -> Acknowledged()
                                    ACTIVE -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingRestTimeToCompensate",
                                name = presenter.quaveRelNamesFormatter.getLabel("remainingRestTimeToCompensate"),
                                value = driverDetails.remainingRestTimeToCompensate ?: 0,
                                state = when (driverDetails.remainingRestTimeToCompensateEventStatus) {
                                    INACTIVE -> NoAlert()
                                    ACK -> Acknowledged()
                                    ACTIVE -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingTwoWeeklyDriveTime",
                                name = presenter.quaveRelNamesFormatter.getLabel("remainingTwoWeeklyDriveTime"),
                                value = driverDetails.remainingTwoWeeklyDriveTime ?: 0,
                                state = when (driverDetails.remainingTwoWeeklyDriveTimeEventStatus) {
                                    // Each key string does two jobs. It is the lookup for the
                                    // label, and it is the sort key matched against rawEntries. A
                                    // spelling that differs from the item's key in rawEntries
                                    // sends the entry to the front of the list.
                                    INACTIVE -> NoAlert()
                                    ACK -> Acknowledged()
                                    ACTIVE -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingWeeklyDriveTime",
                                name = presenter.quaveRelNamesFormatter.getLabel("remainingWeeklyDriveTime"),
                                value = driverDetails.remainingWeeklyDriveTime ?: 0,
                                state = when (driverDetails.remainingWeeklyDriveTimeEventStatus) {
                                    INACTIVE -> NoAlert()
                                    ACK -> Acknowledged()
                                    ACTIVE -> Alerted()
                                }
                            ),
                            DrivingTimeData(
                                key = "remainingWeeklyRestTime",
                                name = presenter.quaveRelNamesFormatter.getLabel("remainingWeeklyRestTime"),
                                value = driverDetails.remainingWeeklyRestTime ?: 0,
                                state = when (driverDetails.remainingWeeklyRestTimeEventStatus) {
                                    // This is the last of the nine entries as built, but the sort
                                    // that follows the list sets the order in which they are
                                    // shown.
                                    INACTIVE -> NoAlert()
                                    ACK -> Acknowledged()
                                    ACTIVE -> Alerted()
                                }
                            )
                        )
                    }).sortedWith(ValueComparator(nullsFirst(naturalOrder<Int>()), rawEntries.withIndex().map { (index, entry) ->  entry.key to index}.toMap()))
            )
        } as R
    }

}
