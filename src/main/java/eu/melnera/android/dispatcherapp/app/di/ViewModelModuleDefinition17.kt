/*
 * Creates a VehicleMessagesViewModel for one vehicle, with the MessageMapperParams binding as its
 * messages presenter.
 */
package eu.melnera.android.dispatcherapp.app.di

import d.a.a.a.a.a.i.f.mapping.MessageMapperParams
import app.vehiclemessages.ui.VehicleMessagesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleDefinition17 {
    /**
     * The first definition parameter must be an Int. It is passed on as carId, and a missing or
     * mistyped value makes construction fail.
     */
    val instance: (Scope, DefinitionParameters) -> VehicleMessagesViewModel =
        { scope, params ->
            val (vehicleId: Int) = params
            VehicleMessagesViewModel(
                carId = vehicleId,
                vehicleMessagesPresenter = scope.get<MessageMapperParams>()
            )
        }
}
