/*
 * Builds an AddMessageTemplateViewModel for Koin, taking its presenter from the given scope by
 * type, and ignores any definition parameters passed in.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.add.AddMessageTemplateViewModel
import org.koin.core.scope.Scope

object AddMessageTemplateViewModelFactory : (Scope, DefinitionParameters) -> AddMessageTemplateViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        AddMessageTemplateViewModel(addEditMessageTemplatePresenter = scope.get())
}
