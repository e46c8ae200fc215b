/*
 * Creates a TemplateMessageDataSource, resolving its one constructor argument from the Koin scope
 * by the type the constructor declares.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.messages.datasource.TemplateMessageDataSource

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TemplateMessageDataSourceDefinition :
    Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        TemplateMessageDataSource(receiver.get())
}
