/*
 * Turns DriverSimple records into DriverListItem tiles for the driver list, as an RxJava Function
 * usable in a map step. Each driver's event status sets its background. When a tacho status
 * exists, the foreground shows the tacho icon with the remaining drive time and slot; otherwise it
 * shows a person icon. Missing text fields fall back to an empty string resource.
 */
package app.driver.list.mapping

import app.dashboard.models.DriverSimple
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.DriverListItem
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.DriverListItem.Data
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.DriverListItem.Foreground
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.DriverListItem.TileBackground
import io.reactivex.functions.Function

class DriverListMapper(
    private val dependencies: DriverListDependencies
) : Function<List<DriverSimple>, List<DriverListItem>> {

    override fun apply(drivers: List<DriverSimple>): List<DriverListItem> =
        drivers.map { driver ->
            val background: TileBackground = with(dependencies) {
                // Event status is matched by its declaration order
                when (driver.eventStatus.ordinal) {
                    // Ordinal 0 gives NORMAL, 1 ACKNOWLEDGE and 2 ALERT; an ordinal above 2
                    // throws, so adding or reordering status constants changes these tiles.
                    0 -> TileBackground.NORMAL
                    1 -> TileBackground.ACKNOWLEDGE
                    2 -> TileBackground.ALERT
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            val foreground: Foreground = with(dependencies) {
                if (driver.tachoStatus != null) {
                    val tachoIcon = tachoStatusIconFormatter.getTachoStatusIcon(driver.tachoStatus)
                    // Stays null when no remaining drive time is known, and no duration is
                    // formatted then.
                    val remainingTime =
                        driver.remainingDriveTime?.let { remainingDriveTime ->
                            timeFormatter.formatDuration(remainingDriveTime)
                        }

                    Foreground.Text(tachoIcon, remainingTime, driver.tachoSlot)
                } else Foreground.Icon(R.drawable.ic_person_white_24dp)
            }

            val label = driver.name
                ?: dependencies.stringProvider.getString(R.string.empty)

            val name = driver.nameUnaccent
                ?: dependencies.stringProvider.getString(R.string.empty)

            val plate = driver.plateNumber
                ?: dependencies.stringProvider.getString(R.string.empty)

            val firstDataItemIcon =
                R.drawable.ic_vehicle

            // Card wins over phone: card "C1" shows C1 with the tachograph icon; no card and phone
            // "555" shows 555 with the phone icon; neither gives empty text with the phone icon.
            val secondDataItemText = driver.card
                ?: driver.phoneNumber
                ?: dependencies.stringProvider.getString(R.string.empty)

            val secondDataItemIcon =
                if (driver.card != null) R.drawable.ic_tachograph else R.drawable.ic_outline_phone_24

            DriverListItem(
                Data(
                    driver.driverId, label, name, driver.remainingDriveTime, plate, firstDataItemIcon,
                    secondDataItemText, secondDataItemIcon
                ),
                foreground, background
            )
        }
}
