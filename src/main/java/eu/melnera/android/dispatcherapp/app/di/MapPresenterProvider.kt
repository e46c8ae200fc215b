/*
 * Builds a MapPresenter for Koin from nine scope bindings: map and geocoding interactors, display
 * preferences, list customization, icon and text formatting, string resolution and MoMoDataSync.
 * Each is fetched by class with no qualifier, in the constructor's parameter order.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.MoMoDataSync
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.domain.GeocodeInteractor
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.domain.MapInteractor
import app.icon.mapping.IconMapper
import app.icon.mapping.VehicleTextFormatter
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.MapPresenter
import app.settings.preferences.VehicleDisplayPreferences
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain.MapListCustomizationInteractor
import app.ui.vehiclelist.display.CustomizedDataFormatter
import d.a.a.a.a.view.StringResolver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapPresenterProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // If any of the nine types has no binding, this call throws before the presenter exists.
        // MapListCustomizationInteractor is the same unqualified type that
        // MapListCustomizationPresenterProvider also resolves.
        return MapPresenter(
            scope.get(MapInteractor::class, null, null),
            scope.get(VehicleDisplayPreferences::class, null, null),
            scope.get(GeocodeInteractor::class, null, null),
            scope.get(MapListCustomizationInteractor::class, null, null),
            scope.get(IconMapper::class, null, null),
            scope.get(VehicleTextFormatter::class, null, null),
            scope.get(CustomizedDataFormatter::class, null, null),
            scope.get(StringResolver::class, null, null),
            scope.get(MoMoDataSync::class, null, null)
        )
    }
}
