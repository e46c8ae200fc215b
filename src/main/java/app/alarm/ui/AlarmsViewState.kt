/*
 * Initial holds until the first result arrives. Empty carries icon and label resources plus any
 * non-alarm items. Loaded also tells whether acknowledging is offered.
 */
package app.alarm.ui

import app.state.base.ViewModelState
import app.ui.alarms.model.AlarmListItem

sealed class AlarmsViewState : ViewModelState {
    object Initial : AlarmsViewState()
    data class Empty(val icon: Int, val label: Int,
                     val data: List<AlarmListItem>) : AlarmsViewState()
    data class Loaded(val data: List<AlarmListItem>,
                      val isAcknowledgeActive: Boolean) : AlarmsViewState()
}
