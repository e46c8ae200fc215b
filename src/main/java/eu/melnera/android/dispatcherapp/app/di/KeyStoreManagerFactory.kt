/*
 * Creates a KeyStoreManager from the Android context held by the Koin scope. This needs Koin to
 * have been started with an Android context, and the parameters are ignored.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import app.crypto.KeyStoreManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object KeyStoreManagerFactory : (Scope, DefinitionParameters) -> KeyStoreManager {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): KeyStoreManager =
        KeyStoreManager(scope.androidContext())
}
