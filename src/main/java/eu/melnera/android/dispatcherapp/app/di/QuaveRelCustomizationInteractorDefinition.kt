/*
 * Creates a QuaveRelCustomizationInteractor whose local data source is resolved from the Koin
 * scope by type. Each invocation constructs a new instance; whether Koin reuses it depends on how
 * this function is registered.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.evrefen.quaverel.interactor.QuaveRelCustomizationInteractor

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object QuaveRelCustomizationInteractorDefinition :
    Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any {
        return QuaveRelCustomizationInteractor(
            localDataSource = receiver.get()
        )
    }
}
