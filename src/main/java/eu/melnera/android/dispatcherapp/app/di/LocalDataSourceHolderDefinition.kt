/*
 * Creates a LocalDataSourceHolder around one dependency resolved from the Koin scope by the type
 * its constructor declares.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.repository.local.LocalDataSourceHolder

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocalDataSourceHolderDefinition :
    Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        LocalDataSourceHolder(receiver.get())
}
