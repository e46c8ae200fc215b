/*
 * Resolves Moshi from the scope and asks it for a PositionModelDTO adapter, so a Moshi definition
 * such as OthersModuleDefinition25 must also be registered.
 */
package eu.melnera.android.dispatcherapp.app.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import eu.melnera.android.dispatcherapp.networking.model.PositionModelDTO
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition26 : (Scope, DefinitionParameters) -> JsonAdapter<PositionModelDTO> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): JsonAdapter<PositionModelDTO> {
        // The explicit type argument is needed because the result is used in a chained call, so
        // there is no parameter from which to infer it.
        return scope.get<Moshi>().adapter(PositionModelDTO::class.java)
    }
}
