/*
 * Gives Koin a builder that wraps the scope's MessageTemplateRepository in a new
 * MessageTemplateInteractor.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.settings.messagetemplate.list.MessageTemplateInteractor
import app.settings.messagetemplate.list.MessageTemplateRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MessageTemplateInteractorProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // The definition parameters are ignored, and only the unnamed repository binding is used.
        return MessageTemplateInteractor(scope.get(MessageTemplateRepository::class, null, null))
    }
}
