/*
 * View event that pairs a vehicle id with its license plate text.
 */
package app.alarm.notification

import app.contract.ViewEvent

data class SensorPushNotificationEvent(val vehicleId: Int, val licensePlate: String) : ViewEvent
