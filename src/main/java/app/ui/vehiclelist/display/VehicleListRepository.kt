/*
 * Data source for the vehicle list: a reactive stream of list models narrowed by a
 * NarrowFieldName, and the display customization, read synchronously.
 */
package app.ui.vehiclelist.display

import app.dashboard.models.EvreFenMain
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.NarrowFieldName
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.presentation.entity.VehicleListModel
import io.reactivex.Flowable

interface VehicleListRepository {

    fun getVehicles(narrowFieldName: NarrowFieldName): Flowable<List<VehicleListModel>>
    fun getCustomization(): EvreFenMain

}
