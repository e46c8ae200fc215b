/*
 * Sealed set of push payloads: one carries a driver id, one carries a vehicle id, and one carries
 * nothing.
 */
package app.alarm.notification

sealed class PushNotificationData {


    data class TachoPushNotificationData(val driverId: Int) : PushNotificationData()

    data class SensorPushNotificationData(val vehicleId: Int) : PushNotificationData()
    object NoPushData : PushNotificationData()

}
