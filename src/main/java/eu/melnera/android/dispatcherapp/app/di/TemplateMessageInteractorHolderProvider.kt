/*
 * Wraps the scope's TemplateMessageDataSource in a new TemplateMessageInteractorHolder each time
 * Koin invokes this builder.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.messages.datasource.TemplateMessageDataSource
import app.messages.mapping.TemplateMessageInteractorHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TemplateMessageInteractorHolderProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // The result is typed Any, so the side that registers the definition casts it back.
        return TemplateMessageInteractorHolder(scope.get(TemplateMessageDataSource::class, null, null))
    }
}
