/*
 * Groups a DataSources and a DriversLocalSource into one constructor-passed object.
 */
package app.alarm.vehicle

import app.driver.list.local.DriversLocalSource
import vehicle.details.sources.DataSources

class VehicleInteractors(val vehicleDetailsInteractor: DataSources,val driversInteractor : DriversLocalSource)
