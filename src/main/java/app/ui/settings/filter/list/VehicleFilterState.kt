/*
 * States of the vehicle filter list: Initial before data, Empty with an icon and label to show,
 * and Loaded with the vehicles, flags for the save button and the select-all box, and progress
 * flags.
 */
package app.ui.settings.filter.list

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.state.base.ViewModelState
import app.vehicle.filter.VehicleFilterData

sealed class VehicleFilterState : ViewModelState {

    object Initial : VehicleFilterState()

    data class Empty(
        @DrawableRes val icon: Int,
        @StringRes val label: Int
    ) : VehicleFilterState()

    data class Loaded(
        val isSaveEnabled: Boolean = false,
        val isAllSelectChecked: Boolean = false,
        val isLoading: Boolean = true,
        val isSaving: Boolean = false,
        val vehicles: List<VehicleFilterData> = emptyList()
    ) : VehicleFilterState()
}
