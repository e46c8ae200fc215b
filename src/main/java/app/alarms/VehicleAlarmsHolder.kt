/*
 * Carries one VehicleAlarmsInteractor as a public read-only property and has no behaviour of its
 * own.
 */
package app.alarms

import eu.melnera.android.dispatcherapp.app.ui.vehicle.alarms.domain.VehicleAlarmsInteractor

class VehicleAlarmsHolder(
    val interactor: VehicleAlarmsInteractor
)
