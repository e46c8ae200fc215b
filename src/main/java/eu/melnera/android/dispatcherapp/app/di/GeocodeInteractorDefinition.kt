/*
 * Creates a GeocodeInteractor with no arguments, so unlike its neighbours it reads nothing from
 * the Koin scope or the passed parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.domain.GeocodeInteractor

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GeocodeInteractorDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any = GeocodeInteractor()
}
