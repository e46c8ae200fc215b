package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails

import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.shared.BaseEvreFenFragment
import x.n.r.a.s.m.a1.a_2

class VehicleDetailsCustomizationFragment : BaseEvreFenFragment() {

    override fun createViewModel(): VehicleDetailsCustomizationViewModel =
        a_2.c0(this, VehicleDetailsCustomizationViewModel::class, null, null)

    /**
     * This screen holds no view-bound resources, so there is nothing to release when its view is
     * destroyed.
     */
    override fun onViewDestroyed() {}
}
