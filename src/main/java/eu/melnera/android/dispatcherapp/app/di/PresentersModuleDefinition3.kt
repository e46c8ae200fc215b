/*
 * Builds a VehicleListRepositoryImpl for Koin by resolving seven collaborators from the given
 * scope and passing each one to the constructor by name. The definition parameters are ignored, so
 * every instance is wired only from bindings that already exist in the scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.ui.vehiclelist.adapter.local.VehicleLocalSource
import app.icon.mapping.VehicleTextFormatter
import app.settings.preferences.VehicleDisplayPreferences
import app.ui.vehiclelist.display.CustomizedDataFormatter
import app.ui.vehiclelist.display.TachoStatusIconFormatter
import app.ui.vehiclelist.display.VehicleListRepositoryImpl
import d.a.a.a.a.view.StringResolver
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain.MapListCustomizationInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PresentersModuleDefinition3 {
    /**
     * Each scope.get looks up its type without a qualifier. If any of the seven types has no
     * binding, Koin's lookup fails before the repository is built. VehicleLocalSource fills the
     * vehiclesInteractor slot, so the argument names do not always match the types behind them.
     */
    val instance: (Scope, DefinitionParameters) -> VehicleListRepositoryImpl =
        { scope, _ ->
            VehicleListRepositoryImpl(
                vehiclesInteractor = scope.get<VehicleLocalSource>(),
                mapListCustomizationInteractor = scope.get<MapListCustomizationInteractor>(),
                generalSettingsInteractor = scope.get<VehicleDisplayPreferences>(),
                vehicleDetailsFormatter = scope.get<VehicleTextFormatter>(),
                customizedDataFormatter = scope.get<CustomizedDataFormatter>(),
                tachoStatusIconFormatter = scope.get<TachoStatusIconFormatter>(),
                stringProvider = scope.get<StringResolver>()
            )
        }
}
