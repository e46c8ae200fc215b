/*
 * Creates a DriverPersonalPresenter for Koin and passes it the driver local data source and the
 * driver string provider from the calling scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.driver.personal.data.DriverLocalDataSource
import app.driver.personal.presentation.DriverPersonalPresenter
import app.driver.personal.presentation.DriverStringProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DriverPersonalPresenterProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // The DefinitionParameters given to invoke are never read, so values supplied at injection
        // time do not reach the presenter.
        return DriverPersonalPresenter(
            scope.get(DriverLocalDataSource::class, null, null),
            scope.get(DriverStringProvider::class, null, null)
        )
    }
}
