/*
 * Builds the Moshi instance for Koin with KotlinJsonAdapterFactory added, so Kotlin classes
 * without generated adapters are handled through reflection.
 */
package eu.melnera.android.dispatcherapp.app.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition25 : (Scope, DefinitionParameters) -> Moshi {

    override fun invoke(scope: Scope, parameters: DefinitionParameters) = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
}
