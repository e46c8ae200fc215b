/*
 * Marker type for UI state; it declares no members of its own.
 */
package app.state.model

interface UiState
