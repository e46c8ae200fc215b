/*
 * Builds a MapListCustomizationPresenter for Koin from five scope bindings: the map-list
 * customization interactor, the authentication interactor, a sensor formatter and two label
 * providers. invoke resolves each one by class with no qualifier and passes them to the
 * constructor.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import app.evrefen.labels.main.MainLabelProvider
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain.MapListCustomizationInteractor
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.presentation.MapListCustomizationPresenter
import vehicle.details.formatting.SensorFormatter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapListCustomizationPresenterProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // The arguments are passed by position in the constructor's order. If any of the five
        // types cannot be resolved, this call throws and no presenter is created.
        return MapListCustomizationPresenter(
            scope.get(MapListCustomizationInteractor::class, null, null),
            scope.get(AuthenticationInteractor::class, null, null),
            scope.get(SensorFormatter::class, null, null),
            scope.get(QuaveRelLabelProvider::class, null, null),
            scope.get(MainLabelProvider::class, null, null)
        )
    }
}
