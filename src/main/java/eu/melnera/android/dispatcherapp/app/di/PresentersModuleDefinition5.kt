/*
 * Builds a DriverAlarmsProvider from one DriverAlarmsInteractor taken from the given scope; the
 * definition parameters are not read.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.driver.alarms.DriverAlarmsProvider
import eu.melnera.android.dispatcherapp.app.ui.driver.alarms.domain.DriverAlarmsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object PresentersModuleDefinition5 {
    /**
     * The lookup carries a TypeQualifier of DriverAlarmsInteractor's class, so only a definition
     * registered under that qualifier can satisfy it.
     */
    val instance: (Scope, DefinitionParameters) -> DriverAlarmsProvider =
        { scope, _ ->
            DriverAlarmsProvider(
                driverAlarmsInteractor = scope.get<DriverAlarmsInteractor>(TypeQualifier(DriverAlarmsInteractor::class))
            )
        }
}
