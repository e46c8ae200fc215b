/*
 * Supplies a ConversationDateFormatter to Koin by calling its no-argument constructor; it takes
 * nothing from the scope and depends on no other definition.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.conversations.mapper.ConversationDateFormatter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition20 : Function2<Scope, DefinitionParameters, ConversationDateFormatter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConversationDateFormatter {
        return ConversationDateFormatter()
    }
}
