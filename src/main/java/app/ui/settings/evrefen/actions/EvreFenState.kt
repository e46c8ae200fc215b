/*
 * States the customization screen's view model can hold: Initial before any data, Empty with an
 * icon and text resource to show, and Loaded with the items; both later states carry the save
 * flags.
 */
package app.ui.settings.evrefen.actions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.evrefen.model.EvreFenData
import app.state.base.ViewModelState

sealed class EvreFenState : ViewModelState {

    object Initial : EvreFenState()

    data class Empty(
        @DrawableRes val icon: Int,
        @StringRes val label: Int,
        val isSaveEnabled: Boolean = false,
        val isSaving: Boolean = false
    ) : EvreFenState()

    data class Loaded(
        val isSaveEnabled: Boolean = false,
        val isSaving: Boolean = false,
        val customizationItems: List<EvreFenData> = emptyList()
    ) : EvreFenState()
}
