/*
 * Hands the shared base fragment its view model, resolved through Koin with no qualifier or
 * parameters; tearing down the view needs no extra work here.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails

import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.shared.BaseEvreFenFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VehicleDetailsCustomizationFragment : BaseEvreFenFragment() {

    override fun createViewModel(): VehicleDetailsCustomizationViewModel =
        getViewModel(VehicleDetailsCustomizationViewModel::class, null, null)

    override fun onViewDestroyed() {}
}
