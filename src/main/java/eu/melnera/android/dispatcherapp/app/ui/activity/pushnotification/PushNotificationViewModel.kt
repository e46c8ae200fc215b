/*
 * Turns push notification intents into typed notification data and later turns that data into view
 * events. parsePushNotification reads the numeric SourceID extra according to the TopicType.
 * executePendingPushNotification works on whatever is held in pendingNotification: it looks up the
 * vehicle or driver in local data, emits an event and clears the pending value. If a lookup finds
 * nothing, a TextPushData event with a localized error is emitted instead. NoPushData produces
 * EmptyPushData after a short delay.
 */
package eu.melnera.android.dispatcherapp.app.ui.activity.pushnotification

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contract.ViewEvent
import app.livedata.ActiveOnlyLiveData
import d.a.a.a.a.view.StringResolver
import app.alarm.vehicle.VehicleInteractors
import app.alarm.notification.EmptyPushData
import app.alarm.notification.PushNotificationData
import app.alarm.notification.PushNotificationData.NoPushData
import app.alarm.notification.PushNotificationData.SensorPushNotificationData
import app.alarm.notification.PushNotificationData.TachoPushNotificationData
import app.alarm.notification.SensorPushNotificationEvent
import app.alarm.notification.TachoPushNotificationEvent
import app.alarm.notification.TextPushData
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.activity.pushnotification.presentation.exception.InvalidSensorPushNotificationException
import eu.melnera.android.dispatcherapp.app.ui.activity.pushnotification.presentation.exception.InvalidTachoPushNotificationException
import eu.melnera.android.dispatcherapp.app.ui.login.domain.TopicType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class PushNotificationViewModel(
    private val pushNotificationPresenter: VehicleInteractors,
    val stringProvider: StringResolver,
) : ViewModel() {
    val notifications = ActiveOnlyLiveData<ViewEvent>()
    /**
     * This is cleared only after an event for it has been emitted. When a lookup fails it stays
     * set, so a later call retries the same data.
     */
    var pendingNotification: PushNotificationData? = null

    fun executePendingPushNotification() {
        // When nothing is pending the call does nothing.
        pendingNotification?.let {
            viewModelScope.launch {
                try {
                    when (it) {
                        is SensorPushNotificationData -> executeSensorPushNotification(it)
                        is TachoPushNotificationData -> executeTachoPushNotification(it)
                        is NoPushData -> viewModelScope.launch {
                            // This branch runs in a separate coroutine, so it waits 100 ms before
                            // emitting EmptyPushData and clearing the pending value, without
                            // blocking the outer launch.
                            delay(100)
                            notifications.setValue(EmptyPushData())
                            pendingNotification = null
                        }
                    }
                } catch (exception: InvalidSensorPushNotificationException) {
                    Timber.d(exception)
                    notifications.setValue(TextPushData(stringProvider.getString(R.string.push_invalid_car_id)))
                } catch (exception: InvalidTachoPushNotificationException) {
                    Timber.d(exception)
                    notifications.setValue(TextPushData(stringProvider.getString(R.string.push_invalid_driver_id)))
                }
            }
        }
    }

    /**
     * The apply block emits the event with the vehicle's carID and licensePlate, clears the
     * pending value and returns from the function. Because of that return, the elvis throw is
     * reached only when the local lookup returned null.
     */
    private suspend fun executeSensorPushNotification(pushNotificationData: SensorPushNotificationData) {
        pushNotificationPresenter.vehicleDetailsInteractor.localDataSource.getVehicleDetailsByCarId(
            pushNotificationData.vehicleId
        )?.apply {
            notifications.setValue(SensorPushNotificationEvent(carID, licensePlate))
            pendingNotification = null
            return
        } ?: throw InvalidSensorPushNotificationException("Vehicle was not found for id: ${pushNotificationData.vehicleId}")
    }

    private suspend fun executeTachoPushNotification(pushNotificationData: TachoPushNotificationData) {
        pushNotificationPresenter.driversInteractor.localDataSource.getDriver(pushNotificationData.driverId)
            ?.apply {
                // A null driver name is sent as an empty string. As in the sensor case, the return
                // means only a null lookup reaches the throw.
                notifications.setValue(TachoPushNotificationEvent(driverId, name ?: ""))
                pendingNotification = null
                return
            } ?: throw InvalidTachoPushNotificationException("Driver was not found for id: ${pushNotificationData.driverId}")
    }

    /**
     * A missing extras bundle, a missing SourceID or a non-numeric value all throw to the caller;
     * OTHER_TOPIC needs no SourceID.
     */
    fun parsePushNotification(
        pushType: TopicType,
        intent: Intent
    ): PushNotificationData =
        when (pushType) {
            // For example, a SourceID of "42" gives SensorPushNotificationData(42), while "abc" or
            // a missing extra throws InvalidSensorPushNotificationException.
            TopicType.SENSOR_TOPIC -> {
                PushNotificationData.SensorPushNotificationData(
                    (intent.extras?.getString("SourceID")
                        ?.toIntOrNull() ?: throw InvalidSensorPushNotificationException("VehicleId must not be null"))
                )
            }

            // Uses the same SourceID parsing as the sensor case, but a missing or non-numeric
            // value throws InvalidTachoPushNotificationException instead.
            TopicType.TACHO_TOPIC -> PushNotificationData.TachoPushNotificationData(
                (intent.extras?.getString("SourceID")
                    ?.toIntOrNull() ?: throw InvalidTachoPushNotificationException("DriverId must not be null"))
            )

            TopicType.OTHER_TOPIC -> NoPushData
        }
}
