/*
 * Exception that carries an error string; its own message stays null.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.exceptions

class UnexpectedErrorException(val error: String) : Exception()
