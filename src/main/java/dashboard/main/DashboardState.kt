/*
 * Dashboard screen state; Idle carries the toolbar-visible and drawer-enabled flags.
 */
package dashboard.main

import app.state.base.ViewModelState

sealed class DashboardState : ViewModelState {
    data class Idle(val isToolbarDisplayed: Boolean, val isDrawerEnabled: Boolean) :
        DashboardState()
}
