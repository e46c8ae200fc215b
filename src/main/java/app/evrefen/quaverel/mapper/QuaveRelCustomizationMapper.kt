/*
 * Builds the driving-times display rows. It takes the items from QuaveRelCustomizationInteractor,
 * pairs each key with its label from QuaveRelLabelProvider and records the enum name of the item
 * type, keeping the interactor's order.
 */
package app.evrefen.quaverel.mapper

import app.evrefen.quaverel.interactor.QuaveRelCustomizationInteractor
import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import app.evrefen.model.EvreFenData
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType

class QuaveRelCustomizationMapper(
    private val quaveRelCustomizationInteractor: QuaveRelCustomizationInteractor,
    private val quaveRelFormatter: QuaveRelLabelProvider
) {
    /** The interactor, through which the view model reaches the stored layout. */
    val repository: QuaveRelCustomizationInteractor get() = quaveRelCustomizationInteractor

    fun getQuaveRelData(): List<EvreFenData> {
        return quaveRelCustomizationInteractor.getQuaveRelItems().map { item ->
            val name = item.key
            val type = item.type.name
            // Every item must be TACHO_DATA. A single item of another type aborts the whole
            // mapping with IllegalStateException; it is not skipped.
            if (item.type != EvreFenItemType.TACHO_DATA) {
                throw IllegalStateException("Driving times data should not contain $type items.")
            }
            val label = quaveRelFormatter.getLabel(item.key)
            EvreFenData(name, label, type)
        }
    }
}
