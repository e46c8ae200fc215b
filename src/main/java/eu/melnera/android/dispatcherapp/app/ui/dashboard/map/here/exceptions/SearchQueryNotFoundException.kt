/*
 * Exception that carries the query string it concerns; it sets no message.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.exceptions

class SearchQueryNotFoundException(val query: String) : Exception()
