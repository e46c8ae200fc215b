/*
 * Marker type for view model state; it declares no members of its own.
 */
package app.state.base

interface ViewModelState
