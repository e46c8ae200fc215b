/*
 * Carries the driver screen's two required navigation arguments and converts them to and from a
 * Bundle under the keys driver_id and name. fromBundle rejects a bundle that lacks either key.
 */
package app.ui.driver.pager

import android.os.Bundle

import androidx.navigation.NavArgs

data class DriverFragmentArgs(
    @JvmField
    val driverId: Int,
    @JvmField
    val name: String
): NavArgs {
    /**
     * Writes the same keys that fromBundle reads, so a round trip gives an equal object.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putInt("driver_id", driverId)
        putString("name", name)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DriverFragmentArgs {
            // Sets the bundle's class loader before any value is read.
            bundle.classLoader = DriverFragmentArgs::class.java.classLoader
            val __driverId : Int
            if (bundle.containsKey("driver_id")) {
                __driverId = bundle.getInt("driver_id")
            } else {
                throw IllegalArgumentException("Required argument \"driver_id\" is missing and does not have an android:defaultValue")
            }
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                // A name key that is present but holds null also fails, because name is non-null.
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            return DriverFragmentArgs(__driverId, __name)
        }
    }
}
