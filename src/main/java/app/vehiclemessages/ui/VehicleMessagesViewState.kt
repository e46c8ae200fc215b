/*
 * Screen state for vehicle messages; defaults are loading true and no messages.
 */
package app.vehiclemessages.ui

import app.state.base.ViewModelState
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData

data class VehicleMessagesViewState
(
    val isLoading: Boolean = true,
    val messages: List<MdtMessageData> = emptyList(),
) : ViewModelState
