/*
 * Creates a DateTimeFormatter for Koin from the Android context; this is the view formatter named
 * by the import, not the java.time class of the same name.
 */
package eu.melnera.android.dispatcherapp.app.di

import d.a.a.a.a.view.DateTimeFormatter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition17 : Function2<Scope, DefinitionParameters, DateTimeFormatter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DateTimeFormatter {
        return DateTimeFormatter(scope.androidContext())
    }
}
