/*
 * Supplies Koin with a MapListCustomizationViewModel whose only dependency, the presenter, is
 * looked up in the scope by its declared type, with the parameters unused.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.MapListCustomizationViewModel
import org.koin.core.scope.Scope

object MapListCustomizationViewModelFactory : (Scope, DefinitionParameters) -> MapListCustomizationViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MapListCustomizationViewModel(presenter = scope.get())
}
