/*
 * Carries the vehicle screen's two required navigation arguments, carId and licensePlate, and
 * converts them to and from a Bundle under the keys car_id and license_plate. fromBundle must read
 * back the same keys that toBundle writes.
 */
package app.ui.vehicle

import android.os.Bundle
import androidx.navigation.NavArgs

data class VehicleFragmentArgs(
        val carId: Int,
        val licensePlate: String
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("car_id", carId)
        putString("license_plate", licensePlate)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleFragmentArgs {
            // Set before reading so the bundle unparcels with this class's loader.
            bundle.classLoader = VehicleFragmentArgs::class.java.classLoader
            val __carId : Int
            if (bundle.containsKey("car_id")) {
                __carId = bundle.getInt("car_id")
            } else {
                throw IllegalArgumentException("Required argument \"car_id\" is missing and does not have an android:defaultValue")
            }
            val __licensePlate : String?
            if (bundle.containsKey("license_plate")) {
                __licensePlate = bundle.getString("license_plate")
                // A key that is present but holds null is rejected like a missing key, so the
                // constructor always gets a non-null String.
                if (__licensePlate == null) {
                    throw IllegalArgumentException("Argument \"license_plate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"license_plate\" is missing and does not have an android:defaultValue")
            }
            return VehicleFragmentArgs(__carId, __licensePlate)
        }
    }
}
