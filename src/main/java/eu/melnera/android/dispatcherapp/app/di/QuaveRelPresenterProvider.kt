package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.domain.QuaveRelInteractor
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.presentation.QuaveRelPresenter
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import app.evrefen.quaverel.interactor.QuaveRelCustomizationInteractor
import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import app.status.TachoStatusLabels
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for QuaveRelPresenter. It throws at this call if any of the five types lacks
 * an unnamed declaration.
 */
object QuaveRelPresenterProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // QuaveRelInteractor and QuaveRelCustomizationInteractor are separate types,
        // resolved separately and passed in constructor order.
        return QuaveRelPresenter(
            scope.get(QuaveRelInteractor::class, null, null),
            scope.get(QuaveRelCustomizationInteractor::class, null, null),
            scope.get(AuthenticationInteractor::class, null, null),
            scope.get(TachoStatusLabels::class, null, null),
            scope.get(QuaveRelLabelProvider::class, null, null)
        )
    }
}
