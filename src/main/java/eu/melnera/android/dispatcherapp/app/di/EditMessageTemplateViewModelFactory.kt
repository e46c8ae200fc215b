/*
 * Creates an EditMessageTemplateViewModel from two inputs: the first definition parameter, which
 * callers must supply when requesting it, and an AddEditMessageTemplatePresenter that Koin fetches
 * from the given scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplatePresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.edit.EditMessageTemplateViewModel
import org.koin.core.scope.Scope

object EditMessageTemplateViewModelFactory : (Scope, DefinitionParameters) -> EditMessageTemplateViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        EditMessageTemplateViewModel(
            parameters.component1(),
            scope.get<AddEditMessageTemplatePresenter>()
        )
}
