package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.quaverel

import common.viewmodel.getViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.shared.BaseEvreFenFragment
import eu.melnera.architecture.viewmodel.BaseViewModel

/**
 * Overrides only view model creation, so this screen follows the base fragment using driving-times
 * data.
 */
class QuaveRelCustomizationFragment : BaseEvreFenFragment() {
    override fun createViewModel(): BaseViewModel =
        getViewModel(QuaveRelCustomizationViewModel::class, null, null)
}
