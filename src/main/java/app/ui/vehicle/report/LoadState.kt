/*
 * Idle, loaded (optionally while reloading) or failed with icon and label values.
 */
package app.ui.vehicle.report

import app.state.base.ViewModelState

sealed class LoadState : ViewModelState {
  object Idle : LoadState()
  data class Loaded(val isReloading: Boolean = false) : LoadState()
  data class Error(val icon: Int, val label: Int) : LoadState()
}
