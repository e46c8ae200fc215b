package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel
import org.koin.core.scope.Scope

/**
 * The presenter and shared preferences are both looked up in the scope by type.
 */
object MapViewModelFactory : (Scope, a_2) -> MapViewModel {
    override fun invoke(scope: Scope, parameters: a_2): MapViewModel =
        MapViewModel(presenter = scope.get(),
            sharedPreferences = scope.get())
}
