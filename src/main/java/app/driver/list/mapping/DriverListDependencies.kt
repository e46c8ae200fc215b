/*
 * Bundles the local source and the icon, time and string formatters that the driver list mapper
 * reads.
 */
package app.driver.list.mapping

import app.driver.list.local.DriversLocalSource
import app.ui.vehiclelist.display.TachoStatusIconFormatter
import d.a.a.a.a.view.DateTimeFormatter
import d.a.a.a.a.view.StringResolver

class DriverListDependencies (
    val driversInteractor: DriversLocalSource,
    val tachoStatusIconFormatter: TachoStatusIconFormatter,
    val timeFormatter: DateTimeFormatter,
    val stringProvider: StringResolver
)
