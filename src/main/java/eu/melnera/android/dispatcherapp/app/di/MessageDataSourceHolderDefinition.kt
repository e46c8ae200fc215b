/*
 * Creates a MessageDataSourceHolder whose local data source is resolved from the Koin scope by the
 * named parameter's declared type.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.ui.messages.vehiclemessages.data.MessageDataSourceHolder

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MessageDataSourceHolderDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        MessageDataSourceHolder(localDataSource = receiver.get())
}
