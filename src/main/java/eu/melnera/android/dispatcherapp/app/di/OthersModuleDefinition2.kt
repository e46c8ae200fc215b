/*
 * Creates LoginPreferences for Koin from the Android context registered at start-up; resolving it
 * before that context is set makes it fail.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.ui.login.presenter.LoginPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition2 : Function2<Scope, DefinitionParameters, LoginPreferences> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginPreferences {
        return LoginPreferences(scope.androidContext())
    }
}
