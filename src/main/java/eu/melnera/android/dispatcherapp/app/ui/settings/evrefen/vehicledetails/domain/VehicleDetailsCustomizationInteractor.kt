/*
 * Builds the list of vehicle-detail items a user can show, as ordered EvreFenItem entries of
 * car-data and sensor types. Stored items, or a fixed default list when nothing is stored, are
 * merged with sensor names fetched from the remote service. Stored sensors that are no longer
 * offered are dropped, and newly offered sensors are appended at the end. The merged list is saved
 * to shared preferences as JSON under a per-user key before it is returned.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.domain

import androidx.core.content.edit
import app.dashboard.models.EvreFenItem
import d.a.a.a.a.session.SessionHolder
import vehicle.details.formatting.analog.AnalogSensorFormatter
import app.sensor.format.digital.DigitalSensorFormatter
import app.network.DispatcherService
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType
import app.ui.util.CommonUtils

class VehicleDetailsCustomizationInteractor(
    private val remoteDataSource: DispatcherService,
    val localDataSource: LocalDataSource,
    private val analogSensorFormatter: AnalogSensorFormatter,
    private val digitalSensorFormatter: DigitalSensorFormatter
) {

    /**
     * A new list of twelve CAR_DATA keys is built on each call, and its order is the order they
     * appear in.
     */
    fun getDefaultItems(): List<EvreFenItem> {
        val type = EvreFenItemType.CAR_DATA
        return listOf(
            EvreFenItem("vehicle_plate_number", type),
            EvreFenItem("vehicle_name", type),
            EvreFenItem("main_driver", type),
            EvreFenItem("secondary_driver", type),
            EvreFenItem("last_position_geocoded", type),
            EvreFenItem("speed", type),
            EvreFenItem("last_position_time", type),
            EvreFenItem("ignition", type),
            EvreFenItem("battery", type),
            EvreFenItem("trailer_plate_number", type),
            EvreFenItem("private", type),
            EvreFenItem("parked_time", type)
        )
    }

    fun getStoredItems(): List<EvreFenItem> {
        // Falls back to the defaults only when the stored list is empty, so this never returns an
        // empty list.
        return localDataSource.getEvreFenVehicleDetails()
            .ifEmpty {
                getDefaultItems()
            }
    }

    suspend fun getVehicleDetailsCustomizationSettings(
        sessionToken: String,
        isSensorEnabled: Boolean
    ): List<EvreFenItem> {
        // With sensors disabled no remote call is made and this list is empty, so every stored
        // SENSOR_DATA item is removed below.
        val supportedSensors = if (isSensorEnabled) {
            // A name is kept only if both formatters accept it, and each kept name becomes a
            // SENSOR_DATA item.
            remoteDataSource.getStringList(sessionToken)
                .asSequence()
                .filter { sensorName -> analogSensorFormatter.isSupportedName(sensorName) }
                .filter { sensorName -> digitalSensorFormatter.isValid(sensorName) }
                .map { sensorName ->
                    EvreFenItem(sensorName, EvreFenItemType.SENSOR_DATA)
                }
                .toList()
        } else {
            emptyList()
        }

        val storedItems = getStoredItems()

        // Non-sensor items always stay, and a stored sensor stays only while its key is still
        // supported. For example, stored [speed, s1, s2] with supported [s2, s3] gives valid
        // [speed, s2], new [s3] and result [speed, s2, s3].
        val validStoredItems = storedItems.filter { item ->
            when (item.type) {
                EvreFenItemType.SENSOR_DATA -> {
                    supportedSensors.any { it.key == item.key }
                }

                else -> {
                    true
                }
            }
        }

        // Checked against all stored items, not just the valid ones, so a supported sensor that is
        // already stored is not appended a second time.
        val newItems = supportedSensors.filter { supportedSensor ->
            storedItems.none { it.key == supportedSensor.key }
        }

        val result = validStoredItems + newItems

        // The merged list is written back on every call, so removed sensors also disappear from
        // storage.
        saveItems(result)

        return result
    }

    fun saveItems(items: List<EvreFenItem>) {
        localDataSource.preferences.edit {
            val entities = items.map(CommonUtils::toEvreFenEntity)
            // The key ends with the current username, or with nothing when there is no session or
            // user.
            val key = "DISPLAY_CUSTOMIZATION_VEHICLE_DETAILS_" + SessionHolder.session?.user?.username.orEmpty()
            putString(key, localDataSource.gson.toJson(entities))
        }
    }
}
