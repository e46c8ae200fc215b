/*
 * Contact selection screen states. Idle is the initial case. Loaded carries the shown contacts
 * plus flags for whether anything is selected and whether select-all is checked. Empty carries
 * drawable and string resource IDs for the placeholder.
 */
package app.ui.messages.contactselection.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.state.base.ViewModelState
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData

sealed class VehicleContactSelectionState : ViewModelState {

    data class Loaded(
        val contacts: List<VehicleContactSelectionData> = emptyList(),
        val isSelection: Boolean = false,
        val isAllSelectChecked: Boolean = false,
    ) : VehicleContactSelectionState()

    data class Empty(
        @DrawableRes val icon: Int,
        @StringRes val label: Int
    ) : VehicleContactSelectionState()

    object Idle : VehicleContactSelectionState()

}
