/*
 * Builds a MapListCustomizationInteractor from four dependencies: remote and local data sources
 * and analog and digital sensor formatters, each resolved from the Koin scope by its constructor
 * parameter type. Named arguments keep each resolved value tied to its parameter even if the
 * constructor's order changes.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain.MapListCustomizationInteractor

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapListCustomizationInteractorDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        MapListCustomizationInteractor(
            remoteDataSource = receiver.get(),
            localDataSource = receiver.get(),
            analogSensorFormatter = receiver.get(),
            digitalSensorFormatter = receiver.get()
        )
}
