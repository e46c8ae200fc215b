package app.contract

/**
 * Marker for the queued events (results, effects) a view model posts; the view handles them as
 * view events.
 */
interface AppContract : ViewEvent

/**
 * Marker for actions; it adds no members beyond AppContract.
 */
interface AppAction : AppContract
