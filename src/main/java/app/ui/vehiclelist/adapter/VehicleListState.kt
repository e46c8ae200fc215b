/*
 * Models the vehicle list screen as one of three states: Empty with icon and label ints plus the
 * filter, Loaded with the vehicle models and filter, or the singleton LoadingState.
 */
package app.ui.vehiclelist.adapter

import app.state.base.ViewModelState
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.NarrowFieldName
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.presentation.entity.VehicleListModel

sealed class VehicleListState : ViewModelState {
    data class Empty(
        val icon: Int,
        val label: Int,
        val filter: NarrowFieldName,
    ) : VehicleListState()

    data class Loaded(
        val vehicles: List<VehicleListModel>,
        val filter: NarrowFieldName
    ) : VehicleListState()

    object LoadingState : VehicleListState()
}
