/*
 * View event that pairs a driver id with a driver name.
 */
package app.alarm.notification

import app.contract.ViewEvent

data class TachoPushNotificationEvent(val driverId: Int, val driverName: String) : ViewEvent
