/*
 * Send state with a single value, Idle, so observers of this type never see any other state.
 */
package app.messages.shared

import app.state.base.ViewModelState

sealed class SendMessageViewState : ViewModelState {
    object Idle : SendMessageViewState()
}
