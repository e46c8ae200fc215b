package eu.melnera.android.dispatcherapp.app.di

import app.messages.templates.TemplateMessageViewModel
import app.messages.mapping.TemplateMessageInteractorHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * TemplateMessageViewModel gets its interactor through the unqualified
 * TemplateMessageInteractorHolder binding.
 */
internal object ViewModelModuleDefinition20 {
    val instance: (Scope, DefinitionParameters) -> TemplateMessageViewModel =
        { scope, _ ->
            TemplateMessageViewModel(
                interactor = scope.get<TemplateMessageInteractorHolder>()
            )
        }
}
