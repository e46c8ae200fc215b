/*
 * Opens a private SharedPreferences file for Koin, using the Android context taken from the scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object SharedPreferencesFactory : (Scope, DefinitionParameters) -> SharedPreferences {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): SharedPreferences = scope.androidContext().let {
        // The name is the package name plus "_preferences", the file that default preferences also
        // use, so both share data. For example, package a.b gives a.b_preferences.
        it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
