/*
 * Declares an IllegalArgumentException subtype carrying only a message, so callers can catch this
 * case separately.
 */
package eu.melnera.android.dispatcherapp.app.ui.activity.pushnotification.presentation.exception

class InvalidTachoPushNotificationException(message: String) : IllegalArgumentException(message)
