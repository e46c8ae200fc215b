package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.ui.activity.pushnotification.PushNotificationViewModel
import org.koin.core.scope.Scope

/**
 * Both dependencies are resolved from the scope by parameter type; parameters are not read.
 */
object PushNotificationViewModelFactory : (Scope, a_2) -> PushNotificationViewModel {
    override fun invoke(scope: Scope, parameters: a_2) =
        PushNotificationViewModel(vehicleInteractors = scope.get(),
            stringResolver = scope.get())
}
