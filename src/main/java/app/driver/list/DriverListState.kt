/*
 * States of the driver list screen: loading, loaded items with their filter and whether the user
 * triggered the reload, or empty with icon and label resources.
 */
package app.driver.list

import app.state.base.ViewModelState
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.DriverListItem
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.FilterField

sealed class DriverListState : ViewModelState {
    internal object Loading : DriverListState()
    internal data class Loaded(val data: List<DriverListItem>, val filter: FilterField, val isReloadFromUser: Boolean) :
        DriverListState()

    internal data class Empty(val icon: Int, val label: Int, val filter: FilterField) : DriverListState()

}
