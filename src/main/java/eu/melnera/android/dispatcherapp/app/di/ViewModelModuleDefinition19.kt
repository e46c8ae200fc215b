/*
 * Creates a SendMessageViewModel whose presenter is the SendMessagePresenter resolved from the
 * scope. The definition parameters are ignored, so no per-call values reach it.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.messages.shared.SendMessageViewModel
import eu.melnera.android.dispatcherapp.app.ui.messages.shared.presentation.SendMessagePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleDefinition19 {
    val instance: (Scope, DefinitionParameters) -> SendMessageViewModel =
        { scope, _ ->
            SendMessageViewModel(
                presenter = scope.get<SendMessagePresenter>()
            )
        }
}
