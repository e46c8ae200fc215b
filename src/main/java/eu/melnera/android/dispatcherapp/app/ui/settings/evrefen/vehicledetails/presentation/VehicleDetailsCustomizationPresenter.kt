/*
 * Turns the interactor's merged item list into EvreFenData entries with display names. If the
 * session token has expired, it gets a new token once and repeats the request. CAR_DATA items take
 * their label from MainLabelProvider. SENSOR_DATA names go through the digital, analog and CAN
 * formatters in that order until one returns something other than the key.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.presentation

import vehicle.details.formatting.analog.AnalogSensorNameFormatter
import app.sensor.format.can.AnalogSensorNameFormatter as CanSensorNameFormatter
import app.sensor.format.digital.DigitalSensorNameFormatter
import app.evrefen.labels.main.MainLabelProvider
import app.evrefen.model.EvreFenData
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.domain.VehicleDetailsCustomizationInteractor
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException

class VehicleDetailsCustomizationPresenter constructor(
    val vehicleDetailsCustomizationInteractor: VehicleDetailsCustomizationInteractor,
    private val authenticationInteractor: AuthenticationInteractor,
    private val carDataFormatter: MainLabelProvider,
    private val digitalSensorFormatter: DigitalSensorNameFormatter,
    private val analogSensorFormatter: AnalogSensorNameFormatter,
    private val canSensorFormatter: CanSensorNameFormatter
) {

    suspend fun getVehicleDetailsCustomizationSettings(
        sessionToken: String,
        isSensorEnabled: Boolean
    ): List<EvreFenData> {

        val items = try {
            vehicleDetailsCustomizationInteractor.getVehicleDetailsCustomizationSettings(
                sessionToken = sessionToken,
                isSensorEnabled = isSensorEnabled
            )
        } catch (ex: SessionTokenExpiredException) {
            // There is only one retry: if the call with the new token fails, its exception
            // propagates. Other exceptions are never caught here.
            val updatedSessionToken = authenticationInteractor.tryAuthenticate()
            vehicleDetailsCustomizationInteractor.getVehicleDetailsCustomizationSettings(
                sessionToken = updatedSessionToken,
                isSensorEnabled = isSensorEnabled
            )
        }

        return items.map { item ->
            val key = item.key
            // The type is passed on as the enum constant's name string, not as the enum itself.
            val type = item.type.name
            val name = when (item.type) {
                EvreFenItemType.CAR_DATA -> {
                    carDataFormatter.getLabel(item.key)
                }
                EvreFenItemType.SENSOR_DATA -> {
                    // A result equal to the key counts as unresolved, so the next formatter is
                    // tried. For key "x", if both the digital and analog formatters return "x",
                    // the CAN formatter's result is used as it is, even if that is "x" again.
                    var formattedName = digitalSensorFormatter.resolveName(key)
                    if (formattedName == key) {
                        formattedName = analogSensorFormatter.resolveSensorName(key)
                    }

                    if (formattedName == key) {
                        // Sensor name has not been resolved by the default formatters above. It might be a CAN one.
                        formattedName = canSensorFormatter.resolveName(key)
                    }

                    formattedName
                }
                else -> {
                    // Any type other than CAR_DATA or SENSOR_DATA aborts the whole mapping, so no
                    // partial list is returned.
                    throw IllegalStateException("Driving times data should not contain $type items.")
                }
            }
            // The key is copied unchanged, so it still matches what the interactor stored.
            EvreFenData(
                key = key,
                name = name,
                type = type
            )
        }
    }
}
