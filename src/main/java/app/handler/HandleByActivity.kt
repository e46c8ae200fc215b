package app.handler

import app.state.model.UiState

/**
 * A state whose events the activity handles.
 */
interface HandleByActivity : UiState
