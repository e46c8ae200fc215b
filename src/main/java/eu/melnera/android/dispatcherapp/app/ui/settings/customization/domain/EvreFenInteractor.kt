/*
 * Builds the per-user list of attributes a car display can show, and reads the first two of them.
 * It gathers the sensor entries on offer from the remote car sensors and the tacho entries from a
 * fixed key list. It merges these with the user's saved main, secondary and unused lists from
 * preferences, or with car-data defaults when nothing is saved. The merged list is handed to
 * saveEvreFen and returned.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.customization.domain

import com.google.gson.reflect.TypeToken
import eu.melnera.android.dispatcherapp.app.account.AccountManager
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.database.entity.EvreFenEntity
import eu.melnera.android.dispatcherapp.app.database.model.EvreFenMapper
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType
import eu.melnera.android.dispatcherapp.app.models.EvreFenItem
import eu.melnera.android.dispatcherapp.app.models.PrimaryAttributes
import eu.melnera.android.dispatcherapp.app.ui.base.units.format.carsensor.analog.AnalogSensorFormatter
import eu.melnera.android.dispatcherapp.app.ui.base.units.format.carsensor.digital.DigitalSensorFormatter
import eu.melnera.android.dispatcherapp.network.RemoteDataSource

class EvreFenInteractor(
    private val remoteDataSource: RemoteDataSource,
    val localDataSource: LocalDataSource,
    private val analogSensorFormatter: AnalogSensorFormatter,
    private val digitalSensorFormatter: DigitalSensorFormatter
) {
    /**
     * Saved entries keep their order. Sensor and tacho entries no longer on offer are dropped, and
     * new ones are appended after them, tacho groups before sensors. Example: saved drivers (car),
     * s1 (sensor) and tacho_status (tacho), with showTacho false and sensors s1 and s2 on offer,
     * returns drivers, s1, s2.
     */
    suspend fun getEvreFenSettings(
        carId: String,
        showTacho: Boolean,
        showSensor: Boolean
    ): List<EvreFenItem> {
        // A sensor is kept only if both the analog formatter and then the digital formatter return
        // non-null for it, and the item is built from the digital formatter's result.
        val availableSensors = if (showSensor) {
            remoteDataSource.getCarSensors(carId)
                .mapNotNull { s -> analogSensorFormatter.format(s) }
                .mapNotNull { s -> digitalSensorFormatter.format(s) }
                .map { s -> EvreFenItem(s, EvreFenItemType.SENSOR_DATA) }
        } else emptyList<EvreFenItem>()

        // With showTacho false this list is empty, so the filter below removes every saved tacho
        // entry.
        val availableTachoGroups = if (showTacho) {
            listOf(
                EvreFenItem("tacho_status", EvreFenItemType.TACHO_DATA),
                EvreFenItem("remainingDailyDriveTime", EvreFenItemType.TACHO_DATA),
                EvreFenItem("remainingDailyRestTime", EvreFenItemType.TACHO_DATA),
                EvreFenItem("remainingDriveTime", EvreFenItemType.TACHO_DATA),
                EvreFenItem("remainingRestTime", EvreFenItemType.TACHO_DATA),
                EvreFenItem("remainingRestTimeToCompensate", EvreFenItemType.TACHO_DATA),
                EvreFenItem("remainingTimeToStartDailyRest", EvreFenItemType.TACHO_DATA),
                EvreFenItem("remainingTwoWeeklyDriveTime", EvreFenItemType.TACHO_DATA),
                EvreFenItem("remainingWeeklyDriveTime", EvreFenItemType.TACHO_DATA),
                EvreFenItem("remainingWeeklyRestTime", EvreFenItemType.TACHO_DATA)
            )
        } else {
            emptyList()
        }

        // Each key ends with the current username, or with nothing when no account details are
        // loaded, so each user keeps separate lists.
        val mainAttrString = localDataSource.preferences.getString("DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_${AccountManager.userAccountDetails?.user?.username ?: ""}", "")
        val secAttrString = localDataSource.preferences.getString("DISPLAY_CUSTOMIZATION_SECONDARY_ATTRIBUTES_${AccountManager.userAccountDetails?.user?.username ?: ""}", "")
        val unusedAttrString = localDataSource.preferences.getString("DISPLAY_CUSTOMIZATION_UNUSED_ATTRIBUTES_${AccountManager.userAccountDetails?.user?.username ?: ""}", "")

        var savedAttrs = emptyList<EvreFenItem>()

        // Saved lists are used only when all three strings are non-blank. If any one is missing or
        // blank, the defaults below apply.
        if (!mainAttrString.isNullOrBlank() && !secAttrString.isNullOrBlank() && !unusedAttrString.isNullOrBlank()) {
            val type = object : TypeToken<List<EvreFenEntity>>() {}.type
            val memoryMainAttrs = localDataSource.gson.fromJson<List<EvreFenEntity>>(mainAttrString, type)
            val memorySecAttrs = localDataSource.gson.fromJson<List<EvreFenEntity>>(secAttrString, type)
            val memoryUnusedAttrs = localDataSource.gson.fromJson<List<EvreFenEntity>>(unusedAttrString, type)

            // Main, secondary and unused entries are joined in that order into one flat list.
            savedAttrs = (memoryMainAttrs + memorySecAttrs + memoryUnusedAttrs).map { s -> EvreFenMapper.toEvreFenItem(s) }
        }

        // Also reached when all three stored lists parse but are empty.
        if (savedAttrs.isEmpty()) {
            savedAttrs = listOf(
                EvreFenItem("drivers", EvreFenItemType.CAR_DATA),
                EvreFenItem("last_position_geocoded", EvreFenItemType.CAR_DATA),
                EvreFenItem("last_position_time", EvreFenItemType.CAR_DATA),
                EvreFenItem("ignition", EvreFenItemType.CAR_DATA),
                EvreFenItem("battery", EvreFenItemType.CAR_DATA),
                EvreFenItem("trailer_plate_number", EvreFenItemType.CAR_DATA)
            )
        }

        // Drop saved sensor and tacho entries that are no longer available
        val updatedAttrs = savedAttrs
            .mapNotNull { attr -> attr.takeIf { it.type != EvreFenItemType.SENSOR_DATA || availableSensors.any { sensor -> sensor.key == it.key } } }
            .mapNotNull { attr -> attr.takeIf { it.type != EvreFenItemType.TACHO_DATA || availableTachoGroups.any { group -> group.key == it.key } } }
            .toMutableList()

        // An available entry is appended only when no saved entry of any type already has the same
        // key.
        updatedAttrs.addAll(availableTachoGroups.filter { newAttr -> savedAttrs.all { savedAttr -> savedAttr.key != newAttr.key } })
        updatedAttrs.addAll(availableSensors.filter { newSensor -> savedAttrs.all { savedAttr -> savedAttr.key != newSensor.key } })

        // saveEvreFen receives the filtered and extended list before it is returned.
        localDataSource.saveEvreFen(updatedAttrs)
        return updatedAttrs
    }

    /**
     * Returns the first two saved main attributes. It falls back to drivers and
     * last_position_geocoded when the main list is missing, blank or parses empty.
     */
    fun getPrimaryAttributes(): PrimaryAttributes {
        val savedAttrs = localDataSource.preferences.getString("DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_${AccountManager.userAccountDetails?.user?.username ?: ""}", "")?.takeUnless { s -> s.isBlank() }
            ?.let { localDataSource.gson.fromJson<List<EvreFenEntity>>(it, object : TypeToken<List<EvreFenEntity>>() {}.type) }
            ?.map { EvreFenMapper.toEvreFenItem(it) }
            ?: emptyList()

        // Unlike getEvreFenSettings, only the main list is read, and nothing is checked against
        // the sensors or tacho groups on offer.
        val attrs = savedAttrs.ifEmpty { null }?.let { listOf(it[0], it[1]) } ?: listOf(
            EvreFenItem("drivers", EvreFenItemType.CAR_DATA),
            EvreFenItem("last_position_geocoded", EvreFenItemType.CAR_DATA)
        )

        return PrimaryAttributes(attrs[0], attrs[1])
    }
}
