/*
 * Creates a ConnectionViewModel from the MoMoDataSync binding and a ContextHolder, which fills the
 * connectionFormatter argument. The definition parameters are unused, so both values come from the
 * scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.context.ContextHolder
import eu.melnera.android.dispatcherapp.app.MoMoDataSync
import eu.melnera.android.dispatcherapp.app.ui.activity.connection.ConnectionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleDefinition2 {
    val instance: (Scope, DefinitionParameters) -> ConnectionViewModel =
        { scope, _ ->
            ConnectionViewModel(
                dataSync = scope.get<MoMoDataSync>(),
                connectionFormatter = scope.get<ContextHolder>()
            )
        }
}
