/*
 * Turns DriverSimple rows into DriverData for display. Null or empty text fields are replaced with
 * the R.string.empty text, and a tacho slot icon is picked.
 */
package app.driver.personal.presentation

import app.dashboard.models.DriverSimple
import app.driver.model.DriverData
import eu.melnera.android.dispatcherapp.R
import io.reactivex.functions.Function

class DriverListMapper(private val presenter: DriverPersonalPresenter) : Function<List<DriverSimple>, List<DriverData>> {
    override fun apply(t: List<DriverSimple>): List<DriverData> =
        t.map {
            // Each text field falls back on its own, e.g. a null phone and an empty email both get
            // the R.string.empty text while a set name stays.
            DriverData(
                it.driverId,
                it.name?.takeIf(String::isNotEmpty) ?: presenter.formatter.stringProvider.getString(R.string.empty),
                it.phoneNumber?.takeIf(String::isNotEmpty) ?: presenter.formatter.stringProvider.getString(R.string.empty),
                it.email?.takeIf(String::isNotEmpty) ?: presenter.formatter.stringProvider.getString(R.string.empty),
                it.plateNumber?.takeIf(String::isNotEmpty) ?: presenter.formatter.stringProvider.getString(R.string.empty),
                it.card?.takeIf(String::isNotEmpty) ?: presenter.formatter.stringProvider.getString(R.string.empty),
                when (it.tachoSlot) {
                    // Slots 1 and 2 get their icons; any other slot value yields 0, which is not a
                    // valid resource id.
                    1 -> R.drawable.baseline_filter_1_24
                    2 -> R.drawable.baseline_filter_2_24
                    else -> 0
                }
            )
        }
}
