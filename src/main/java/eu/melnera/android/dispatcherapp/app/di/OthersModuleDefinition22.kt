package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.messages.shared.context.MessagesContextHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition22 : Function2<Scope, DefinitionParameters, MessagesContextHolder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MessagesContextHolder {
        // Holds the Koin Android context; starting Koin without androidContext makes this
        // definition throw.
        return MessagesContextHolder(scope.androidContext())
    }
}
