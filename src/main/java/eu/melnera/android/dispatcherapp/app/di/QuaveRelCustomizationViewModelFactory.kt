/*
 * Creates a QuaveRelCustomizationViewModel with its presenter resolved from the Koin scope by
 * type; it needs no definition parameters, so any that are passed are ignored.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.quaverel.QuaveRelCustomizationViewModel
import org.koin.core.scope.Scope

object QuaveRelCustomizationViewModelFactory : (Scope, DefinitionParameters) -> QuaveRelCustomizationViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        QuaveRelCustomizationViewModel(quaveRelCustomizationPresenter = scope.get())
}
