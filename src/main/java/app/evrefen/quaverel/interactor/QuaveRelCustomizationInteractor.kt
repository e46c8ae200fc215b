/*
 * Loads the current user's saved list of driving-time display items from preferences, decodes the
 * JSON with Gson into entities and converts each one to an EvreFenItem. When nothing usable is
 * stored, it returns a fixed default list of nine tachograph items instead, so the caller never
 * receives an empty list.
 */
package app.evrefen.quaverel.interactor

import app.dashboard.models.EvreFenItem
import app.data.model.EvreFenEntity
import d.a.a.a.a.session.SessionHolder
import app.ui.util.toEvreFenItem
import app.mapping.AlarmListTypeToken
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType

class QuaveRelCustomizationInteractor(
    val localDataSource: LocalDataSource
) {

    fun getQuaveRelItems(): List<EvreFenItem> {
        // The key ends with the session's username so each user keeps a separate layout; without a
        // session or username, the suffix is an empty string.
        val settingsKey =
            "DISPLAY_CUSTOMIZATION_DRIVING_TIMES_" + (SessionHolder.session?.user?.username ?: "")
        val savedData = localDataSource.preferences.getString(settingsKey, "")

        // Nothing stored (or an empty stored list) falls back to the default driving time items.
        return (savedData.takeIf { !it.isNullOrBlank() }?.let { data ->
            val listType = AlarmListTypeToken().type
            // The list type comes from AlarmListTypeToken; if the stored JSON is malformed, the
            // exception from fromJson propagates to the caller.
            val entities: List<EvreFenEntity> =
                localDataSource.gson.fromJson(data, listType)
            // Each entity becomes exactly one item, so the stored order and count carry through to
            // the mapper unchanged.
            entities.map { it.toEvreFenItem() }
        } ?: emptyList()).takeIf { items -> items.isNotEmpty() } ?: listOf(
            EvreFenItem(
                key = "remainingTimeToStartDailyRest",
                type = EvreFenItemType.TACHO_DATA
            ),
            EvreFenItem(
                key = "remainingDriveTime",
                type = EvreFenItemType.TACHO_DATA
            ),
            EvreFenItem(
                key = "remainingRestTime",
                type = EvreFenItemType.TACHO_DATA
            ),
            EvreFenItem(
                key = "remainingDailyDriveTime",
                type = EvreFenItemType.TACHO_DATA
            ),
            EvreFenItem(
                key = "remainingDailyRestTime",
                type = EvreFenItemType.TACHO_DATA
            ),
            EvreFenItem(
                key = "remainingRestTimeToCompensate",
                type = EvreFenItemType.TACHO_DATA
            ),
            EvreFenItem(
                key = "remainingTwoWeeklyDriveTime",
                type = EvreFenItemType.TACHO_DATA
            ),
            EvreFenItem(
                key = "remainingWeeklyDriveTime",
                type = EvreFenItemType.TACHO_DATA
            ),
            EvreFenItem(
                key = "remainingWeeklyRestTime",
                type = EvreFenItemType.TACHO_DATA
            )
        )
    }
}
