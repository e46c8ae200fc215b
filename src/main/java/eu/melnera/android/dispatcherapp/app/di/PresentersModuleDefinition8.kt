/*
 * Assembles a MessageMapperParams from the message data source holder and the conversation date
 * formatter, both resolved without qualifiers, and skips the definition parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import d.a.a.a.a.a.i.f.mapping.MessageMapperParams
import app.ui.messages.vehiclemessages.data.MessageDataSourceHolder
import app.conversations.mapper.ConversationDateFormatter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PresentersModuleDefinition8 {
    /**
     * ConversationDateFormatter is also requested by the conversation mapper definition.
     */
    val instance: (Scope, DefinitionParameters) -> MessageMapperParams =
        { scope, _ ->
            MessageMapperParams(
                vehicleMessagesInteractor = scope.get<MessageDataSourceHolder>(),
                messageDateFormatter = scope.get<ConversationDateFormatter>()
            )
        }
}
