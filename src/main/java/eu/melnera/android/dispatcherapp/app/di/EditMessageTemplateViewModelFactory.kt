package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplatePresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.edit.EditMessageTemplateViewModel
import org.koin.core.scope.Scope

object EditMessageTemplateViewModelFactory : (Scope, a_2) -> EditMessageTemplateViewModel {
    /**
     * The first value in parameters is passed positionally, so callers must supply it; the
     * presenter type is named explicitly.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        EditMessageTemplateViewModel(
            parameters.component1(),
            scope.get<AddEditMessageTemplatePresenter>()
        )
}
