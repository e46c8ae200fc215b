package app.contract

/**
 * Marker for actions; it adds no members beyond AppContract.
 */
interface AppAction : AppContract
