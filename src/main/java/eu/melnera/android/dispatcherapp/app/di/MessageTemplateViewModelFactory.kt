package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import app.settings.messagetemplate.list.MessageTemplateViewModel
import org.koin.core.scope.Scope

/**
 * Injects the message template interactor from the scope; parameters are ignored.
 */
object MessageTemplateViewModelFactory : (Scope, a_2) -> MessageTemplateViewModel {
    override fun invoke(scope: Scope, parameters: a_2) =
        MessageTemplateViewModel(messageTemplateInteractor = scope.get())
}
