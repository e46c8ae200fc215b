package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.quaverel.QuaveRelCustomizationViewModel
import org.koin.core.scope.Scope

/**
 * Only a mapper is injected; its type is inferred from the constructor parameter.
 */
object QuaveRelCustomizationViewModelFactory : (Scope, a_2) -> QuaveRelCustomizationViewModel {
    override fun invoke(scope: Scope, parameters: a_2) =
        QuaveRelCustomizationViewModel(mapper = scope.get())
}
