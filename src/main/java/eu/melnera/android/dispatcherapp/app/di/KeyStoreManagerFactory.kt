package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import app.crypto.KeyStoreManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Builds a KeyStoreManager from the Android context; the parameter list is ignored.
 */
internal object KeyStoreManagerFactory : (Scope, a_2) -> KeyStoreManager {

    override fun invoke(scope: Scope, parameterList: a_2): KeyStoreManager =
        KeyStoreManager(scope.androidContext())
}
