/*
 * Groups the data source and string formatter the driver view model reads.
 */
package app.driver.personal.presentation

import app.driver.personal.data.DriverLocalDataSource

class DriverPersonalPresenter(
    val interactor: DriverLocalDataSource,
    val formatter: DriverStringProvider,
)
