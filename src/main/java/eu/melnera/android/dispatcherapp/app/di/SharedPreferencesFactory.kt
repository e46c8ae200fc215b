package eu.melnera.android.dispatcherapp.app.di

import android.content.Context
import android.content.SharedPreferences
import b0.b.c.i.a_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object SharedPreferencesFactory : (Scope, a_2) -> SharedPreferences {

    override fun invoke(scope: Scope, parameterList: a_2): SharedPreferences = scope.androidContext().let {
        // Uses the same file name as Android's default preferences, packageName plus
        // "_preferences", private to this app.
        it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
