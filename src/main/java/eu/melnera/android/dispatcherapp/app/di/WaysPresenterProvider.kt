/*
 * Supplies Koin with a WaysPresenter built from the vehicle map repository, the authentication
 * interactor, a date-time formatter and a number formatter.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import app.vehicle.map.data.VehicleMapRepository as VehicleMapData
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.presentation.WaysPresenter
import d.a.a.a.a.view.DateTimeFormatter
import d.a.a.a.a.view.NumberFormatter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WaysPresenterProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // VehicleMapData is only an import alias, so the lookup is keyed on the
        // VehicleMapRepository class itself. The four arguments follow constructor order, and none
        // uses a qualifier.
        return WaysPresenter(
            scope.get(VehicleMapData::class, null, null),
            scope.get(AuthenticationInteractor::class, null, null),
            scope.get(DateTimeFormatter::class, null, null),
            scope.get(NumberFormatter::class, null, null)
        )
    }
}
