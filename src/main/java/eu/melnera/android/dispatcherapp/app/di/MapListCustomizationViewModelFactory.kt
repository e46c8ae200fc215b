package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.MapListCustomizationViewModel
import org.koin.core.scope.Scope

/**
 * The presenter is resolved by type from the scope; nothing is read from parameters.
 */
object MapListCustomizationViewModelFactory : (Scope, a_2) -> MapListCustomizationViewModel {
    override fun invoke(scope: Scope, parameters: a_2) =
        MapListCustomizationViewModel(presenter = scope.get())
}
