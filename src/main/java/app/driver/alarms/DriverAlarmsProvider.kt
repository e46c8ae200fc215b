/*
 * Wraps a DriverAlarmsInteractor and exposes it as a public property.
 */
package app.driver.alarms

import eu.melnera.android.dispatcherapp.app.ui.driver.alarms.domain.DriverAlarmsInteractor

class DriverAlarmsProvider(val driverAlarmsInteractor: DriverAlarmsInteractor)
