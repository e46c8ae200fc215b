package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.add.AddMessageTemplateViewModel
import org.koin.core.scope.Scope

/**
 * The presenter comes from the scope; parameters go unused.
 */
object AddMessageTemplateViewModelFactory : (Scope, a_2) -> AddMessageTemplateViewModel {
    override fun invoke(scope: Scope, parameters: a_2) =
        AddMessageTemplateViewModel(presenter = scope.get())
}
