/*
 * States of the driver view model: nothing yet, or one loaded driver.
 */
package app.driver.personal

import app.driver.model.DriverData
import app.state.base.ViewModelState

sealed class DriverPersonalState : ViewModelState {
    data class Loaded(val driver: DriverData) : DriverPersonalState()
    object Initial : DriverPersonalState()
}
