/*
 * Creates a NewMessageViewModel with no arguments; both the scope and the definition parameters go
 * unused.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.messages.newmessages.NewMessageViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleDefinition18 {
    val instance: (Scope, DefinitionParameters) -> NewMessageViewModel =
        { _, _ ->
            NewMessageViewModel()
        }
}
