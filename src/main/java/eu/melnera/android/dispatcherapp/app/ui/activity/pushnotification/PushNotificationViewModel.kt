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
import app.alarm.notification.PushNotificationData.SensorPushData
import app.alarm.notification.PushNotificationData.TachoPushData
import app.alarm.notification.SensorPushEvent
import app.alarm.notification.TachoPushEvent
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
    private val stringProvider: StringResolver,
) : ViewModel() {
    val notifications = ActiveOnlyLiveData<ViewEvent>()
    /**
     * Kept until an event is emitted for it; it is set to null only after an emission.
     */
    var pendingNotification: PushNotificationData? = null

    /**
     * Does nothing when no notification is pending.
     */
    fun executePendingPushNotification() {
        pendingNotification?.let {
            viewModelScope.launch {
                try {
                    // Lookup failures from the helpers are caught below; pendingNotification then
                    // stays set, so a later call tries it again.
                    when (it) {
                        is SensorPushData -> executeSensorPushNotification(it)
                        is TachoPushData -> executeTachoPushNotification(it)
                        is NoPushData -> viewModelScope.launch {
                            // Emitted from a nested coroutine after the delay; the pending value
                            // is cleared only once it fires.
                            delay(100)
                            notifications.value = EmptyPushData()
                            pendingNotification = null
                        }
                    }
                } catch (exception: InvalidSensorPushNotificationException) {
                    Timber.d(exception)
                    notifications.value =
                        TextPushData(stringProvider.getString(R.string.push_invalid_car_id))
                } catch (exception: InvalidTachoPushNotificationException) {
                    Timber.d(exception)
                    notifications.value =
                        TextPushData(stringProvider.getString(R.string.push_invalid_driver_id))
                }
            }
        }
    }

    private suspend fun executeSensorPushNotification(pushNotificationData: SensorPushData) {
        pushNotificationPresenter.vehicleDetailsInteractor.repository.getVehicleDetails(
            pushNotificationData.vehicleId
        )?.apply {
            // carId and licensePlate come from the found vehicle details.
            notifications.value = SensorPushEvent(carId, licensePlate)
            pendingNotification = null
            // The return leaves the function, so the elvis throw runs only when no vehicle is
            // found for the id.
            return
        } ?: throw InvalidSensorPushNotificationException("Vehicle was not found for id: ${pushNotificationData.vehicleId}")
    }

    private suspend fun executeTachoPushNotification(pushNotificationData: TachoPushData) {
        pushNotificationPresenter.driversInteractor.repository.getDriver(pushNotificationData.driverId)
            ?.apply {
                // A driver without a name is sent with an empty string.
                notifications.value = TachoPushEvent(driverId, name ?: "")
                pendingNotification = null
                return
            } ?: throw InvalidTachoPushNotificationException("Driver was not found for id: ${pushNotificationData.driverId}")
    }

    /**
     * A missing extras bundle, a missing SourceID or a non-numeric value all throw to the caller;
     * NONE needs no SourceID.
     */
    fun parsePushNotification(
        pushType: TopicType,
        intent: Intent
    ): PushNotificationData =
        when (pushType) {
            TopicType.VEHICLE -> {
                PushNotificationData.SensorPushData(
                    (intent.extras?.getString("SourceID")
                        ?.toIntOrNull() ?: throw InvalidSensorPushNotificationException("VehicleId must not be null"))
                )
            }

            TopicType.TACHOGRAPH -> PushNotificationData.TachoPushData(
                (intent.extras?.getString("SourceID")
                    ?.toIntOrNull() ?: throw InvalidTachoPushNotificationException("DriverId must not be null"))
            )

            TopicType.NONE -> NoPushData
        }
}
