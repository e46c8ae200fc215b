/*
 * Single-method contract for replacing the current UiState, implemented by StateHolder.
 */
package app.state.holder

import app.state.model.UiState

interface StateSetter{
    fun setState(state: UiState)
}
