/*
 * Screen state that records only whether the save action is enabled.
 */
package app.ui.messagetemplate.state

import app.state.base.ViewModelState

data class AddEditMessageTemplateViewState(
    val isSaveEnabled: Boolean,
) : ViewModelState
