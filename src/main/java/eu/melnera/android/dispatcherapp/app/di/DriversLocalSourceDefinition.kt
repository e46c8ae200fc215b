/*
 * Creates a DriversLocalSource, resolving its one constructor argument from the Koin scope by
 * type; a missing binding for that type fails resolution.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.driver.list.local.DriversLocalSource

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

public object DriversLocalSourceDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        DriversLocalSource(receiver.get())
}
