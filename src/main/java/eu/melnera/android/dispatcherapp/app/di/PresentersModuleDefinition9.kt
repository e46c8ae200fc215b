/*
 * Builds ConversationMapperDependencies from four unqualified bindings: the conversations
 * repository, the display preferences, a VehicleTextFormatter and the conversation date formatter.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.settings.preferences.VehicleDisplayPreferences
import app.icon.mapping.VehicleTextFormatter
import app.conversations.data.ConversationsRepository
import app.conversations.mapper.ConversationDateFormatter
import app.conversations.mapper.ConversationMapperDependencies
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PresentersModuleDefinition9 {
    /**
     * The definition parameters are discarded, so each instance depends only on the scope. The
     * result is in turn resolved as the presenter of the conversation view model definition.
     */
    val instance: (Scope, DefinitionParameters) -> ConversationMapperDependencies =
        { scope, _ ->
            ConversationMapperDependencies(
                conversationsInteractor = scope.get<ConversationsRepository>(),
                generalSettingsInteractor = scope.get<VehicleDisplayPreferences>(),
                vehicleDetailsFormatter = scope.get<VehicleTextFormatter>(),
                dateFormatter = scope.get<ConversationDateFormatter>()
            )
        }
}
