/*
 * Carries the licensePlate and carId navigation arguments for the vehicle messages screen.
 * fromBundle rebuilds them from a Bundle and throws IllegalArgumentException when either key is
 * missing or the plate is null.
 */
package app.vehiclemessages.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class VehicleMessagesFragmentArgs(val licensePlate: String, val carId: Int) : NavArgs
{

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleMessagesFragmentArgs {
            // Set before reading so the Bundle can unpack values with this app's class loader.
            bundle.classLoader = VehicleMessagesFragmentArgs::class.java.classLoader
            val __licensePlate : String
            if (bundle.containsKey("licensePlate")) {
                __licensePlate = bundle.getString("licensePlate") ?: throw IllegalArgumentException("Argument \"licensePlate\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"licensePlate\" is missing and does not have an android:defaultValue")
            }
            val __carId : Int
            if (bundle.containsKey("carId")) {
                // The key is checked first because getInt returns 0 for a missing key.
                __carId = bundle.getInt("carId")
            } else {
                throw IllegalArgumentException("Required argument \"carId\" is missing and does not have an android:defaultValue")
            }
            return VehicleMessagesFragmentArgs(__licensePlate, __carId)
        }
    }
}
