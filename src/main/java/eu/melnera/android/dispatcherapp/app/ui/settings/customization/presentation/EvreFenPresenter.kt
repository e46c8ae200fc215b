/*
 * Loads the display customization settings and turns each setting into a DisplayCustomizationItem
 * that carries a readable label. If the first fetch throws SessionTokenExpiredException, the
 * presenter gets a fresh token from the authentication interactor and retries once. Any exception
 * from that retry propagates to the caller. The label depends on the entity type's ordinal. Car
 * data and driving-time keys map to string resources through the Android context held by the
 * matching formatter. Sensor keys pass through the digital, analog and CAN formatters.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.customization.presentation

import common.app.core.modules.features.sensors.formatting.labels.digital.DigitalSensorFormatter
import common.app.core.modules.features.vehicles.details.customization.drivingtimes.DrivingTimesFormatter
import common.app.core.modules.features.vehicles.details.customization.items.DisplayCustomizationItem

import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.app.ui.settings.customization.domain.EvreFenInteractor
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException

import kotlin.NoWhenBranchMatchedException

internal class EvreFenPresenter constructor(
    val evreFenInteractor: EvreFenInteractor,
    private val authenticationInteractor: AuthenticationInteractor,
    private val digitalSensorFormatter: DigitalSensorFormatter,
    private val analogSensorFormatter: common.app.core.modules.features.sensors.formatting.labels.analog.AnalogSensorFormatter,
    private val canSensorFormatter: common.app.core.modules.features.sensors.formatting.labels.can.CanSensorFormatter,
    private val quaveRelFormatter: DrivingTimesFormatter,
    private val carDataFormatter: common.app.core.modules.features.vehicles.details.customization.cardata.CarDataFormatter
) {

    /**
     * The result holds one item per entity, in the order the interactor returns them. Both flags
     * are passed through unchanged to the interactor on the first call and on the retry.
     */
    suspend fun getEvreFen(
        sessionToken: String,
        forAlarmSettingsFragment: Boolean,
        forceSpinner: Boolean
    ): List<DisplayCustomizationItem> {

        val data = try {
            evreFenInteractor.getEvreFenSettings(
                sessionToken,
                forAlarmSettingsFragment,
                forceSpinner
            )

        } catch (ex: SessionTokenExpiredException) {

            // Only an expired session triggers the token refresh. Other exceptions from the first
            // call skip this block and reach the caller.
            val newSessionToken = authenticationInteractor.getSessionToken()
            // This single retry is not guarded, so a second expired-token exception escapes
            // getEvreFen instead of looping.
            evreFenInteractor.getEvreFenSettings(
                newSessionToken, forAlarmSettingsFragment, forceSpinner
            )
        }


        return data.map { entity ->

            val name = entity.key

            // The raw key is both the item's identifier and the input for its label. The enum name
            // is kept as the third value, so a driving-time entity with key "tacho_status" gets
            // the tachograph status string as its label.
            DisplayCustomizationItem(name,
                getName(name, entity.type.ordinal), entity.type.name)

        }
    }


    // Type ordinal: 0 = car data, 1 = driving time, 2 = sensor
    private fun getName(name: String, typeOrdinal: Int) = when (typeOrdinal) {
        // The dispatch relies on enum declaration order, not enum identity. Reordering or
        // inserting enum constants would route keys to the wrong lookup, and any ordinal above 2
        // throws.
        0 -> getCarDataName(name)
        1 -> getDrivingTimeName(name)
        2 -> getSensorName(name)
        else -> throw NoWhenBranchMatchedException()
    }


    /**
     * Resources are read through the formatter's context, so this formatter must hold a usable
     * context before any lookup.
     */
    private fun getCarDataName(name: String): String {
        val context = carDataFormatter.context
        // Unlisted keys fall through and show the raw key as the label.
        return when (name) {
            "last_position_time" ->
                context.getString(R.string.display_customization_last_position_time)
            "ignition" ->
                context.getString(R.string.display_customization_ignition)
            "battery" ->
                context.getString(R.string.display_customization_battery)
            "last_position_geocoded" ->
                context.getString(R.string.display_customization_last_position)
            "trailer_plate_number" ->
                context.getString(R.string.display_customization_trailer_plate_number)
            "drivers" ->
                context.getString(R.string.display_customization_drivers)
            else -> name
        }
    }


    private fun getDrivingTimeName(name: String): String {
        val context = quaveRelFormatter.context
        return when (name) {
            "tacho_status" -> context.getString(R.string.narrow_dialog_label_tachograph_status)
            "remainingRestTime" ->
                context.getString(R.string.label_econtrol_report_label_remain_rest_time)
            "remainingDriveTime" ->
                context.getString(R.string.label_econtrol_report_label_remain_drive_time)
            "remainingDailyRestTime" ->
                context.getString(R.string.label_econtrol_report_label_remain_daily_rest_time)
            "remainingDailyDriveTime" ->
                context.getString(R.string.label_econtrol_report_label_remain_daily_drive_time)
            "remainingWeeklyWorkingTime" ->
                context.getString(R.string.label_econtrol_report_label_remain_weekly_work_time)
            "remainingWeeklyDriveTime" ->
                context.getString(R.string.label_econtrol_report_label_remain_weekly_drive_time)
            "remainingWeeklyRestTime" ->
                context.getString(R.string.label_econtrol_report_label_remain_weekly_rest_time)
            "remainingRestTimeToCompensate" ->
                context.getString(R.string.label_econtrol_report_label_remain_rest_time_to_compensate)
            "remainingTimeToStartDailyRest" ->
                context.getString(R.string.label_econtrol_remaining_time_to_start_daily_rest)
            "remainingTwoWeeklyDriveTime" ->
                context.getString(R.string.label_econtrol_report_label_remain_two_week_drive_time)
            else -> name
        }
    }


    // Tries the digital, analog and CAN formatters in turn until one changes the name
    private fun getSensorName(name: String): String {
        val fallbackName =
            digitalSensorFormatter.format(
                name
            )
        // The digital formatter claims a key only if its output differs from the input. An
        // unchanged result is taken to mean "not recognised", and the lookup moves on to the next
        // formatter.
        if (fallbackName != name) return fallbackName

        val analogName =
            analogSensorFormatter.format(name)
        if (analogName != name) return analogName

        // The CAN result is returned even when it equals the input, so a key no formatter
        // recognises ends up as whatever this formatter returns.
        return canSensorFormatter.format(name)
    }
}
