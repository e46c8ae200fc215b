/*
 * Builds a MessageTemplateViewModel by pulling its message template presenter from the Koin scope,
 * and reads no definition parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import app.settings.messagetemplate.list.MessageTemplateViewModel
import org.koin.core.scope.Scope

object MessageTemplateViewModelFactory : (Scope, DefinitionParameters) -> MessageTemplateViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MessageTemplateViewModel(messageTemplatePresenter = scope.get())
}
