package eu.melnera.android.dispatcherapp.app.ui.settings.filter.presentation.model

import app.contract.ViewEvent

/**
 * Events of the vehicle filter screen: BackNavigation closes it once the selection is saved.
 */
sealed class VehicleFilterEvent : ViewEvent {
    object BackNavigation : VehicleFilterEvent()
}
