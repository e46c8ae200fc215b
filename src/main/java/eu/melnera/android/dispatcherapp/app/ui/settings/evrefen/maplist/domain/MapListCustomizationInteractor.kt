/*
 * Builds the list of display-customization items for the map list and picks its two main
 * attributes. It combines a remote sensor list, a fixed set of tacho items and attribute lists
 * stored as JSON in local preferences under keys that end with the session user's name.
 * getEvreFenSettings merges stored or default car-data items with the sensor and tacho items
 * offered in that call, then saves the merged list through the local data source.
 * getMainAttributes reads only the stored main-attribute list and falls back to fixed defaults.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain

import app.mapping.AlarmHistoryTypeToken
import app.mapping.AlarmLabelListTypeToken
import app.data.model.EvreFenEntity
import app.dashboard.models.EvreFenItem
import app.dashboard.models.name
import app.dashboard.models.EvreFenMain
import d.a.a.a.a.session.SessionHolder
import vehicle.details.formatting.analog.AnalogSensorFormatter
import app.sensor.format.digital.DigitalSensorFormatter
import app.network.DispatcherService
import app.ui.util.toDisplayCustomizationItem
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType.CAR_DATA
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType.SENSOR_DATA
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType.TACHO_DATA

class MapListCustomizationInteractor(
    val remoteDataSource: DispatcherService,
    val localDataSource: LocalDataSource,
    val analogSensorFormatter: AnalogSensorFormatter,
    val digitalSensorFormatter: DigitalSensorFormatter
) {

    /**
     * Returns the stored or default items, minus sensor and tacho items not offered in this call,
     * followed by offered tacho and sensor items not yet among them. The result is also saved, so
     * each call overwrites the stored list.
     */
    suspend fun getEvreFenSettings(
        userName: String?,
        includeTachoItems: Boolean,
        supportedColumns: Boolean
    ): List<EvreFenItem> {
        // A sensor is kept only if both formatters accept its name. A null userName is sent as an
        // empty string. When supportedColumns is false, no sensor items are offered, and the
        // filter below also drops every stored sensor item.
        val sensors = if (supportedColumns) {
            remoteDataSource.getStringList(userName.orEmpty())
                .asSequence()
                .filter { sensor -> analogSensorFormatter.isSupportedName(sensor) }
                .filter { sensor -> digitalSensorFormatter.isValid(sensor) }
                .map { EvreFenItem(it, SENSOR_DATA) }
                .toList()
        } else {
            emptyList()
        }
        // When includeTachoItems is false, the filter below removes every stored TACHO_DATA item
        // as well.
        val tachoItems = if (includeTachoItems) {
            listOf(
                EvreFenItem("tacho_status", TACHO_DATA),
                EvreFenItem("remainingDailyDriveTime", TACHO_DATA),
                EvreFenItem("remainingDailyRestTime", TACHO_DATA),
                EvreFenItem("remainingDriveTime", TACHO_DATA),
                EvreFenItem("remainingRestTime", TACHO_DATA),
                EvreFenItem("remainingRestTimeToCompensate", TACHO_DATA),
                EvreFenItem("remainingTimeToStartDailyRest", TACHO_DATA),
                EvreFenItem("remainingTwoWeeklyDriveTime", TACHO_DATA),
                EvreFenItem("remainingWeeklyDriveTime", TACHO_DATA),
                EvreFenItem("remainingWeeklyRestTime", TACHO_DATA)
            )
        } else {
            emptyList()
        }

        val preferences = localDataSource.preferences
        // Preference keys use the session username, not the userName parameter passed to this
        // method.
        val userNameLocal = SessionHolder.session?.user?.username ?: ""
        val mainAttributesJson =
            preferences.getString("DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_$userNameLocal", "")
        val secondaryAttributesJson =
            preferences.getString("DISPLAY_CUSTOMIZATION_SECONDARY_ATTRIBUTES_$userNameLocal", "")
        val unusedAttributesJson =
            preferences.getString("DISPLAY_CUSTOMIZATION_UNUSED_ATTRIBUTES_$userNameLocal", "")

        // All three stored lists must be present. If any one of them is missing or blank, the
        // whole stored selection is ignored and the default car-data list below is used.
        val attributes = if (mainAttributesJson.isNullOrBlank() ||
            secondaryAttributesJson.isNullOrBlank() || unusedAttributesJson.isNullOrBlank()
        ) {
            emptyList()
        } else {
            val type = AlarmLabelListTypeToken().type
            // The three lists are concatenated in main, secondary, unused order, and that order
            // carries through to the returned items.
            listOf(
                localDataSource.gson.fromJson<List<EvreFenEntity>>(
                    mainAttributesJson,
                    type
                ),
                localDataSource.gson.fromJson<List<EvreFenEntity>>(
                    secondaryAttributesJson,
                    type
                ),
                localDataSource.gson.fromJson<List<EvreFenEntity>>(
                    unusedAttributesJson,
                    type
                )
            ).flatten().map(::toDisplayCustomizationItem)
        }

        // These defaults apply only when no valid stored selection exists.
        val selectedItems = if (attributes.isEmpty()) {
            listOf(
                EvreFenItem("drivers", CAR_DATA),
                EvreFenItem("last_position_geocoded", CAR_DATA),
                EvreFenItem("last_position_time", CAR_DATA),
                EvreFenItem("ignition", CAR_DATA),
                EvreFenItem("battery", CAR_DATA),
                EvreFenItem("trailer_plate_number", CAR_DATA),
                EvreFenItem("vehicle_plate_number", CAR_DATA),
                EvreFenItem("vehicle_name", CAR_DATA)
            )
        } else {
            attributes
        }
        // Stored sensor and tacho items survive only if they equal an item offered in this call.
        // For example, a stored sensor the server no longer returns is dropped. Items of any other
        // type are kept as stored.
        val preSelectedItems = selectedItems.asSequence()
            .filter { it.type != SENSOR_DATA || sensors.contains(it) }
            .filter { it.type != TACHO_DATA || tachoItems.contains(it) }
            .toList()

        // Tacho and sensor items whose name is not yet in the stored or default selection are appended
        val currentTacho = tachoItems.filterNot { tacho -> selectedItems.any { it.name == tacho.name } }
        val currentSensors = sensors.filterNot { sensor -> selectedItems.any { it.name == sensor.name } }
        // The result lists the surviving selection first, then new tacho items, then new sensors.
        val items = (preSelectedItems + currentTacho + currentSensors)
        localDataSource.saveEvreFen(items)

        return items
    }

    /**
     * Reads only the stored main-attribute list and returns its first two items as the main pair.
     */
    fun getMainAttributes(): EvreFenMain {
        val preferences = localDataSource.preferences
        val userName: String = SessionHolder.session?.user?.username ?: ""
        val jsonMain =
            preferences.getString("DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_$userName", "")

        val attributes = if (jsonMain.isNullOrBlank()) {
            emptyList()
        } else {
            localDataSource.gson.fromJson<List<EvreFenEntity>>(
                jsonMain,
                AlarmHistoryTypeToken().type
            )?.map(::toDisplayCustomizationItem) ?: emptyList()
        }
        return if (attributes.isNotEmpty()) {
            // With one stored item, e.g. [ignition], the pair is (ignition,
            // last_position_geocoded). Any items beyond the second are ignored.
            EvreFenMain(attributes[0], attributes.getOrElse(1) { EvreFenItem("last_position_geocoded", CAR_DATA) })
        } else {
            // These defaults match the first two entries of the default selection in
            // getEvreFenSettings.
            EvreFenMain(
                EvreFenItem("drivers", CAR_DATA),
                EvreFenItem("last_position_geocoded", CAR_DATA)
            )
        }
    }
}
