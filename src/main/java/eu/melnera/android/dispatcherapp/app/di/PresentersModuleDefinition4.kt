/*
 * Builds a VehicleAlarmsHolder from one VehicleAlarmsInteractor looked up in the given scope; the
 * definition parameters are unused.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.alarms.VehicleAlarmsHolder
import eu.melnera.android.dispatcherapp.app.ui.vehicle.alarms.domain.VehicleAlarmsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object PresentersModuleDefinition4 {
    /**
     * The interactor is requested with a TypeQualifier of its own class, so it resolves only
     * against a definition declared under that qualifier, not a plain one.
     */
    val instance: (Scope, DefinitionParameters) -> VehicleAlarmsHolder =
        { scope, _ ->
            VehicleAlarmsHolder(
                interactor = scope.get<VehicleAlarmsInteractor>(TypeQualifier(VehicleAlarmsInteractor::class))
            )
        }
}
