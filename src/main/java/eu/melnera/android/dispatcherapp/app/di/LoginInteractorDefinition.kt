package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.login.domain.LoginInteractor

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Every argument but context is resolved by its parameter type, so each type needs a
 * binding here.
 */
object LoginInteractorDefinition : Function2<Scope, DefinitionParameters, Any> {
    /**
     * context comes from androidContext() on the scope rather than from get().
     */
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        LoginInteractor(
            context = receiver.androidContext(),
            localDataSource = receiver.get(),
            remoteDataSource = receiver.get(),
            momoDataSync = receiver.get(),
            pushNotificationInteractor = receiver.get(),
            mapListCustomizationInteractor = receiver.get()
        )
}
