/*
 * Creates a TemplateMessagePickerViewModel with a TemplateMessageInteractorHolder as its template
 * message presenter.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.messages.templates.TemplateMessagePickerViewModel
import app.messages.mapping.TemplateMessageInteractorHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * TemplateMessagePickerViewModel gets its interactor through the unqualified
 * TemplateMessageInteractorHolder binding.
 */
internal object ViewModelModuleDefinition20 {
    /**
     * The definition parameters are discarded, so each instance is configured only by what the
     * scope resolves for that one type.
     */
    val instance: (Scope, DefinitionParameters) -> TemplateMessagePickerViewModel =
        { scope, _ ->
            TemplateMessagePickerViewModel(
                templateMessagePresenter = scope.get<TemplateMessageInteractorHolder>()
            )
        }
}
