/*
 * Settings screen that reuses the shared base fragment and supplies its view model, a
 * Koin-resolved QuaveRelCustomizationViewModel passed with no qualifier and no parameters.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.quaverel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.settings.evrefen.actions.EvreFenViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.shared.BaseEvreFenFragment
import eu.melnera.architecture.viewmodel.BaseViewModel

class QuaveRelCustomizationFragment : BaseEvreFenFragment() {
    override fun createViewModel(): EvreFenViewModel =
        getViewModel(QuaveRelCustomizationViewModel::class, null, null)
}
