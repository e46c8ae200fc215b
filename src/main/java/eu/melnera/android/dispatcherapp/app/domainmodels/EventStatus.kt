package eu.melnera.android.dispatcherapp.app.domainmodels

/**
 * Holds attributes for notification style.
 */
enum class EventStatus { INACTIVE, ACK, ACTIVE }
