/*
 * Builds a QuaveRelCustomizationMapper for Koin from the QuaveRel customization interactor and
 * label provider in the calling scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.evrefen.quaverel.interactor.QuaveRelCustomizationInteractor
import app.evrefen.quaverel.mapper.QuaveRelCustomizationMapper
import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object QuaveRelCustomizationMapperProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Both lookups are unqualified, and the invoke parameters are unused, so the mapper
        // depends only on scope bindings.
        return QuaveRelCustomizationMapper(
            scope.get(QuaveRelCustomizationInteractor::class, null, null),
            scope.get(QuaveRelLabelProvider::class, null, null)
        )
    }
}
