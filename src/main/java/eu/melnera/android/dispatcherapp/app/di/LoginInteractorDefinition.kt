package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.login.domain.LoginInteractor

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Every argument but applicationContext is resolved by its parameter type, so each type needs a
 * binding here.
 */
object LoginInteractorDefinition : Function2<Scope, DefinitionParameters, Any> {
    /**
     * applicationContext comes from x.n.r.a.s.m.a1.a_2.e on the scope rather than from get().
     */
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        LoginInteractor(
            applicationContext = x.n.r.a.s.m.a1.a_2.e(receiver),
            localDataSource = receiver.get(),
            dispatcherService = receiver.get(),
            dataSyncService = receiver.get(),
            pushNotificationInteractor = receiver.get(),
            mapListCustomizationInteractor = receiver.get()
        )
}
