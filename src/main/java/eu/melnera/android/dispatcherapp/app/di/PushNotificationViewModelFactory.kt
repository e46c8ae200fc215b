/*
 * Builds a PushNotificationViewModel, resolving both the push notification presenter and the
 * string provider from the Koin scope by their declared types, and ignores the definition
 * parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.ui.activity.pushnotification.PushNotificationViewModel
import org.koin.core.scope.Scope

object PushNotificationViewModelFactory : (Scope, DefinitionParameters) -> PushNotificationViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        PushNotificationViewModel(pushNotificationPresenter = scope.get(),
            stringProvider = scope.get())
}
