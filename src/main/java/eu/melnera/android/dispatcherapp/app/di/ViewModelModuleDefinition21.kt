/*
 * Creates a VehicleConversationViewModel from the ConversationMapperDependencies binding and an
 * Android SharedPreferences instance.
 */
package eu.melnera.android.dispatcherapp.app.di

import android.content.SharedPreferences
import app.conversations.mapper.ConversationMapperDependencies
import eu.melnera.android.dispatcherapp.app.ui.messages.conversations.VehicleConversationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleDefinition21 {
    /**
     * Both lookups are unqualified, so the scope needs a SharedPreferences binding of its own.
     * Without one, this definition fails even when the conversation dependencies resolve.
     */
    val instance: (Scope, DefinitionParameters) -> VehicleConversationViewModel =
        { scope, _ ->
            VehicleConversationViewModel(
                conversationsPresenter = scope.get<ConversationMapperDependencies>(),
                sharedPreferences = scope.get<SharedPreferences>()
            )
        }
}
