/*
 * Lists what the driving-times screen can show: Idle, Empty with drawable and string resource ids,
 * or Loaded with a driver and its driving times. Empty and Loaded define equality by hand over all
 * their properties, so a newly built state with the same content equals the previous one, and
 * hashCode combines the same fields to stay consistent with it.
 */
package app.driver.times.list

import app.driving.model.DriverData
import app.driving.model.DrivingTimeData
import app.state.base.ViewModelState

sealed class QuaveRelState : ViewModelState {

    // The driver has no limits loaded:
    object Idle : QuaveRelState()

    // No driving times can be shown:
    class Empty(val icon: Int, val label: Int) : QuaveRelState() {
        override fun equals(other: Any?) : Boolean {
            if (this === other) return true
            if (other !is Empty) return false
            return this.icon == other.icon &&
                   this.label == other.label
        }

        override fun hashCode() : Int {
            var result = icon.hashCode()
            // Uses the usual multiply-by-31 combination of the two fields that equals compares.
            result = 31 * result + label.hashCode()
            return result
        }

        override fun toString() : String = "Empty(icon=$icon, label=$label)"
    }

    // These driving times have been fully loaded:
    class Loaded(val driver : DriverData, val data: List<DrivingTimeData>) : QuaveRelState() {
        override fun equals(other: Any?) : Boolean {
            if (this === other) return true
            if (other !is Loaded) return false
            // The list comparison is element by element and in order, so the same items in another
            // order make the states unequal.
            return this.driver == other.driver &&
                   this.data == other.data
        }

        override fun hashCode() : Int {
            var result = driver.hashCode()
            result = 31 * result + data.hashCode()
            return result
        }

        override fun toString() : String = "Loaded(driver=$driver, data=$data)"
    }

}
