package app.contract

/**
 * Marker for the one-shot events a view model posts to its view.
 */
interface ViewEvent
